/*
 * Models a promotion record whose sub list holds SubBean entries. Each entry is also a FastAdapter
 * list item drawn with the item_huodong layout. The getters and setters only store and return the
 * parsed fields. The rendering is in SubBean.ViewHolder.bindView, which turns names, areas,
 * prices, commission and sign-up state into the row's texts, colours and visibility. A tap on the
 * row's action view posts an ActivityPosition with the item and its current adapter position to
 * the default EventBus, so the reaction lies with whatever subscribes there.
 */
package com.garvetia.bqr.bean;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.garvetia.bqr.R;
import com.garvetia.bqr.event.ActivityPosition;
import com.garvetia.bqr.http.GlideUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HuoDongBean {

    private String areaId;
    private String couponId;
    private String createDate;
    private String endDate;
    private String houseType;
    private String id;
    private String img;
    private String name;
    private String rgbValue;
    /**
     * Starts as the empty string, so getStatus returns non-null until setStatus is given null.
     */
    private String status = "";
    private String startDate;
    /**
     * Stored and returned as the same list reference, and each element also serves as an adapter
     * item.
     */
    private List<SubBean> sub;

    public String getAreaId() {
        return areaId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getRgbValue() {
        return rgbValue;
    }

    public String getStartDate() {
        return startDate;
    }

    public List<SubBean> getSub() {
        return sub;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRgbValue(String rgbValue) {
        this.rgbValue = rgbValue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSub(List<SubBean> sub) {
        this.sub = sub;
    }

    /**
     * Carries one row's data and tells FastAdapter how to show it: getLayoutRes picks the layout,
     * getViewHolder wraps the inflated view, and getType gives the view type id.
     */
    public static class SubBean extends AbstractItem<SubBean, SubBean.ViewHolder> {

        /**
         * Prices and unit-type bounds are BigDecimal so bindView can print them exactly with
         * stripTrailingZeros. The area bounds stay strings and are joined into the text as
         * received.
         */
        private BigDecimal areaPrice;
        private String businessName;
        private String cityName;
        /**
         * Holds either one number or comma-separated numbers. bindView parses it with BigDecimal
         * or Double, so any other text makes parsing throw.
         */
        private String commission;
        private String deductionPrice;
        private String districtName;
        private String dynamic;
        private String homeImg;
        private String housesAreaMax;
        private String housesAreaMin;
        private BigDecimal housesModelMax;
        private BigDecimal housesModelMin;
        private String id;
        private String isJoin;
        private String name;
        private String provinceName;
        private String signupNum;
        /**
         * bindView compares this with "2" to decide whether sign-up is still open, and compares
         * isJoin with "0" in the same branch.
         */
        private String start;
        private String startHouses;
        private BigDecimal totalPriceMax;
        private BigDecimal totalPriceMin;
        private String type;
        private String types;
        private String user;

        public BigDecimal getAreaPrice() {
            return areaPrice;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCommission() {
            return commission;
        }

        public String getDeductionPrice() {
            return deductionPrice;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getDynamic() {
            return dynamic;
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

        public BigDecimal getHousesModelMax() {
            return housesModelMax;
        }

        public BigDecimal getHousesModelMin() {
            return housesModelMin;
        }

        public String getId() {
            return id;
        }

        public String getIsJoin() {
            return isJoin;
        }

        public String getName() {
            return name;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getSignupNum() {
            return signupNum;
        }

        public String getStart() {
            return start;
        }

        public String getStartHouses() {
            return startHouses;
        }

        public BigDecimal getTotalPriceMax() {
            return totalPriceMax;
        }

        public BigDecimal getTotalPriceMin() {
            return totalPriceMin;
        }

        public String getTypes() {
            return types;
        }

        /**
         * Returns the type field. getTypes returns the separate types field, and setType is the
         * setter that matches this getter.
         */
        public String getTypess() {
            return type;
        }

        public String getUser() {
            return user;
        }

        public void setAreaPrice(BigDecimal areaPrice) {
            this.areaPrice = areaPrice;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public void setDeductionPrice(String deductionPrice) {
            this.deductionPrice = deductionPrice;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public void setDynamic(String dynamic) {
            this.dynamic = dynamic;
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

        public void setHousesModelMax(BigDecimal housesModelMax) {
            this.housesModelMax = housesModelMax;
        }

        public void setHousesModelMin(BigDecimal housesModelMin) {
            this.housesModelMin = housesModelMin;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsJoin(String isJoin) {
            this.isJoin = isJoin;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setSignupNum(String signupNum) {
            this.signupNum = signupNum;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setStartHouses(String startHouses) {
            this.startHouses = startHouses;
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

        public void setTypes(String types) {
            this.types = types;
        }

        public void setUser(String user) {
            this.user = user;
        }

        /**
         * Inner holder for one row view. Its fields are package-private so the generated
         * ViewBinding in the same package can assign them.
         */
        public class ViewHolder extends FastAdapter.ViewHolder<SubBean> {
            @BindView(R.id.lp_iv)
            ImageView lpIv;
            @BindView(R.id.fl_tv)
            TextView flTv;
            @BindView(R.id.title_tv)
            TextView titleTv;
            @BindView(R.id.content_tv)
            TextView contentTv;
            @BindView(R.id.pm_tv)
            TextView pmTv;
            @BindView(R.id.jg_tv)
            TextView jgTv;
            @BindView(R.id.tg_tv)
            TextView tgTv;
            @BindView(R.id.rl_ll)
            LinearLayout rlLl;
            @BindView(R.id.ct_tv)
            TextView ctTv;
            /**
             * One formatter per holder, always with two decimals; e.g. 1.2345 formats as 1.23.
             */
            private DecimalFormat decimalFormat = new DecimalFormat("0.00");

            public ViewHolder(View itemView) {
                super(itemView);
                // Runs the generated binding so every @BindView field is set before bindView is
                // first called.
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bindView(SubBean item, List<Object> payloads) {
                GlideUtils.with(itemView.getContext()).load(item.getHomeImg()).into(lpIv);
                titleTv.setText(item.getName());
                // An empty business name is left out, giving district/areaMin-areaMax㎡ instead of
                // district/business/areaMin-areaMax㎡.
                if (item.getBusinessName().equals("")) {
                    contentTv.setText(item.getDistrictName() + "/" + item.getHousesAreaMin() + "-" + item.getHousesAreaMax() + "㎡");
                } else {
                    contentTv.setText(item.getDistrictName() + "/" + item.getBusinessName() + "/" + item.getHousesAreaMin() + "-" + item.getHousesAreaMax() + "㎡");
                }
                // stripTrailingZeros with toPlainString turns 12000.00 into "12000" rather than
                // "1.2E+4", and turns 0.50 into "0.5".
                pmTv.setText(item.getAreaPrice().stripTrailingZeros().toPlainString() + "元/m²");
                jgTv.setText(item.getTotalPriceMin().stripTrailingZeros().toPlainString() + "-" + item.getTotalPriceMax().stripTrailingZeros().toPlainString() + "万/套");
                tgTv.setText(item.getSignupNum() + "人团购");
                // Filling and stroking the glyphs with a 1.5 px stroke draws the commission text
                // heavier than a plain fill. This changes flTv's own paint and is applied again on
                // each bind.
                TextPaint tp = flTv.getPaint();
                tp.setStyle(Paint.Style.FILL_AND_STROKE);
                tp.setStrokeWidth(1.5f);
                if (item.getCommission() != null) {
                    // A comma-separated commission is shown as a range, in units of 10,000
                    if (item.getCommission().indexOf(",") != -1) {
                        // Each comma-separated part becomes a BigDecimal, and a part that is not a
                        // plain number makes the constructor throw.
                        List<BigDecimal> commissions = new ArrayList<>();
                        String[] commissionParts = item.getCommission().split(",");
                        for (int i = 0; i < commissionParts.length; i++) {
                            commissions.add(new BigDecimal(commissionParts[i]));
                        }
                        // Because min is never above max, the row is hidden exactly when the
                        // largest value truncates below 100. For "50,80" the row is hidden; for
                        // "20000,30000" it is shown.
                        if (Collections.min(commissions).intValue() < 100 && Collections.max(commissions).intValue() < 100) {
                            rlLl.setVisibility(View.GONE);
                        } else {
                            // Equal bounds print one amount, e.g. "20000,20000" gives 2.00万.
                            // Otherwise both bounds are divided by 10000 and joined with ~, so
                            // "20000,35000" gives 2.00~3.50万.
                            if (Collections.min(commissions).compareTo(Collections.max(commissions)) == 0) {
                                flTv.setText(decimalFormat.format(Collections.min(commissions).doubleValue() / 10000f) + "万");
                            } else {
                                flTv.setText(decimalFormat.format(Collections.min(commissions).doubleValue() / 10000f) + "~" + decimalFormat.format(Collections.max(commissions).doubleValue() / 10000f) + "万");
                            }
                            rlLl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A single value is shown only when it is non-empty and above zero: "0" or
                        // "-5" hides the row, while "15000" becomes 1.50万.
                        if (!item.getCommission().equals("")) {
                            if (Double.parseDouble(item.getCommission()) > 0) {
                                if (item.getCommission().equals("")) {
                                    rlLl.setVisibility(View.GONE);
                                } else {
                                    flTv.setText(decimalFormat.format(Double.parseDouble(item.getCommission()) / 10000f) + "万");
                                    rlLl.setVisibility(View.VISIBLE);
                                }
                            } else {
                                rlLl.setVisibility(View.GONE);
                            }
                        } else {
                            rlLl.setVisibility(View.GONE);
                        }
                    }
                } else {
                    rlLl.setVisibility(View.GONE);
                }
                // A new listener is set on every bind, so a click uses the item bound last.
                // getAdapterPosition is read at click time, so it gives the row's position at that
                // moment, not at binding.
                ctTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new ActivityPosition(item, getAdapterPosition()));
                    }
                });

                // There are three outcomes. start "2" with isJoin "0" gives the orange #FF6C2C
                // join button. start "2" with any other isJoin gives the grey registered state,
                // and any other start gives the grey closed state. Each branch sets colour,
                // background and text together, so a recycled view never mixes states.
                if (item.getStart().equals("2")) {
                    if (item.getIsJoin().equals("0")) {
                        ctTv.setTextColor(Color.parseColor("#FF6C2C"));
                        ctTv.setBackgroundResource(R.drawable.houses_dt);
                        ctTv.setText("立即参团");
                    } else {
                        ctTv.setTextColor(Color.parseColor("#999999"));
                        ctTv.setBackgroundResource(R.drawable.comment_no);
                        ctTv.setText("已报名");
                    }
                } else {
                    ctTv.setTextColor(Color.parseColor("#999999"));
                    ctTv.setBackgroundResource(R.drawable.comment_no);
                    ctTv.setText("报名结束");
                }
            }

            /**
             * Nothing is released here; the next bindView rewrites what the row shows.
             */
            @Override
            public void unbindView(SubBean item) {

            }
        }

        @NonNull
        @Override
        public ViewHolder getViewHolder(View v) {
            return new ViewHolder(v);
        }

        @Override
        public int getType() {
            // The view type is a resource id, not the type field, and every SubBean row shares it.
            return R.id.huodong_item_id;
        }

        @Override
        public int getLayoutRes() {
            // Inflated for each row, so it must contain all nine ids the binding looks up.
            return R.layout.item_huodong;
        }
    }
}
