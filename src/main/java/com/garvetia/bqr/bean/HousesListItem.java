/*
 * Holds one housing project's listing fields and turns them into a row of a FastAdapter list.
 * Callers fill the item through its setters. FastAdapter then inflates item_houseslist, wraps it
 * with getViewHolder and calls bindView. bindView loads the cover image, builds the location and
 * area line, formats the unit and total prices, and fills a horizontal list of tags. It also
 * decides whether the dynamic, deduction and commission blocks are shown. Comma-separated
 * deduction and commission strings are split and reduced to their smallest and largest values, and
 * tapping a tag opens HousesDetailsActivity for this project.
 */
package com.garvetia.bqr.bean;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.garvetia.bqr.R;
import com.garvetia.bqr.http.GlideUtils;
import com.garvetia.bqr.ui.activity.houses.HousesDetailsActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HousesListItem extends AbstractItem<HousesListItem, HousesListItem.ViewHolder> {

    private String id;
    private String name;
    private long housesModelMin;
    private long housesModelMax;
    private String housesAreaMin;
    private String housesAreaMax;
    private long totalPriceMin;
    private long totalPriceMax;
    private BigDecimal areaPrice;
    private String management;
    private String city;
    private String province;
    private String cityName;
    private String provinceName;
    private String district;
    private String districtName;
    private String business;
    /**
     * Starts as "" rather than null, so bindView's equals("") test falls to the district-only line
     * when no business name was ever set.
     */
    private String businessName = "";
    private String homeImg;
    private String latitude;
    private String longitude;
    private String isPraise;
    private String isAttention;
    private String isDrop;
    private double managementPrice;
    private String status;
    private String commission;
    private long carCount;
    private String dynamic;
    private String afforest;
    private long ridgepoleCount;
    private long coverCount;
    private String covered;
    /**
     * Either one number or several numbers joined by commas; bindView parses each part as a
     * double.
     */
    private String deductionPrice;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String addressInfo;
    private String user;
    private String area;
    private String contactsName;
    private String contactsPhone;
    private String optionalDesc;
    private String type;
    private String cubage;
    private String startHouses;
    /**
     * Each string becomes one HousesBqItem in the row's horizontal tag list.
     */
    private List<String> tags;
    private String headImg;
    private String licenseImg;
    private String innerImg;
    private String codeImg;
    private String style;
    private String types;
    private String step;
    /**
     * Returned by the getTag override below, so the adapter's item tag is this string, set through
     * setTag.
     */
    private String tag;


    public String getAddressInfo() {
        return addressInfo;
    }

    public String getAfforest() {
        return afforest;
    }

    public String getArea() {
        return area;
    }

    public BigDecimal getAreaPrice() {
        return areaPrice;
    }

    public String getBusiness() {
        return business;
    }

    public String getBusinessName() {
        return businessName;
    }

    public long getCarCount() {
        return carCount;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCodeImg() {
        return codeImg;
    }

    public String getCommission() {
        return commission;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public long getCoverCount() {
        return coverCount;
    }

    public String getCovered() {
        return covered;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCubage() {
        return cubage;
    }

    public String getDeductionPrice() {
        return deductionPrice;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDynamic() {
        return dynamic;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getHomeImg() {
        return homeImg;
    }

    public String getHousesAreaMax() {
        return housesAreaMax;
    }

    public String getHousesAreaMin() {
        return housesAreaMin;
    }

    public long getHousesModelMax() {
        return housesModelMax;
    }

    public long getHousesModelMin() {
        return housesModelMin;
    }

    public String getId() {
        return id;
    }

    public String getInnerImg() {
        return innerImg;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public String getIsDrop() {
        return isDrop;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getManagement() {
        return management;
    }

    public double getManagementPrice() {
        return managementPrice;
    }

    public String getName() {
        return name;
    }

    public String getOptionalDesc() {
        return optionalDesc;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public long getRidgepoleCount() {
        return ridgepoleCount;
    }

    public String getStartHouses() {
        return startHouses;
    }

    public String getStatus() {
        return status;
    }

    public String getStep() {
        return step;
    }

    public String getStyle() {
        return style;
    }

    public List<String> getTags() {
        return tags;
    }

    public long getTotalPriceMax() {
        return totalPriceMax;
    }

    public long getTotalPriceMin() {
        return totalPriceMin;
    }

    /**
     * Returns the type field, not types, because getType is taken by the adapter's view-type id;
     * the types field is read through getTypess.
     */
    public String getTypes() {
        return type;
    }

    public String getTypess() {
        return types;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUser() {
        return user;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setAfforest(String afforest) {
        this.afforest = afforest;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaPrice(BigDecimal areaPrice) {
        this.areaPrice = areaPrice;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCarCount(long carCount) {
        this.carCount = carCount;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCodeImg(String codeImg) {
        this.codeImg = codeImg;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public void setCoverCount(long coverCount) {
        this.coverCount = coverCount;
    }

    public void setCovered(String covered) {
        this.covered = covered;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCubage(String cubage) {
        this.cubage = cubage;
    }

    public void setDeductionPrice(String deductionPrice) {
        this.deductionPrice = deductionPrice;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setDynamic(String dynamic) {
        this.dynamic = dynamic;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHomeImg(String homeImg) {
        this.homeImg = homeImg;
    }

    public void setHousesAreaMax(String housesAreaMax) {
        this.housesAreaMax = housesAreaMax;
    }

    public void setHousesAreaMin(String housesAreaMin) {
        this.housesAreaMin = housesAreaMin;
    }

    public void setHousesModelMax(long housesModelMax) {
        this.housesModelMax = housesModelMax;
    }

    public void setHousesModelMin(long housesModelMin) {
        this.housesModelMin = housesModelMin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnerImg(String innerImg) {
        this.innerImg = innerImg;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public void setIsDrop(String isDrop) {
        this.isDrop = isDrop;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLicenseImg(String licenseImg) {
        this.licenseImg = licenseImg;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setManagement(String management) {
        this.management = management;
    }

    public void setManagementPrice(double managementPrice) {
        this.managementPrice = managementPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionalDesc(String optionalDesc) {
        this.optionalDesc = optionalDesc;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRidgepoleCount(long ridgepoleCount) {
        this.ridgepoleCount = ridgepoleCount;
    }

    public void setStartHouses(String startHouses) {
        this.startHouses = startHouses;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTotalPriceMax(long totalPriceMax) {
        this.totalPriceMax = totalPriceMax;
    }

    public void setTotalPriceMin(long totalPriceMin) {
        this.totalPriceMin = totalPriceMin;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String getTag(){
        return tag;
    }

    @Override
    @NonNull
    public ViewHolder getViewHolder(View v) {
        // Wraps a view inflated from getLayoutRes; the ViewHolder constructor binds its child
        // views.
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_houseslist;
    }

    @Override
    public int getType() {
        // Used by FastAdapter as the view-type key, so every HousesListItem shares one view type
        // and can reuse the same holders.
        return R.id.houseslist_item_id;
    }

    /**
     * Holds the views of one row; FastAdapter may reuse it for different items, so bindView sets
     * the visibility of each conditional block on every path.
     */
    class ViewHolder extends FastAdapter.ViewHolder<HousesListItem> {

        @BindView(R.id.fl_tv)
        TextView flTv;
        @BindView(R.id.lp_iv)
        ImageView lpIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.bq_rv)
        RecyclerView bqRv;
        @BindView(R.id.pm_tv)
        TextView pmTv;
        @BindView(R.id.jg_tv)
        TextView jgTv;
        @BindView(R.id.yhc_tv)
        TextView yhcTv;
        @BindView(R.id.yh_ll)
        LinearLayout yhLl;
        @BindView(R.id.dtc_tv)
        TextView dtcTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.dt_ll)
        LinearLayout dtLl;
        @BindView(R.id.rl_ll)
        LinearLayout rlLl;


        private DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the inflated row; bindView relies on this having
            // run.
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(HousesListItem item, List<Object> payloads) {
            // The cover image is loaded asynchronously into lpIv from the homeImg URL.
            GlideUtils.with(itemView.getContext())
                    .load(item.getHomeImg())
                    .into(lpIv);

            titleTv.setText(item.getName());

            // With a business name the line reads district/business/min-max㎡; without one it reads
            // district/min-max㎡, e.g. "DistrictA/89-120㎡".
            if (item.getBusinessName().equals("")) {
                contentTv.setText(item.getDistrictName() + "/" + item.getHousesAreaMin() + "-" + item.getHousesAreaMax()+ "㎡");
            }else {
                contentTv.setText(item.getDistrictName() + "/" + item.getBusinessName() + "/" + item.getHousesAreaMin() + "-" + item.getHousesAreaMax() + "㎡");
            }

            // stripTrailingZeros drops trailing zeros, and toPlainString keeps the result out of
            // exponent form: 12000.00 becomes "12000" instead of "1.2E+4".
            pmTv.setText(item.getAreaPrice().stripTrailingZeros().toPlainString() + "元/m²");

            // Total price bounds are plain longs joined with a hyphen, e.g. 150 and 300 give
            // "150-300" followed by the unit suffix.
            jgTv.setText(item.getTotalPriceMin() + "-" + item.getTotalPriceMax() + "万/套");

            dtcTv.setText(item.getDynamic());

            // The dynamic block is hidden for both null and empty text; any other value shows it
            // with the text set just above.
            if (item.getDynamic() == null){
                dtLl.setVisibility(View.GONE);
            }else if (item.getDynamic().equals("")){
                dtLl.setVisibility(View.GONE);
            } else {
                dtLl.setVisibility(View.VISIBLE);
            }

            // Placeholder commission text; the commission branches below overwrite it whenever
            // they show rlLl.
            flTv.setText( "0元");
            // Drawing the text with FILL_AND_STROKE and a 1.5px stroke thickens the glyphs; the
            // change is made on the TextView's own paint, so it stays for later binds.
            TextPaint textPaint = flTv.getPaint();
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setStrokeWidth(1.5f);

            // Wraps each tag string in a HousesBqItem so the nested FastItemAdapter can show it.
            List<HousesBqItem> bqlist = new ArrayList<>();
            for (String tagName : item.getTags()) {
                HousesBqItem housesBqItem = new HousesBqItem();
                housesBqItem.setName(tagName);
                bqlist.add(housesBqItem);
            }

            // A new horizontal layout manager and adapter are attached on every bind, so a
            // recycled row never keeps the previous item's tag adapter.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            bqRv.setLayoutManager(linearLayoutManager);
            FastItemAdapter<HousesBqItem> bqAdapter = new FastItemAdapter<>();
            bqRv.setAdapter(bqAdapter);
            bqAdapter.set(bqlist);

            // The listener captures this bind's item, so a tapped tag opens details for the
            // project shown in the row, not for the tag itself.
            bqAdapter.withOnClickListener(new com.mikepenz.fastadapter.listeners.OnClickListener<HousesBqItem>() {
                @Override
                public boolean onClick(@Nullable View v, IAdapter<HousesBqItem> adapter, HousesBqItem bqItem, int position) {
                    Intent intent = new Intent(itemView.getContext(), HousesDetailsActivity.class);
                    // HousesDetailsActivity receives the project id and user under the extras "id"
                    // and "user".
                    intent.putExtra("id",item.getId());
                    intent.putExtra("user",item.getUser());
                    com.blankj.utilcode.util.ActivityUtils.startActivity(intent);

                    // Returning true reports the click as handled to FastAdapter.
                    return true;
                }
            });


            if (item.getDeductionPrice() != null) {

                //判断是否有，号
                if (item.getDeductionPrice().indexOf(",") != -1) {
                    List<Double> discounts = new ArrayList<>();
                    for (String d : item.getDeductionPrice().split(",")) {
                        discounts.add(Double.parseDouble(d));
                    }
                    yhcTv.setText("认购" + Collections.min(discounts) + "抵" + Collections.max(discounts));
                    yhLl.setVisibility(View.VISIBLE);
                }else if(item.getDeductionPrice().equals("")){
                    yhLl.setVisibility(View.GONE);
                } else {
                    yhcTv.setText("认购" + item.getDeductionPrice());
                    yhLl.setVisibility(View.VISIBLE);
                }
            } else {
                yhLl.setVisibility(View.GONE);
            }

            if (item.getCommission() != null) {

                if (item.getCommission().indexOf(",") != -1) {
                    List<BigDecimal> commissions = new ArrayList<>();
                    for (String d : item.getCommission().split(",")) {
                        commissions.add(new BigDecimal(d));
                    }

                    // Since min is never above max, this hides the block exactly when the largest
                    // commission is below 100, e.g. "50,80" hides it while "500,2000" shows it.
                    if (Collections.min(commissions).intValue() < 100 && Collections.max(commissions).intValue() < 100) {
                        rlLl.setVisibility(View.GONE);
                    } else {
                        if (Collections.min(commissions) != Collections.max(commissions)) {
                            // For "500,2000" this shows "0.05~0.20", and for equal bounds only one
                            // formatted value.
                            flTv.setText(decimalFormat.format(Collections.min(commissions).doubleValue() / 10000) + "~" + decimalFormat.format(Collections.max(commissions).doubleValue() / 10000));
                        } else {
                            flTv.setText(decimalFormat.format(Collections.min(commissions).doubleValue() / 10000));
                        }
                        rlLl.setVisibility(View.VISIBLE);
                    }

                }else if(!item.getCommission().equals("")){


                    // A single non-empty commission is shown only when it parses to a positive
                    // number; zero or negative hides the block.
                    if (Double.parseDouble(item.getCommission()) > 0 ){
                        if (item.getCommission().equals("")) {
                            rlLl.setVisibility(View.GONE);
                        } else {
                            flTv.setText(decimalFormat.format(Double.parseDouble(item.getCommission()) / 10000));
                            rlLl.setVisibility(View.VISIBLE);
                        }
                    }else {
                        rlLl.setVisibility(View.GONE);
                    }

                } else {
                    rlLl.setVisibility(View.GONE);
                }
            } else {
                rlLl.setVisibility(View.GONE);
            }

        }

        /**
         * Nothing is released here; the next bindView overwrites the image, texts, tag adapter and
         * block visibilities.
         */
        @Override
        public void unbindView(HousesListItem item) {


        }
    }


}
