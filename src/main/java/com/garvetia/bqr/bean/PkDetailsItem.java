/*
 * Holds one record as a FastAdapter item and renders it into a row of twelve views. Its fields are
 * filled through Lombok setters. The adapter uses getType and getLayoutRes to pick and inflate the
 * row, getViewHolder wraps the inflated view, and the holder's bindView turns the item's strings
 * and BigDecimal amounts into display text with unit suffixes. Tapping the image posts the row's
 * adapter position on the default EventBus rather than calling back into the adapter. Binding
 * expects every BigDecimal field to have been set.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.garvetia.bqr.R;
import com.garvetia.bqr.event.PositionHolder;
import com.garvetia.bqr.http.GlideUtils;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class PkDetailsItem extends AbstractItem<PkDetailsItem, PkDetailsItem.ViewHolder> {
    @Setter
    @Getter
    private String area;
    @Setter
    @Getter
    private String block;
    @Setter
    @Getter
    private int collectCount;
    @Setter
    @Getter
    private String createTime;
    @Setter
    @Getter
    private String decorate;
    @Setter
    @Getter
    private String guardCount;
    @Setter
    @Getter
    private String hallCount;
    @Setter
    @Getter
    private BigDecimal headPriceMax;
    @Setter
    @Getter
    private BigDecimal headPriceMin;
    @Setter
    @Getter
    private String housesCount;
    @Setter
    @Getter
    private String housesId;
    @Setter
    @Getter
    private String housesName;
    @Setter
    @Getter
    private String id;
    @Setter
    @Getter
    private String img;
    @Setter
    @Getter
    private String isDrop;
    @Setter
    @Getter
    private String localeDiscount;
    @Setter
    @Getter
    private BigDecimal monthPrice;
    @Setter
    @Getter
    private String orientation;
    @Setter
    @Getter
    private String practical;
    @Setter
    @Getter
    private BigDecimal price;
    @Setter
    @Getter
    private String status;
    @Setter
    private String tag;
    @Setter
    @Getter
    private BigDecimal totalPriceMax;
    @Setter
    @Getter
    private BigDecimal totalPriceMin;
    // getType() is taken by the adapter item type, so this field is read through getTypes()
    @Setter
    private String type;
    @Setter
    @Getter
    private String updateTime;
    @Setter
    @Getter
    private String verandaCount;

    /**
     * Overrides the adapter item's tag getter with the String field, which is why tag carries only
     * a Lombok setter.
     */
    @Override
    public String getTag() {
        return tag;
    }

    public String getTypes() {
        return type;
    }

    /**
     * Empty strings let bindView leave out those room-count parts, and an empty area shows as the
     * unit alone. "10" is the discount that leaves the price unchanged in the discounted-price
     * formula, since 10 / 10 = 1.
     */
    public PkDetailsItem() {
        housesCount = "";
        hallCount = "";
        guardCount = "";
        verandaCount = "";
        area = "";
        localeDiscount = "10";
    }

    @Override
    @NonNull
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getType() {
        // The resource id doubles as the view type, so holders of this row are reused only for
        // items that return the same id.
        return R.id.pkdetails_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_pkdetails;
    }

    public class ViewHolder extends FastAdapter.ViewHolder<PkDetailsItem> {
        @BindView(R.id.xmm_tv)
        TextView xmmTv;
        @BindView(R.id.hxt_iv)
        ImageView hxtIv;
        @BindView(R.id.hx_tv)
        TextView hxTv;
        @BindView(R.id.mj_tv)
        TextView mjTv;
        @BindView(R.id.zj_tv)
        TextView zjTv;
        @BindView(R.id.dj_tv)
        TextView djTv;
        @BindView(R.id.zkj_tv)
        TextView zkjTv;
        @BindView(R.id.cx_tv)
        TextView cxTv;
        @BindView(R.id.sf_tv)
        TextView sfTv;
        @BindView(R.id.ygje_tv)
        TextView ygjeTv;
        @BindView(R.id.syl_tv)
        TextView sylTv;
        @BindView(R.id.szds_tv)
        TextView szdsTv;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void bindView(PkDetailsItem item, List<Object> payloads) {
            xmmTv.setText(item.getHousesName());
            GlideUtils.with(itemView.getContext()).load(item.getImg()).into(hxtIv);
            // The listener is replaced on every bind, so a recycled holder never keeps a listener
            // from an earlier bind.
            hxtIv.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when the tap happens, not at bind time, so it
                            // still matches the row after items above it are inserted or removed
                            // without a rebind.
                            EventBus.getDefault().post(new PositionHolder(getAdapterPosition()));
                        }
                    }
            );
            // Builds the room summary from the non-empty counts only: with housesCount "3",
            // hallCount "2" and guardCount "" the text is "3室2厅".
            StringBuffer stringBuffer = new StringBuffer();
            if (!"".equals(item.getHousesCount())) {
                stringBuffer.append(item.getHousesCount() + "室");
            }
            if (!"".equals(item.getHallCount())) {
                stringBuffer.append(item.getHallCount() + "厅");
            }
            if (!"".equals(item.getGuardCount())) {
                stringBuffer.append(item.getGuardCount() + "卫");
            }
            hxTv.setText(stringBuffer.toString());
            stringBuffer.delete(0, stringBuffer.length());
            mjTv.setText(item.getArea() + "㎡");
            // stripTrailingZeros drops decimal zeros and toPlainString keeps the result out of
            // exponent form, so 120.50 shows as 120.5 and 1200 as 1200, not 1.2E+3.
            zjTv.setText(item.getTotalPriceMin().stripTrailingZeros().toPlainString() + "万" + "-" + item.getTotalPriceMax().stripTrailingZeros().toPlainString() + "万");
            djTv.setText(item.getPrice().stripTrailingZeros().toPlainString() + "元/㎡");
            // An empty discount is written back to the item as "10", because new BigDecimal("")
            // would throw; later binds then read "10" directly.
            if (item.getLocaleDiscount().equals("")){
                item.setLocaleDiscount("10");
            }
            // The discount is divided by ten into a factor, applied to the unit price and rounded
            // half-up to whole units. For example, price 12345 with discount "9.5" gives 12345 ×
            // 0.95 = 11727.75, shown as 11728. Division by ten always terminates, so the exact
            // divide cannot throw.
            zkjTv.setText(item.getPrice().multiply(new BigDecimal(item.getLocaleDiscount()).divide(BigDecimal.TEN)).setScale(0, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "元/㎡");
            cxTv.setText(item.getOrientation());
            // The head-price range is formatted the same way as the total-price range above.
            sfTv.setText(item.getHeadPriceMin().stripTrailingZeros().toPlainString() + "万" + "-" + item.getHeadPriceMax().stripTrailingZeros().toPlainString() + "万");
            ygjeTv.setText(item.getMonthPrice().stripTrailingZeros().toPlainString() + "元");
            sylTv.setText(item.getPractical() + "%");
            szdsTv.setText(item.getBlock() + "栋");
        }

        /**
         * Nothing is released here; the image listener is replaced on the next bind.
         */
        @Override
        public void unbindView(PkDetailsItem item) {

        }
    }
}
