/*
 * Models a place entry in a single-choice list. The holder's bindView shows the name and, when it
 * is non-empty, the address, while the item's own bindView shows the check mark from the selection
 * state. When RadioButtonClickEvent is added to the FastAdapter as an event hook, it makes the
 * whole row clickable and leaves exactly one item selected after each click.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.garvetia.bqr.R;

import java.util.List;
import java.util.Set;

public class NoteAddressItem extends AbstractItem<NoteAddressItem, NoteAddressItem.ViewHolder> {
    private String name;
    private String address;
    private String addressId;
    private String id;
    private String longitude;

    class ViewHolder extends FastAdapter.ViewHolder<NoteAddressItem> {
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.gou_iv)
        ImageView gouIv;
        @BindView(R.id.num_tv)
        TextView numTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(NoteAddressItem noteAddressItem, List<Object> list) {
            this.numTv.setText(noteAddressItem.getName());
            this.contentTv.setText(noteAddressItem.getAddress());
            // Only an exact empty string hides the address line; a null address is not equal to ""
            // and leaves the view visible.
            if ("".equals(noteAddressItem.getAddress())) {
                this.contentTv.setVisibility(View.GONE);
            } else {
                this.contentTv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void unbindView(NoteAddressItem noteAddressItem) {
        }
    }

    public String getAddress() {
        return this.address;
    }

    public String getAddressId() {
        return this.addressId;
    }

    public String getId() {
        return this.id;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getName() {
        return this.name;
    }

    @Override
    @NonNull
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_address;
    }

    @Override
    public int getType() {
        return R.id.address_item_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The gouIv check mark follows isSelected, the flag that changes when the FastAdapter runs
     * select or deselect. Calling super first keeps the base item's own binding.
     */
    @Override
    public void bindView(ViewHolder viewHolder, List<Object> list) {
        super.bindView(viewHolder, list);
        if (isSelected()) {
            viewHolder.gouIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.gouIv.setVisibility(View.GONE);
        }
    }

    /**
     * Hooking itemView rather than a child button means a tap anywhere on the row counts as
     * choosing it.
     */
    public static class RadioButtonClickEvent extends ClickEventHook<NoteAddressItem> {
        @Override
        public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof ViewHolder) {
                return ((ViewHolder) viewHolder).itemView;
            }
            // Returning null for other holder types attaches no listener to them.
            return null;
        }

        @Override
        public void onClick(View view, int position, FastAdapter<NoteAddressItem> fastAdapter, NoteAddressItem noteAddressItem) {
            // Tapping the row that is already selected does nothing, so a chosen place cannot be
            // cleared by tapping it again.
            if (!noteAddressItem.isSelected()) {
                // Clear the previous selection so only one item stays selected
                Set<Integer> selections = fastAdapter.getSelections();
                if (!selections.isEmpty()) {
                    // Example: with row 2 selected and row 5 tapped, selections is {2}. All rows
                    // are deselected, row 2 is redrawn so its check mark disappears, and then row
                    // 5 is selected. Only the first index in the set is redrawn.
                    int selectedIndex = selections.iterator().next();
                    fastAdapter.deselect();
                    fastAdapter.notifyItemChanged(selectedIndex);
                }
                fastAdapter.select(position);
            }
        }
    }
}
