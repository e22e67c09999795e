/*
 * Holds the data for one house type within a project, linked to it through housesId, as plain
 * getters and setters with no logic. Prices, counts and price ranges are BigDecimal and stay null
 * until set. The hall and guard counts, the discount and the area are kept as strings.
 */
package com.garvetia.bqr.bean;

import java.math.BigDecimal;
import java.util.List;

public class HousesTypeBean {

    private String id;
    private String housesId;
    private String area;
    /**
     * Starts as "" rather than null, so getHallCount returns an empty string when no value was
     * set.
     */
    private String hallCount = "";
    /**
     * Starts as "" rather than null, so getGuardCount returns an empty string when no value was
     * set.
     */
    private String guardCount="";
    private String block;
    private String decorate;
    private String housesName;
    private String img;
    private BigDecimal housesCount;
    private BigDecimal price;
    private BigDecimal verandaCount;
    private String status;
    private String type;
    private String tag;
    private String contactsPhone;
    /**
     * A primitive long, so it reads 0 rather than null when never set.
     */
    private long collectCount;
    /**
     * Defaults to "10" until setLocaleDiscount is called, so getLocaleDiscount returns "10" for an
     * object whose discount was never assigned.
     */
    private String localeDiscount = "10";
    private String isDrop;
    /**
     * Head and total price ranges are BigDecimal here, unlike the long total prices in
     * HousesListItem, so callers must handle null and use BigDecimal arithmetic.
     */
    private BigDecimal headPriceMin;
    private BigDecimal headPriceMax;
    private BigDecimal totalPriceMin;
    private BigDecimal totalPriceMax;
    private String practical;
    private BigDecimal monthPrice;
    private String createTime;
    private String updateTime;
    private String orientation;
    /**
     * Stays null until setDecorateList is called; the setter stores the passed list reference as
     * given.
     */
    private List<String> decorateList;

    public String getArea() {
        return area;
    }

    public String getBlock() {
        return block;
    }

    public long getCollectCount() {
        return collectCount;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDecorate() {
        return decorate;
    }

    public List<String> getDecorateList() {
        return decorateList;
    }

    public String getGuardCount() {
        return guardCount;
    }

    public String getHallCount() {
        return hallCount;
    }

    public BigDecimal getHeadPriceMax() {
        return headPriceMax;
    }

    public BigDecimal getHeadPriceMin() {
        return headPriceMin;
    }

    public BigDecimal getHousesCount() {
        return housesCount;
    }

    public String getHousesId() {
        return housesId;
    }

    public String getHousesName() {
        return housesName;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIsDrop() {
        return isDrop;
    }

    public String getLocaleDiscount() {
        // Returns "10" unless a setter replaced the default, including with null.
        return localeDiscount;
    }

    public BigDecimal getMonthPrice() {
        return monthPrice;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getPractical() {
        return practical;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public BigDecimal getTotalPriceMax() {
        return totalPriceMax;
    }

    public BigDecimal getTotalPriceMin() {
        return totalPriceMin;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public BigDecimal getVerandaCount() {
        return verandaCount;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setCollectCount(long collectCount) {
        this.collectCount = collectCount;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDecorate(String decorate) {
        this.decorate = decorate;
    }

    public void setDecorateList(List<String> decorateList) {
        this.decorateList = decorateList;
    }

    public void setGuardCount(String guardCount) {
        this.guardCount = guardCount;
    }

    public void setHallCount(String hallCount) {
        this.hallCount = hallCount;
    }

    public void setHeadPriceMax(BigDecimal headPriceMax) {
        this.headPriceMax = headPriceMax;
    }

    public void setHeadPriceMin(BigDecimal headPriceMin) {
        this.headPriceMin = headPriceMin;
    }

    public void setHousesCount(BigDecimal housesCount) {
        this.housesCount = housesCount;
    }

    public void setHousesId(String housesId) {
        this.housesId = housesId;
    }

    public void setHousesName(String housesName) {
        this.housesName = housesName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsDrop(String isDrop) {
        this.isDrop = isDrop;
    }

    public void setLocaleDiscount(String localeDiscount) {
        this.localeDiscount = localeDiscount;
    }

    public void setMonthPrice(BigDecimal monthPrice) {
        this.monthPrice = monthPrice;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setPractical(String practical) {
        this.practical = practical;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTotalPriceMax(BigDecimal totalPriceMax) {
        this.totalPriceMax = totalPriceMax;
    }

    public void setTotalPriceMin(BigDecimal totalPriceMin) {
        this.totalPriceMin = totalPriceMin;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVerandaCount(BigDecimal verandaCount) {
        this.verandaCount = verandaCount;
    }
}
