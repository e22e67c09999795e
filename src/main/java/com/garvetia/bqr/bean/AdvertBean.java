/*
 * Holds one advert record as nine plain string fields, each with a getter and a setter. No field
 * is validated, parsed or converted, so ids, dates, image references and flags are kept in
 * whatever text form the caller sets them. A field that is never set reads back as null.
 */
package com.garvetia.bqr.bean;

public class AdvertBean {
    /**
     * Every field starts as null and changes only through its setter, so a caller reading a partly
     * filled bean must check each value it uses.
     */
    private String city;
    private String commercialId;
    private String createDate;
    private String houseId;
    private String img;
    private String type;
    private String putaway;
    private String id;
    private String groupId;

    public String getCity() {
        return city;
    }

    public String getCommercialId() {
        return commercialId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getPutaway() {
        return putaway;
    }

    public String getType() {
        return type;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommercialId(String commercialId) {
        this.commercialId = commercialId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPutaway(String putaway) {
        this.putaway = putaway;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
