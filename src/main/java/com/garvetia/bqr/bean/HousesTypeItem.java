/*
 * Describes one unit type of a housing listing for a FastAdapter list and renders it into a row.
 * Setters fill the fields, and getLayoutRes and getViewHolder let the adapter inflate the row and
 * wrap it in the inner ViewHolder, whose constructor binds its views. bindView then formats the
 * title, room layout, decoration tags and discounted unit price, and sets badge visibility from
 * the item. The delete icon posts a CollectEvent on the default EventBus with the item id and
 * current list position. Binding can rewrite localeDiscount on the item itself.
 */
package com.garvetia.bqr.bean;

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
import com.garvetia.bqr.event.CollectEvent;
import com.garvetia.bqr.http.GlideUtils;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.List;

public class HousesTypeItem extends AbstractItem<HousesTypeItem, HousesTypeItem.ViewHolder> {
    private String img;
    /**
     * Defaults to empty so the "-1" check in bindView never reads null from an item whose setter
     * was not called; only "-1" shows flTv.
     */
    private String rmtype = "";
    private String tag;
    private String housesId;
    private String id;
    private BigDecimal housesCount;//室
    private BigDecimal hallCount;//厅
    private String guardCount;//卫
    private String verandaCount = "";
    private String type;
    private String block;//楼栋名
    private BigDecimal price;//价格
    private BigDecimal monthPrice;
    private BigDecimal totalPriceMin;//总价最小
    private BigDecimal totalPriceMax;//总价
    private BigDecimal headPriceMin;
    private BigDecimal headPriceMax;
    private String status;
    private String commercial;
    private String area;
    private String practical;
    private String orientation;//朝向
    private List<String> decorateList;//装修
    private String decorate;
    private String updateTime;
    private String createTime;
    /**
     * Discount in tenths. "10" means full price, and binding turns an empty string into "10"; any
     * other value is divided by 10 to scale the price.
     */
    private String localeDiscount = "10";//现场折扣
    private String isDrop;
    /**
     * Read by bindView on the item being bound.
     */
    private String delete = "0";// 是否显示删除 0 不显示 1显示

    public String getArea() {
        return area;
    }

    public String getBlock() {
        return block;
    }

    public String getCommercial() {
        return commercial;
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

    public String getDelete() {
        return delete;
    }

    public String getGuardCount() {
        return guardCount;
    }

    public BigDecimal getHallCount() {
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

    public String getRmtype() {
        return rmtype;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String getTag() {
        return tag;
    }

    public BigDecimal getTotalPriceMax() {
        return totalPriceMax;
    }

    public BigDecimal getTotalPriceMin() {
        return totalPriceMin;
    }

    /**
     * Exposes the string type under another name because getType() with no arguments already
     * returns the adapter's int view type, and Java cannot overload on return type alone.
     */
    public String getTypes() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVerandaCount() {
        return verandaCount;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setCommercial(String commercial) {
        this.commercial = commercial;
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

    public void setDelete(String delete) {
        this.delete = delete;
    }

    public void setGuardCount(String guardCount) {
        this.guardCount = guardCount;
    }

    public void setHallCount(BigDecimal hallCount) {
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

    public void setRmtype(String rmtype) {
        this.rmtype = rmtype;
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

    public void setVerandaCount(String verandaCount) {
        this.verandaCount = verandaCount;
    }

    /**
     * FastAdapter uses this id as the item view type, telling these rows apart from other item
     * types in the same adapter.
     */
    @Override
    public int getType() {
        return R.id.housestype_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_housestype;
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    /**
     * Inner class, so each holder keeps a reference to the HousesTypeItem whose getViewHolder
     * created it, though bindView reads only the item passed in.
     */
    public class ViewHolder extends FastAdapter.ViewHolder<HousesTypeItem> {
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
        @BindView(R.id.yhc_tv)
        TextView yhcTv;
        @BindView(R.id.yh_ll)
        LinearLayout yhLl;
        @BindView(R.id.hx_tv)
        TextView hxTv;
        @BindView(R.id.delete_bt)
        ImageView deleteBt;

        public ViewHolder(View view){
            super(view);
            // Fills the @BindView fields through the binding class shown alongside; a missing id
            // fails here, at row creation.
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(HousesTypeItem item, List<Object> payloads) {
            GlideUtils.with(itemView.getContext()).load(item.getImg()).into(lpIv);
            // Title is block, then "栋", then area, then "㎡"; for example, block "3" and area "89"
            // give "3栋89㎡".
            titleTv.setText(item.getBlock()+"栋"+item.getArea()+"㎡");
            // housesCount loses trailing zeros (3.00 becomes "3"), but hallCount is printed with
            // toString, so its scale shows: 2.0 appears as "2.0". The "卫" part is added only when
            // guardCount is not the empty string. For example, 3, 2 and "1" give "3室2厅1卫".
            if(item.getHallCount() != null){
                if(!"".equals(item.getGuardCount())){
                    hxTv.setText(item.getHousesCount().stripTrailingZeros().toPlainString()+"室"+item.getHallCount()+"厅"+item.getGuardCount() + "卫");
                }else{
                    hxTv.setText(item.getHousesCount().stripTrailingZeros().toPlainString() + "室" + item.getHallCount() + "厅");
                }
            }else if(!"".equals(item.getGuardCount())){
                if(item.getHallCount() != null){
                    hxTv.setText(item.getHousesCount().stripTrailingZeros().toPlainString() +"室"+ item.getHallCount()+"厅" + item.getGuardCount() + "卫");
                }else{
                    hxTv.setText(item.getHousesCount().stripTrailingZeros().toPlainString() +"室"+ item.getGuardCount() + "卫");
                }
            }
            // Each decoration is followed by a space, so ["A","B"] gives "A B ". A null list
            // clears the text so a recycled row shows no earlier tags.
            if (item.getDecorateList() != null) {
                StringBuffer buffer = new StringBuffer();
                for (String decoration : item.getDecorateList()) {
                    buffer.append(decoration + " ");
                }
                contentTv.setText(buffer.toString());
            } else {
                contentTv.setText("");
            }

            // Writes "10" back into the item, so an empty discount is treated as full price here
            // and reads as "10" afterwards.
            if (item.getLocaleDiscount().equals("")) {
                item.setLocaleDiscount("10");
            }
            // The price is multiplied by discount/10 and rounded half up to a whole number.
            // toPlainString keeps stripTrailingZeros from yielding exponent form such as 1.2E+4
            // for 12000.
            if(item.getLocaleDiscount().equals("10")){
                pmTv.setText(item.getPrice().multiply(new BigDecimal(item.getLocaleDiscount()).divide(new BigDecimal(10))).setScale(0,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "元/㎡");
                yhcTv.setVisibility(View.GONE);
            }else{
                // Example: price 12345 and discount "9.5" give 12345 × 0.95 = 11727.75, shown as
                // "折后11728元/㎡" with the badge reading "现场折扣9.5折".
                pmTv.setText("折后"+item.getPrice().multiply(new BigDecimal(item.getLocaleDiscount()).divide(new BigDecimal(10))).setScale(0,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "元/㎡");
                yhcTv.setText("现场折扣"+item.getLocaleDiscount()+"折");
                yhcTv.setVisibility(View.VISIBLE);
            }
            // Only "0" hides the delete icon; any other value shows it.
            if (item.getDelete().equals("0")) {
                deleteBt.setVisibility(View.GONE);
            } else {
                deleteBt.setVisibility(View.VISIBLE);
            }
            if (item.getRmtype().equals("-1")) {
                flTv.setVisibility(View.VISIBLE);
            } else {
                flTv.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind, so a recycled holder posts for the item it
            // currently shows. getAdapterPosition is read at click time and can be
            // RecyclerView.NO_POSITION if the row is no longer attached.
            deleteBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new CollectEvent(item.getId(), getAdapterPosition()));
                }
            });
        }

        @Override
        public void unbindView(HousesTypeItem item) {

        }
    }
}
