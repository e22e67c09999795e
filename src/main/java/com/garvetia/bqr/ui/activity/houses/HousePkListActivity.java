/*
 * Lists the house types saved for comparison. The user can delete one row by swiping, clear every
 * selected row, or start a comparison of the selected rows. The presenter loads page 1 with 20
 * items, and GetPkListSuccess marks every item selected before showing it. Both delete paths call
 * presenter.dropPk and finish in DropSuccess. Before the request they set the action and
 * selectedPosition fields, and DropSuccess reads these to know whether to remove one row or all
 * selected rows. Clearing and comparing both join the selected ids with commas.
 */
package com.garvetia.bqr.ui.activity.houses;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.bean.PkItem;
import com.garvetia.bqr.contract.PkListContract;
import com.garvetia.bqr.presenter.PkListPresenter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.List;

public class HousePkListActivity extends BaseActivity implements PkListContract.PkListView {


    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.hx_rv)
    SwipeRecyclerView hxRv;
    @BindView(R.id.release_bt)
    TextView releaseBt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_housepklist;
    }


    PkListPresenter presenter;
    FastItemAdapter<PkItem> adapter;
    List<PkItem> pkItems;
    /**
     * page stays 1 in this class; only the first 20 items are requested.
     */
    int page = 1;
    int pageSize = 20;

    /**
     * Gives every row one right-side menu entry: a red delete button as wide as the layoutsize_70
     * dimension and as tall as the row.
     */
    SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(HousePkListActivity.this)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setBackgroundColor(Color.RED)
                    .setTextSize(15)
                    .setWidth(getResources().getDimensionPixelSize(R.dimen.
                            layoutsize_70)).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * The adapter position of the row whose swipe delete is pending; DropSuccess removes this
     * position.
     */
    int selectedPosition = 0;
    OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // Closes the menu before the request, so the row is not left open while the delete is
            // in flight.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getPosition();
            // first item of the swipe menu: delete
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
                // Both fields are set before dropPk, because DropSuccess reads them when the
                // result returns.
                action = "0";
                selectedPosition = adapterPosition;
                presenter.dropPk(adapter.getAdapterItem(adapterPosition).getId());
            }
        }
    };

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(this, Color.parseColor("#F4F4F4"));
        BarUtils.setStatusBarLightMode(this, true);
        presenter = new PkListPresenter();
        initPresenters(presenter);
        presenter.loadPkList(page, pageSize);
        adapter = new FastItemAdapter<>();
        // Selection must be on, because isSelected and deleteAllSelectedItems rely on the
        // adapter's selection state.
        adapter.withSelectable(true);
        adapter.withEventHook(new PkItem.CheckBoxClickEvent());
        hxRv.setLayoutManager(new LinearLayoutManager(this));
        hxRv.setSwipeMenuCreator(menuCreator);
        hxRv.setOnItemMenuClickListener(menuClickListener);
        // Turns off swipe-to-dismiss of whole rows; the delete menu set above still opens.
        hxRv.setItemViewSwipeEnabled(false); // 不支持侧滑
        hxRv.setAdapter(adapter);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(Color.parseColor("#F4F4F4"), -1, 15);
        hxRv.addItemDecoration(itemDecoration);
    }


    @Override
    public void GetPkListSuccess(List<PkItem> items) {
        pkItems = items;
        // Every loaded item starts selected, so by default a comparison covers the whole list.
        for (PkItem item : items) {
            item.withSetSelected(true);
        }
        adapter.set(items);
    }

    // "0": delete a single item, "1": clear the selected items
    String action = "0";

    @OnClick({R.id.back_bt, R.id.qk_bt, R.id.release_bt})
    public void onViewClicked(View view) {
        // One buffer serves both actions and is emptied at the end of each case.
        StringBuffer buffer = new StringBuffer();
        int index = 0;//计数
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.qk_bt:
                action = "1";
                for (PkItem item: adapter.getAdapterItems()){
                    if(item.isSelected()){
                        // The first id is written without a comma; selected ids 3, 7 and 9 give
                        // "3,7,9".
                        if(index == 0){
                            buffer.append(item.getId());
                        }else{
                            buffer.append("," + item.getId());
                        }
                        index++;
                    }
                }
                // With nothing selected, the empty string is sent.
                presenter.dropPk(buffer.toString());
                buffer.delete(0, buffer.length());
                break;
            case R.id.release_bt:
                // A list with fewer than two rows is rejected before the selected rows are
                // counted.
                if(adapter.getAdapterItems().size() < 2){
                    ToastUtils.showShort("最少需要2个户型才能对比");
                    return;
                }
                for (PkItem item: adapter.getAdapterItems()){
                    if(item.isSelected()){
                        if(index == 0){
                            buffer.append(item.getId());
                        }else{
                            buffer.append("," + item.getId());
                        }
                        index++;
                    }
                }
                // Checks the selected count: with three rows but one selected, index is 1 and the
                // toast below is shown.
                if(index >= 2){
                    Intent intent = new Intent(this, HousePkDetailsActivity.class);
                    // HousePkDetailsActivity reads this value under the same "ids" key.
                    intent.putExtra("ids", buffer.toString());
                    ActivityUtils.startActivity(intent);
                }else{
                    ToastUtils.showShort("最少需要2个户型才能对比");
                }
                buffer.delete(0, buffer.length());
                break;
        }
    }

    @Override
    public void DropSuccess() {
        // "0" means the swipe delete of a single row; any other value means the clear action.
        if (action.equals("0")) {
            // Removes the row by the position recorded at swipe time; the full data-set refresh
            // follows.
            adapter.remove(selectedPosition);
            adapter.notifyAdapterDataSetChanged();
            ToastUtils.showShort("删除成功");
        } else {
            adapter.deleteAllSelectedItems();
            ToastUtils.showShort("清空成功");
        }
    }

}
