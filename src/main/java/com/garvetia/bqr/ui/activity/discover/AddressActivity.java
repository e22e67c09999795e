/*
 * Lets the user pick a nearby place for a post from AMap POI search results. On start it searches
 * a fixed category around AppConfig.lastLocation, turns each PoiItem into a NoteAddressItem, and
 * marks the item whose POI id equals AppConfig.poiId. A keyboard search repeats the query with the
 * typed keyword and no area limit, and the new results replace the list. Picking an item stores
 * its id, posts it, and closes the screen.
 */
package com.garvetia.bqr.ui.activity.discover;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.mikepenz.fastadapter.ISelectionListener;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.bean.NoteAddressItem;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.event.PostAttachments;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现-地址选择页面
 */
public class AddressActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.dismiss_bt)
    TextView dismissBt;
    @BindView(R.id.address_rv)
    RecyclerView addressRv;

    /**
     * The search object is shared between the first search and the keyword search, and the
     * listener set on it handles the results of both.
     */
    PoiSearch poiSearch;
    PoiSearch.Query query;
    /**
     * The page requested by the first query, with 30 results per page.
     */
    int pageNum = 1;
    /**
     * Reused for every result and cleared before each refill, so it holds only the latest search.
     */
    List<NoteAddressItem> addressList = new ArrayList<>();
    FastItemAdapter<NoteAddressItem> addressAdapter = new FastItemAdapter<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(this, Color.WHITE);
        BarUtils.setStatusBarLightMode(this, true);
        // Selection must be enabled for the selection listener to fire. The event hook lets the
        // item's radio button take part in it.
        addressAdapter.withSelectable(true);
        addressAdapter.withEventHook(new NoteAddressItem.RadioButtonClickEvent());
        // Only a selection acts: the POI id is stored in AppConfig.poiId and the item is posted in
        // the first slot of PostAttachments before the screen closes. Deselection is ignored, so
        // the nullable item is read only when selected.
        addressAdapter.withSelectionListener(new ISelectionListener<NoteAddressItem>() {
            @Override
            public void onSelectionChanged(@Nullable NoteAddressItem item, boolean selected) {
                if (selected) {
                    AppConfig.poiId = item.getAddressId();
                    EventBus.getDefault().post(new PostAttachments(item, null, null));
                    finish();
                }
            }
        });
        addressRv.setAdapter(addressAdapter);
        // One span in a vertical staggered grid gives a single-column list.
        addressRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        // Matched by hideLoading on both the failure path and the success path of the callback.
        showLoading();
        // The keyword is empty, so the first search returns everything in the category, with no
        // city given.
        query = new PoiSearch.Query("", "商务住宅", "");
        query.setPageSize(30);
        query.setPageNum(pageNum);
        poiSearch = new PoiSearch(this, query);
        // Limits the first search to a circle around the last known location.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(AppConfig.lastLocation.getLatitude(), AppConfig.lastLocation.getLongitude()), 1000000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // 1000 is AMap's success code. A failed search brings no result, so the list is
                // left as it was.
                if (i != 1000) {
                    hideLoading();
                    return;
                }
                addressList.clear();
                for (PoiItem item : poiResult.getPois()) {
                    NoteAddressItem addressItem = new NoteAddressItem();
                    addressItem.setName(item.getTitle());
                    addressItem.setAddress(item.getSnippet());
                    LatLonPoint latLonPoint = item.getLatLonPoint();
                    // Stored as "longitude,latitude". For example, a point at latitude 39.9 and
                    // longitude 116.4 becomes "116.4,39.9".
                    addressItem.setLongitude(latLonPoint.getLongitude() + "," + latLonPoint.getLatitude());
                    // The area code goes into id, while the POI id goes into addressId, which is
                    // the value matched against AppConfig.poiId.
                    addressItem.setId(item.getAdCode());
                    addressItem.setAddressId(item.getPoiId());
                    // Marks the place that was chosen earlier, so that reopening the screen shows
                    // it as selected.
                    if (AppConfig.poiId.equals(item.getPoiId())) {
                        addressItem.withSetSelected(true);
                    }
                    addressList.add(addressItem);
                }

                // Replaces all the adapter's items with the new list.
                addressAdapter.set(addressList);
                hideLoading();
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search uses the trimmed text and clears the bound, so a keyword search
                    // is not limited to the area around the user.
                    poiSearch.setQuery(new PoiSearch.Query(v.getText().toString().trim(), "商务住宅", ""));
                    poiSearch.setBound(null);
                    poiSearch.searchPOIAsyn();
                    // dismissBt only supplies a window token for hiding the keyboard.
                    KeyboardUtils.hideSoftInput(dismissBt);
                    showLoading();
                }
                // Returns true for any editor action, so every IME action is consumed, even when
                // no search is run.
                return true;
            }
        });
    }

    @OnClick(R.id.dismiss_bt)
    public void onViewClicked() {
        finish();
    }
}
