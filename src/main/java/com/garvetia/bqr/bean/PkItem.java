/*
 * Presents one listing as a selectable FastAdapter row with a checkbox. The selection state lives
 * on the item. The checkbox listener writes it through withSetSelected, the CheckBoxClickEvent
 * hook toggles it through the adapter when the container is tapped, and the item-level bindView
 * pushes it back into the checkbox on every bind. The holder's bindView fills the image, the
 * title, the location line, the discounted unit price and the total-price range.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.garvetia.bqr.R;
import com.garvetia.bqr.http.GlideUtils;

import java.math.BigDecimal;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class PkItem extends AbstractItem<PkItem, PkItem.ViewHolder> {
    @Setter
    @Getter
    private String area;

    @Setter
    @Getter
    private String business;

    @Setter
    @Getter
    private String district;

    @Setter
    @Getter
    private String housesAreaMax;

    @Setter
    @Getter
    private String housesAreaMin;

    @Setter
    @Getter
    private String housesCount;

    @Setter
    @Getter
    private String housesModelMax;

    @Setter
    @Getter
    private String housesModelMin;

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
    private String localeDiscount;

    @Setter
    @Getter
    private String orientation;

    @Setter
    @Getter
    private BigDecimal price;

    @Setter
    @Getter
    private BigDecimal totalPriceMax;

    @Setter
    @Getter
    private BigDecimal totalPriceMin;

    /**
     * An empty business selects the shorter location line in bind. "10" makes the discount factor
     * 10 / 10 = 1, so the unit price is shown without a discount.
     */
    public PkItem() {
        business = "";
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
        return R.id.pklist_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_pk;
    }

    /**
     * Re-syncs the checkbox with isSelected() on every bind, so a recycled row does not show
     * another item's check. The previous item's listener is dropped first, so the sync does not
     * write into that item; the holder sets this item's listener afterwards.
     */
    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(isSelected());
    }

    public class ViewHolder extends FastAdapter.ViewHolder<PkItem> {
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.lp_iv)
        ImageView lpIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.pm_tv)
        TextView pmTv;
        @BindView(R.id.jg_tv)
        TextView jgTv;
        @BindView(R.id.cb_bt)
        LinearLayout cbBt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void bindView(PkItem item, List<Object> payloads) {
            GlideUtils.with(itemView.getContext()).load(item.getImg()).into(lpIv);
            // For example, housesCount "3" gives the name followed by " 3室".
            titleTv.setText(item.getHousesName() + " " + item.getHousesCount() + "室");
            contentTv.setText(item.getDistrict() + "/" + item.getBusiness() + "/" + item.getHousesAreaMin() + "-" + item.getHousesAreaMax() + "㎡");
            // With an empty business the line reads district/area㎡; otherwise it reads
            // district/business/area㎡.
            if (item.getBusiness().equals("")){
                contentTv.setText(item.getDistrict()  + "/" +item.getArea() + "㎡");
            }else {
                contentTv.setText(item.getDistrict() + "/" + item.getBusiness() + "/" +item.getArea() + "㎡");
            }
            // Uses the same discount formula as PkDetailsItem: price 8000 with discount "8.8"
            // gives 8000 × 0.88 = 7040, rounded half-up to whole units.
            pmTv.setText(item.getPrice().multiply(new BigDecimal(item.getLocaleDiscount()).divide(BigDecimal.TEN)).setScale(0, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "元/㎡");
            jgTv.setText(item.getTotalPriceMin().stripTrailingZeros().toPlainString() + "-"
                    + item.getTotalPriceMax().stripTrailingZeros().toPlainString() + "万/套");
            // The listener captures the item of this bind, so a recycled holder writes the
            // selection into the item it currently shows.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Sets the item's selection directly, without going through the adapter.
                    item.withSetSelected(isChecked);
                }
            });
        }

        @Override
        public void unbindView(PkItem item) {

        }
    }

    /**
     * Adapter click hook attached to each row's cbBt container, so a tap on the area around the
     * checkbox also changes the selection.
     */
    public static class CheckBoxClickEvent extends ClickEventHook<PkItem> {
        @Override
        public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
            // Other holder types get null, so the hook attaches to no view for them.
            if (viewHolder instanceof ViewHolder) {
                return ((ViewHolder) viewHolder).cbBt;
            }
            return null;
        }

        @Override
        public void onClick(View v, int position, FastAdapter<PkItem> fastAdapter, PkItem item) {
            // Flips the adapter's selection for this position; the checkbox catches up from
            // isSelected() when the row is bound again.
            fastAdapter.toggleSelection(position);
        }
    }
}
