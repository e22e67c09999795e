/*
 * Shows a searchable list of houses for the configured city and narrows it with five filters that
 * share one popup: area with sub-areas, price, room count, down payment and monthly payment. Each
 * filter button records a code in filterType and fills the popup's shared tag grid with that
 * filter's preset options. The confirm button then copies the choice into a selected* field, or
 * into areaId and the sub-area id buffer, marks the button label, and calls getdata. getdata turns
 * the stored choices and the search text into nullable arguments for presenter.loadHousesList, and
 * the results come back through GetListSuccess. Area options flow from AreaSuccess to loadSqList
 * to AreaCsSuccess.
 */
package com.garvetia.bqr.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.f1reking.library.statuslayout.StatusClickListener;
import com.f1reking.library.statuslayout.StatusLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.ISelectionListener;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.garvetia.bqr.MyApp;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.bean.DiscoverTjItem;
import com.garvetia.bqr.bean.HousesAreaItem;
import com.garvetia.bqr.bean.HousesListItem;
import com.garvetia.bqr.bean.HousesSqItem;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.http.GlideUtils;
import com.garvetia.bqr.contract.HousesListContract;
import com.garvetia.bqr.presenter.HouseListPresenter;
import com.garvetia.bqr.popup.HousesPopup;
import com.garvetia.bqr.ui.activity.houses.HousesDetailsActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/*
 *   房源列表
 * */
public class HousesActivity extends BaseActivity implements HousesListContract.HousesListView {
    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.qy_bt)
    LinearLayout qyBt;
    @BindView(R.id.px_bt)
    LinearLayout pxBt;
    @BindView(R.id.hx_bt)
    LinearLayout hxBt;
    @BindView(R.id.sf_bt)
    LinearLayout sfBt;
    @BindView(R.id.yg_bt)
    LinearLayout ygBt;
    /**
     * Dimming mask behind the popup: the popup's show and dismiss listeners make it visible and
     * gone, and tapping it closes the popup without applying anything.
     */
    @BindView(R.id.mc_view)
    View mcView;
    @BindView(R.id.houses_rv)
    RecyclerView housesRv;
    @BindView(R.id.qy_iv)
    ImageView qyIv;
    @BindView(R.id.qy_tv)
    TextView qyTv;
    @BindView(R.id.px_iv)
    ImageView pxIv;
    @BindView(R.id.jg_tv)
    TextView jgTv;
    @BindView(R.id.hx_iv)
    ImageView hxIv;
    @BindView(R.id.hx_tv)
    TextView hxTv;
    @BindView(R.id.sf_iv)
    ImageView sfIv;
    @BindView(R.id.sf_tv)
    TextView sfTv;
    @BindView(R.id.yg_iv)
    ImageView ygIv;
    @BindView(R.id.yg_tv)
    TextView ygTv;
    /**
     * Anchor view that the filter popup is shown against, both from showFilter and from the area
     * button.
     */
    @BindView(R.id.tjqy_ll)
    LinearLayout tjqyLl;
    /**
     * Used only as a view to post the status-layout setup to, so that setup runs on the UI
     * thread's message queue.
     */
    @BindView(R.id.status_layout)
    LinearLayout statusLayout;

    FastItemAdapter<HousesListItem> listAdapter;
    /**
     * Rebuilt from mStatusLayout at start-up and again on every list result; it is null-checked
     * before each use.
     */
    StatusLayout pageStatus;

    HouseListPresenter presenter;

    /**
     * A single popup serves all five filters; the title, price range, tag grid and area sections
     * are shown or hidden for each filter by onViewClicked and showFilter.
     */
    HousesPopup filterPopup;
    RecyclerView tagRecycler;
    LinearLayout priceLayout;
    LinearLayout resetButton;
    TextView confirmButton;
    EditText minPriceEt;
    EditText maxPriceEt;
    TextView popupTitleTv;
    LinearLayout areaLayout;
    RecyclerView areaRecycler;
    /**
     * Used to drop the preset choice when a price field gains focus, when a typed price range is
     * confirmed, and on reset.
     */
    private SelectExtension<DiscoverTjItem> tagSelectExtension;
    private SelectExtension<HousesAreaItem> areaSelectExtension;

    /**
     * Holds whichever of the four preset lists was opened last; onViewClicked swaps the list each
     * time a filter button is pressed.
     */
    FastItemAdapter<DiscoverTjItem> tagAdapter;
    FastItemAdapter<HousesAreaItem> areaAdapter;
    /**
     * Built once by initFilterOptions; each item's content is the label, and its minPrice and
     * maxPrice are the bounds handed to the presenter.
     */
    List<DiscoverTjItem> priceList = new ArrayList<>();
    List<DiscoverTjItem> roomList = new ArrayList<>();
    List<DiscoverTjItem> downPaymentList = new ArrayList<>();
    List<DiscoverTjItem> monthlyList = new ArrayList<>();


    /**
     * A null value means that filter is off; confirm sets these fields, reset clears them and
     * getdata reads them.
     */
    DiscoverTjItem selectedPrice;
    DiscoverTjItem selectedRoom;
    DiscoverTjItem selectedDownPayment;
    DiscoverTjItem selectedMonthly;
    /**
     * Codes read by the confirm and reset handlers: "1" area, "2" price, "3" room count, "4" down
     * payment, "5" monthly payment, and "" after a reset of types 2 to 5.
     */
    String filterType = "";
    /**
     * Sent unchanged with every request; nothing in this class changes page or pageSize, and each
     * result replaces the list.
     */
    int page = 1;
    int pageSize = 20;
    String cityId = "";
    /**
     * A null value sends no area filter; the area confirm sets it to the id of the selected area.
     */
    String areaId= null;
    private SelectExtension<HousesSqItem> subAreaSelectExtension;
    FastItemAdapter<HousesSqItem> subAreaAdapter;
    RecyclerView subAreaRecycler;
    /**
     * Derived from subAreaIdBuffer in getdata, and null when the buffer is empty.
     */
    String subAreaIds = null;
    /**
     * Filled by the area confirm, emptied by the area reset, and read by getdata.
     */
    StringBuffer subAreaIdBuffer = new StringBuffer();

    /**
     * Only fills the four preset lists; none of them appears until a filter button sets it into
     * tagAdapter.
     */
    private void initFilterOptions(){
        DiscoverTjItem priceItemAll = new DiscoverTjItem();
        // Price bounds are in 万, matching the labels, so "50-100万" below carries min "50" and max
        // "100".
        priceItemAll.setContent("50万以下");
        priceItemAll.setMinPrice("0");
        priceItemAll.setMaxPrice("50");

        DiscoverTjItem priceItem1 = new DiscoverTjItem();
        priceItem1.setContent("50-100万");
        priceItem1.setMinPrice("50");
        priceItem1.setMaxPrice("100");

        DiscoverTjItem priceItem2 = new DiscoverTjItem();
        priceItem2.setContent("100-150万");
        priceItem2.setMinPrice("100");
        priceItem2.setMaxPrice("150");

        DiscoverTjItem priceItem4 = new DiscoverTjItem();
        priceItem4.setContent("150-200万");
        priceItem4.setMinPrice("150");
        priceItem4.setMaxPrice("200");

        DiscoverTjItem priceItem5 = new DiscoverTjItem();
        priceItem5.setContent("200-300万");
        priceItem5.setMinPrice("200");
        priceItem5.setMaxPrice("300");

        DiscoverTjItem priceItem6 = new DiscoverTjItem();
        priceItem6.setContent("300-400万");
        priceItem6.setMinPrice("300");
        priceItem6.setMaxPrice("400");

        DiscoverTjItem priceItem7 = new DiscoverTjItem();
        priceItem7.setContent("400-500万");
        priceItem7.setMinPrice("400");
        priceItem7.setMaxPrice("500");

        DiscoverTjItem priceItem8 = new DiscoverTjItem();
        // With an empty maximum, getdata sends only the minimum, "500".
        priceItem8.setContent("500万以上");
        priceItem8.setMinPrice("500");
        priceItem8.setMaxPrice("");

        priceList.add(priceItemAll);
        priceList.add(priceItem1);
        priceList.add(priceItem2);
        priceList.add(priceItem4);
        priceList.add(priceItem5);
        priceList.add(priceItem6);
        priceList.add(priceItem7);
        priceList.add(priceItem8);

        //户型定义
        DiscoverTjItem roomItemAll = new DiscoverTjItem();
        // Room items store the room count in maxPrice, and getdata sends only that value, so "三室"
        // sends roomCount "3" and "五室以上" sends "6"; minPrice "0" is never sent.
        roomItemAll.setContent("一室");
        roomItemAll.setMinPrice("0");
        roomItemAll.setMaxPrice("1");

        DiscoverTjItem roomItem1 = new DiscoverTjItem();
        roomItem1.setContent("二室");
        roomItem1.setMinPrice("0");
        roomItem1.setMaxPrice("2");

        DiscoverTjItem roomItem2= new DiscoverTjItem();
        roomItem2.setContent("三室");
        roomItem2.setMinPrice("0");
        roomItem2.setMaxPrice("3");

        DiscoverTjItem roomItem4 = new DiscoverTjItem();
        roomItem4.setContent("四室");
        roomItem4.setMinPrice("0");
        roomItem4.setMaxPrice("4");

        DiscoverTjItem roomItem5 = new DiscoverTjItem();
        roomItem5.setContent("五室");
        roomItem5.setMinPrice("0");
        roomItem5.setMaxPrice("5");

        DiscoverTjItem roomItem6 = new DiscoverTjItem();
        roomItem6.setContent("五室以上");
        roomItem6.setMinPrice("0");
        roomItem6.setMaxPrice("6");

        roomList.add(roomItemAll);
        roomList.add(roomItem1);
        roomList.add(roomItem2);
        roomList.add(roomItem4);
        roomList.add(roomItem5);
        roomList.add(roomItem6);

        //首付
        DiscoverTjItem downPaymentItemAll = new DiscoverTjItem();
        // Down-payment bounds are in 万, as in the labels; the last item leaves its maximum empty.
        downPaymentItemAll.setContent("30万以下");
        downPaymentItemAll.setMinPrice("0");
        downPaymentItemAll.setMaxPrice("30");

        DiscoverTjItem downPaymentItem1 = new DiscoverTjItem();
        downPaymentItem1.setContent("30-50万");
        downPaymentItem1.setMinPrice("30");
        downPaymentItem1.setMaxPrice("50");

        DiscoverTjItem downPaymentItem2 = new DiscoverTjItem();
        downPaymentItem2.setContent("50-80万");
        downPaymentItem2.setMinPrice("50");
        downPaymentItem2.setMaxPrice("80");

        DiscoverTjItem downPaymentItem4 = new DiscoverTjItem();
        downPaymentItem4.setContent("80-120万");
        downPaymentItem4.setMinPrice("80");
        downPaymentItem4.setMaxPrice("120");

        DiscoverTjItem downPaymentItem5 = new DiscoverTjItem();
        downPaymentItem5.setContent("120-150万");
        downPaymentItem5.setMinPrice("120");
        downPaymentItem5.setMaxPrice("150");

        DiscoverTjItem downPaymentItem6 = new DiscoverTjItem();
        downPaymentItem6.setContent("150-200万");
        downPaymentItem6.setMinPrice("150");
        downPaymentItem6.setMaxPrice("200");

        DiscoverTjItem downPaymentItem7 = new DiscoverTjItem();
        downPaymentItem7.setContent("200万以上");
        downPaymentItem7.setMinPrice("200");
        downPaymentItem7.setMaxPrice("");

        downPaymentList.add(downPaymentItemAll);
        downPaymentList.add(downPaymentItem1);
        downPaymentList.add(downPaymentItem2);
        downPaymentList.add(downPaymentItem4);
        downPaymentList.add(downPaymentItem5);
        downPaymentList.add(downPaymentItem6);
        downPaymentList.add(downPaymentItem7);


        //月供
        DiscoverTjItem monthlyItemAll = new DiscoverTjItem();
        // Monthly bounds are in thousands: "3-5千" carries "3" and "5", and "1万-1.5万" carries "10"
        // and "15" because 1万 is 10 thousand.
        monthlyItemAll.setContent("3千以下");
        monthlyItemAll.setMinPrice("0");
        monthlyItemAll.setMaxPrice("3");

        DiscoverTjItem monthlyItem1 = new DiscoverTjItem();
        monthlyItem1.setContent("3-5千");
        monthlyItem1.setMinPrice("3");
        monthlyItem1.setMaxPrice("5");

        DiscoverTjItem monthlyItem2 = new DiscoverTjItem();
        monthlyItem2.setContent("5-8千");
        monthlyItem2.setMinPrice("5");
        monthlyItem2.setMaxPrice("8");

        DiscoverTjItem monthlyItem4 = new DiscoverTjItem();
        monthlyItem4.setContent("8-1万");
        monthlyItem4.setMinPrice("8");
        monthlyItem4.setMaxPrice("10");

        DiscoverTjItem monthlyItem5 = new DiscoverTjItem();
        monthlyItem5.setContent("1万-1.5万");
        monthlyItem5.setMinPrice("10");
        monthlyItem5.setMaxPrice("15");

        DiscoverTjItem monthlyItem6 = new DiscoverTjItem();
        monthlyItem6.setContent("1.5万-2万");
        monthlyItem6.setMinPrice("15");
        monthlyItem6.setMaxPrice("20");

        DiscoverTjItem monthlyItem7 = new DiscoverTjItem();
        monthlyItem7.setContent("2万以上");
        monthlyItem7.setMinPrice("20");
        monthlyItem7.setMaxPrice("");

        monthlyList.add(monthlyItemAll);
        monthlyList.add(monthlyItem1);
        monthlyList.add(monthlyItem2);
        monthlyList.add(monthlyItem4);
        monthlyList.add(monthlyItem5);
        monthlyList.add(monthlyItem6);
        monthlyList.add(monthlyItem7);

    }

    /**
     * Creates the popup, looks up its views and wires its adapters and buttons; the area callbacks
     * and the filter buttons use the adapters built here.
     */
    private void initFilterPopup(){
        filterPopup = new HousesPopup(this);
        filterPopup.setAlignBackground(true);
        filterPopup.setOutSideTouchable(true);
        // Taps outside do not close the popup, so it closes through the confirm button or a tap on
        // mcView.
        filterPopup.setOutSideDismiss(false);
        View popupView = filterPopup.getContentView();
        priceLayout = popupView.findViewById(R.id.jg_ll);
        popupTitleTv = popupView.findViewById(R.id.title_tv);
        tagRecycler = popupView.findViewById(R.id.tj_rv);
        resetButton = popupView.findViewById(R.id.draft_bt);
        confirmButton = popupView.findViewById(R.id.release_bt);
        areaLayout = popupView.findViewById(R.id.qy_ll);
        areaRecycler = popupView.findViewById(R.id.sf_rv);
        subAreaRecycler = popupView.findViewById(R.id.city_rv);

        maxPriceEt = popupView.findViewById(R.id.max_et);
        minPriceEt = popupView.findViewById(R.id.min_et);
        // Typed prices and preset tags exclude each other, so focusing a price field deselects any
        // preset tag.
        minPriceEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtils.showSoftInput();
                    tagSelectExtension.deselect();
                }
            }
        });
        // Selecting a tag makes the fields unfocusable, so a click has to make the field focusable
        // again and request focus before the user can type.
        minPriceEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minPriceEt.setFocusable(true);
                minPriceEt.setFocusableInTouchMode(true);
                minPriceEt.requestFocus();
                minPriceEt.findFocus();
            }
        });

        maxPriceEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtils.showSoftInput();
                    tagSelectExtension.deselect();
                }
            }
        });

        maxPriceEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maxPriceEt.setFocusable(true);
                maxPriceEt.setFocusableInTouchMode(true);
                maxPriceEt.requestFocus();
                maxPriceEt.findFocus();
            }
        });

        tagAdapter = new FastItemAdapter<>();
        tagAdapter.withSelectable(true);
        tagAdapter.withEventHook(new DiscoverTjItem.RadioButtonClickEvent());
        tagSelectExtension = tagAdapter.getExtension(SelectExtension.class);
        // Preset options are laid out as a four-column vertical staggered grid.
        tagRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        tagRecycler.setAdapter(tagAdapter);
        // Picking a preset clears any typed range and makes both fields unfocusable until they are
        // clicked again.
        tagAdapter.withSelectionListener(new ISelectionListener<DiscoverTjItem>() {
            @Override
            public void onSelectionChanged(@Nullable DiscoverTjItem item, boolean selected) {
                if(selected){
                    minPriceEt.setText("");
                    maxPriceEt.setText("");
                    minPriceEt.setFocusable(false);
                    maxPriceEt.setFocusable(false);
                }
            }
        });

        areaAdapter = new FastItemAdapter<>();
        areaAdapter.withSelectable(true);
        areaAdapter.withEventHook(new HousesAreaItem.RadioButtonClickEvent());
        areaSelectExtension = areaAdapter.getExtension(SelectExtension.class);

        areaRecycler.setLayoutManager(new LinearLayoutManager(this));
        areaRecycler.setAdapter(areaAdapter);
        // Choosing an area requests its sub-areas; the reply reaches AreaCsSuccess, which replaces
        // the sub-area list.
        areaAdapter.withSelectionListener(new ISelectionListener<HousesAreaItem>() {
            @Override
            public void onSelectionChanged(@Nullable HousesAreaItem item, boolean selected) {
                if(selected){
                    presenter.loadSqList(item.getId());
                }
            }
        });

        // Resets only the filter whose popup is currently shown, then reloads the list while the
        // popup stays open.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The area reset rebuilds the sub-area list as a single selected "不限" entry,
                // empties the id buffer, clears areaId and the label, and reloads. It returns
                // early, so filterType stays "1" and the tag deselect below is skipped.
                if(filterType.equals("1")){ //区域
                   subAreaAdapter.clear();
                    //先更新区域全选状态
                    HousesSqItem subItem = new HousesSqItem();
                    subItem.setId("0");
                    subItem.setName("不限");
                    subItem.withSetSelected(true);
                    subAreaAdapter.add(subItem);
                    subAreaIdBuffer.delete(0, subAreaIdBuffer.length());

                    areaSelectExtension.deselect();
                    areaId = null;
                    qyTv.setText("区域");
                    qyTv.setTextColor(Color.parseColor("#343434"));
                    GlideUtils.with(MyApp.getAppContext())
                            .load(R.mipmap.xiala_icon)
                            .into(qyIv);
                    getdata();
                    return;
                }else if(filterType.equals("2")){ //价格
                    // When this filter was never confirmed, nothing visible changes, but the list
                    // is still reloaded below.
                    if(selectedPrice != null){
                        selectedPrice = null;
                        maxPriceEt.setText("");
                        minPriceEt.setText("");
                        jgTv.setText("价格");
                        jgTv.setTextColor(Color.parseColor("#343434"));
                        GlideUtils.with(MyApp.getAppContext())
                                .load(R.mipmap.xiala_icon)
                                .into(pxIv);
                    }
                }else if(filterType.equals("3")){ //户型
                    if(selectedRoom != null){
                        selectedRoom = null;
                        hxTv.setText("户型");
                        hxTv.setTextColor(Color.parseColor("#343434"));
                        GlideUtils.with(MyApp.getAppContext())
                                .load(R.mipmap.xiala_icon)
                                .into(hxIv);
                    }
                }else if(filterType.equals("4")){  //首付情况
                    if(selectedDownPayment != null){
                        selectedDownPayment = null;
                        sfTv.setText("首付");
                        sfTv.setTextColor(Color.parseColor("#343434"));
                        GlideUtils.with(MyApp.getAppContext())
                                .load(R.mipmap.xiala_icon)
                                .into(sfIv);
                    }
                }else if(filterType.equals("5")){  //月供情况
                    if(selectedMonthly != null){
                        selectedMonthly = null;
                        ygTv.setText("月供");
                        ygTv.setTextColor(Color.parseColor("#343434"));
                        GlideUtils.with(MyApp.getAppContext())
                                .load(R.mipmap.xiala_icon)
                                .into(ygIv);
                    }
                }
                // After resetting types 2 to 5, or with no type set, the code is cleared and the
                // tags deselected before the reload with the remaining filters.
                filterType = "";
                tagSelectExtension.deselect();
                getdata();
            }
        });

        // Confirm stores the current choice for the open filter, shows it on the filter button in
        // orange with the up-arrow icon, reloads the list, hides the keyboard and closes the
        // popup.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(filterType.equals("1")){ //区域
                    // The buffer is rebuilt from scratch from the selected sub-areas and skips the
                    // "不限" entry, so when only "不限" is checked the buffer stays empty and getdata
                    // sends no sub-area ids.
                    subAreaIdBuffer.delete(0, subAreaIdBuffer.length());
                    int index = 0;
                    for (HousesSqItem item : subAreaAdapter.getAdapterItems()) {
                        if (item.isSelected()) {
                            if (!item.getName().equals("不限")) {
                                if(index != subAreaAdapter.getAdapterItems().size()){
                                    subAreaIdBuffer.append(item.getId() + ",");
                                }else{
                                    subAreaIdBuffer.append(item.getId());
                                }
                            }
                        }
                        index++;
                    }

                    // If several areas are marked, the last one wins; if none is marked, areaId
                    // and the label keep their earlier values.
                    for (HousesAreaItem item : areaAdapter.getAdapterItems()) {
                        if(item.isSelected()){
                            areaId = item.getId();
                            qyTv.setText(item.getName());
                            qyTv.setTextColor(Color.parseColor("#FFAB06"));
                            GlideUtils.with(MyApp.getAppContext())
                                    .load(R.mipmap.shangla_icon)
                                    .into(qyIv);
                        }
                    }
                } else if(filterType.equals("2")){ //价格
                    // A typed range is used only when both fields are filled: min "80" and max
                    // "120" become a new item labelled "80-120万". Otherwise the first selected
                    // preset is taken, and with neither, selectedPrice keeps its earlier value.
                    if(maxPriceEt.getText().toString().trim().equals("")
                    || minPriceEt.getText().toString().trim().equals("")){
                        for (DiscoverTjItem item : tagAdapter.getAdapterItems()) {
                            if(item.isSelected()){
                                selectedPrice = item;
                                break;
                            }
                        }
                    }else{
                        DiscoverTjItem priceItem = new DiscoverTjItem();
                        priceItem.setMaxPrice(maxPriceEt.getText().toString().trim());
                        priceItem.setMinPrice(minPriceEt.getText().toString().trim());
                        priceItem.setContent(minPriceEt.getText().toString().trim()+"-"+maxPriceEt.getText().toString().trim()+"万");
                        selectedPrice = priceItem;
                        tagSelectExtension.deselect();
                    }
                    if(selectedPrice != null){
                        jgTv.setText(selectedPrice.getContent());
                        jgTv.setTextColor(Color.parseColor("#FFAB06"));
                        GlideUtils.with(MyApp.getAppContext())
                                .load(R.mipmap.shangla_icon)
                                .into(pxIv);
                    }
                } else  if(filterType.equals("3")){ //户型
                    // Takes the first selected tag; with none, selectedRoom and the label keep
                    // their earlier values. The same pattern follows for down payment and monthly
                    // payment.
                    for (DiscoverTjItem item : tagAdapter.getAdapterItems()) {
                        if(item.isSelected()){
                            selectedRoom = item;
                            break;
                        }
                    }
                    if(selectedRoom != null){
                        hxTv.setText(selectedRoom.getContent());
                        hxTv.setTextColor(Color.parseColor("#FFAB06"));
                        GlideUtils.with(MyApp.getAppContext())
                                .load(R.mipmap.shangla_icon)
                                .into(hxIv);
                    }
                }else  if(filterType.equals("4")){ //首付
                    for (DiscoverTjItem item : tagAdapter.getAdapterItems()) {
                        if(item.isSelected()){
                            selectedDownPayment = item;
                            break;
                        }
                    }
                    if(selectedDownPayment != null){
                        sfTv.setText(selectedDownPayment.getContent());
                        sfTv.setTextColor(Color.parseColor("#FFAB06"));
                        GlideUtils.with(MyApp.getAppContext())
                                .load(R.mipmap.shangla_icon)
                                .into(sfIv);
                    }
                }else  if(filterType.equals("5")){ //月供
                    for (DiscoverTjItem item : tagAdapter.getAdapterItems()) {
                        if(item.isSelected()){
                            selectedMonthly = item;
                            break;
                        }
                    }
                    if(selectedMonthly != null){
                        ygTv.setText(selectedMonthly.getContent());
                        ygTv.setTextColor(Color.parseColor("#FFAB06"));
                        GlideUtils.with(MyApp.getAppContext())
                                .load(R.mipmap.shangla_icon)
                                .into(ygIv);
                    }
                }
                // The request is built from the values just stored, before the popup closes.
                getdata();
                KeyboardUtils.hideSoftInput(tagRecycler);
                filterPopup.dismiss();
            }
        });

        // Shows the mask while the popup is visible and hides it again on dismiss.
        filterPopup.setOnPopupWindowShowListener(new BasePopupWindow.OnPopupWindowShowListener() {
            @Override
            public void onShowing() {
                mcView.setVisibility(View.VISIBLE);
            }
        });

        filterPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mcView.setVisibility(View.GONE);
            }
        });


        // Multi-select list of sub-areas; AreaCsSuccess and the area reset always put the "不限"
        // entry with id "0" at index 0, which the click handler relies on.
        subAreaAdapter = new FastItemAdapter<>();
        subAreaAdapter.withSelectable(true);
        subAreaAdapter.withEventHook(new HousesSqItem.CheckBoxClickEvent());
        subAreaSelectExtension = subAreaAdapter.getExtension(SelectExtension.class);
        subAreaAdapter.withOnPreClickListener(new OnClickListener<HousesSqItem>() {
            @Override
            public boolean onClick(@Nullable View v, IAdapter<HousesSqItem> adapter, HousesSqItem item, int position) {
                // Keeps "不限" and specific sub-areas exclusive: tapping a specific one unchecks
                // index 0 and toggles the tapped item, while tapping "不限" toggles it and unchecks
                // every other entry.
                if(!item.getId().equals("0")){
                    subAreaAdapter.getAdapterItems().get(0).withSetSelected(false);
                    item.withSetSelected(!item.isSelected());
                }else{
                    item.withSetSelected(!item.isSelected());
                    for (HousesSqItem subArea : subAreaAdapter.getAdapterItems()) {
                        if(!subArea.getId().equals("0")){
                            subArea.withSetSelected(false);
                        }
                    }
                }
                //判断子区域是否全部未选中
                boolean noneSelected =true;
                for (HousesSqItem subArea : subAreaAdapter.getAdapterItems()) {
                    if(subArea.isSelected()){
                        noneSelected =false;
                        break;
                    }
                }
                if(noneSelected){
                    subAreaAdapter.getAdapterItems().get(0).withSetSelected(true);
                }
                // Selection was changed directly on the items, so a full refresh redraws every
                // checkbox; returning true consumes the click so the adapter does not apply its
                // own selection as well.
                subAreaAdapter.notifyAdapterDataSetChanged();
                return true;
            }
        });

        subAreaRecycler.setLayoutManager(new LinearLayoutManager(this));
        subAreaRecycler.setAdapter(subAreaAdapter);

    }

    /**
     * Shows the title and the tag grid and hides the area section; the popup is opened only when
     * it is not already showing, so switching filters while it is open just swaps its content.
     * Callers set the price section and the tag list themselves.
     */
    private void showFilter(String title){
        popupTitleTv.setVisibility(View.VISIBLE);
        popupTitleTv.setText(title);
        areaLayout.setVisibility(View.GONE);
        tagRecycler.setVisibility(View.VISIBLE);
        if(!filterPopup.isShowing()){
            filterPopup.showPopupWindow(tjqyLl);
        }
    }

    @Override
    public void AreaCsSuccess(List<HousesSqItem> list) {
        HousesSqItem subItem = new HousesSqItem();
        subItem.setId("0");
        subItem.setName("不限");
        subItem.withSetSelected(true);
        list.add(0,subItem);
        subAreaAdapter.set(list);
    }

    @Override
    public void AreaSuccess(List<HousesAreaItem> list) {
        areaAdapter.set(list);
        if(list.size()>0){
            presenter.loadSqList(list.get(0).getId());
        }
    }

    @Override
    public void GetListSuccess(List<HousesListItem> list) {
        statusLayout.post(new Runnable() {
            @Override
            public void run() {
                mStatusLayout.setOnStatusClickListener(new StatusClickListener() {
                    @Override
                    public void onErrorClick(@NotNull View view) {

                    }

                    @Override
                    public void onEmptyClick(@NotNull View view) {

                    }
                });
                pageStatus = mStatusLayout.build();
                if (list.size() >= 1) {
                    if (pageStatus != null) {
                        pageStatus.showContentLayout();
                    }
                    listAdapter.set(list);
                } else {
                    if (pageStatus != null) {
                        pageStatus.showEmptyLayout();
                    }
                }

            }
        });
    }

    /**
     * Rebuilds every request argument from the current state, so any handler can call it after
     * changing one filter. Blank search text becomes a null title.
     */
    public void getdata(){
        String title = etContent.getText().toString().trim().equals("")?null:etContent.getText().toString().trim();
        if(!subAreaIdBuffer.toString().equals("")){
            subAreaIds = subAreaIdBuffer.toString();
        }else{
            subAreaIds = null;
        }

        //价格
        String minPrice = null;
        String maxPrice = null;
        // A preset such as "50-100万" sends min "50" and max "100"; when the minimum is empty, only
        // the maximum is sent.
        if(selectedPrice != null){
            if(selectedPrice.getMinPrice().equals("")){
                maxPrice = selectedPrice.getMaxPrice();
            }else{
                minPrice = selectedPrice.getMinPrice();
                maxPrice = selectedPrice.getMaxPrice();
            }
        }

        //房屋户型
        String roomCount = null;
        // Only the room count stored in maxPrice is sent.
        if(selectedRoom != null){
            roomCount = selectedRoom.getMaxPrice();
        }

        //首付信息
        String downPaymentMin = null;
        String downPaymentMax = null;
        // Down payment and monthly payment follow the same rule as price, with an empty minimum
        // sending only the maximum.
        if(selectedDownPayment != null){
            if(selectedDownPayment.getMinPrice().equals("")){
                downPaymentMax = selectedDownPayment.getMaxPrice();
            }else{
                downPaymentMin = selectedDownPayment.getMinPrice();
                downPaymentMax = selectedDownPayment.getMaxPrice();
            }
        }

        //月供
        String monthlyMin = null;
        String monthlyMax = null;
        if(selectedMonthly != null){
            if(selectedMonthly.getMinPrice().equals("")){
                monthlyMax = selectedMonthly.getMaxPrice();
            }else{
                monthlyMin = selectedMonthly.getMinPrice();
                monthlyMax = selectedMonthly.getMaxPrice();
            }
        }

        presenter.loadHousesList(page,pageSize,title,cityId,areaId,subAreaIds,
                minPrice,maxPrice,roomCount,downPaymentMin,downPaymentMax,monthlyMin,monthlyMax,true);
    }


    /**
     * The presenter is created and passed to initPresenters before its first requests. Those
     * requests are the area list for AppConfig.cityCode and the first page of houses.
     */
    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(this, Color.parseColor("#F4F4F4"));
        BarUtils.setStatusBarLightMode(this, true);
        presenter = new HouseListPresenter();
        initPresenters(presenter);
        presenter.loadAreaList(AppConfig.cityCode);
        // cityId is read before the first list request so that it goes out with it.
        cityId = AppConfig.cityId;
        // The first load carries only the city id, and every other filter starts empty.
        presenter.loadHousesList(page,pageSize,null,cityId,null,null,
                null,null,null,null,null,null,null,true);
        // The popup is built before the preset lists are filled; both must be ready before any
        // filter button is pressed.
        initFilterPopup();
        initFilterOptions();
        // Tapping the mask hides the keyboard and closes the popup without applying the current
        // choice.
        mcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(tagRecycler);
                filterPopup.dismiss();
            }
        });
        listAdapter = new FastItemAdapter<>();
        housesRv.setAdapter(listAdapter);
        housesRv.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a house opens HousesDetailsActivity with the house id and its user as extras;
        // returning true consumes the click.
        listAdapter.withOnPreClickListener(new OnClickListener<HousesListItem>() {
            @Override
            public boolean onClick(@Nullable View v, IAdapter<HousesListItem> adapter, HousesListItem item, int position) {
                Intent intent = new Intent(HousesActivity.this, HousesDetailsActivity.class);
                intent.putExtra("id",item.getId());
                intent.putExtra("user",item.getUser());
                com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                return true;
            }
        });

        // Builds pageStatus once at start-up so it exists before the first result; GetListSuccess
        // builds it again for each result.
        statusLayout.post(new Runnable() {
            @Override
            public void run() {
                mStatusLayout.setOnStatusClickListener(new StatusClickListener() {
                    @Override
                    public void onErrorClick(@NotNull View view) {

                    }

                    @Override
                    public void onEmptyClick(@NotNull View view) {

                    }
                });

                pageStatus = mStatusLayout.build();
            }
        });

        //软键盘搜索键触发查询
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // The search key hides the keyboard and reloads with the typed text plus every stored
            // filter; returning true consumes every editor action, including ones that are not
            // search.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etContent);
                   getdata();
                }
                return true;
            }
        });

    }

    /**
     * The back button finishes the activity; each filter button sets filterType, chooses which
     * popup sections are visible and loads its preset list.
     */
    @OnClick({R.id.back_bt, R.id.hx_bt, R.id.qy_bt, R.id.px_bt, R.id.sf_bt, R.id.yg_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.hx_bt:
                filterType = "3";
                priceLayout.setVisibility(View.GONE);
                showFilter("户型选择");
                tagAdapter.set(roomList);
                break;
            // The area filter does not use showFilter, because that method hides the area section
            // this filter needs.
            case R.id.qy_bt:  //区域
                filterType = "1";
                areaLayout.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.GONE);
                popupTitleTv.setVisibility(View.GONE);
                tagRecycler.setVisibility(View.GONE);
                if(!filterPopup.isShowing()){
                    filterPopup.showPopupWindow(tjqyLl);
                }
                break;
            case R.id.px_bt:
                areaLayout.setVisibility(View.GONE);
                filterType = "2";
                priceLayout.setVisibility(View.VISIBLE);
                showFilter("价格区间");
                // The list is set after showFilter, so the tag grid's content changes even when
                // the popup is already open.
                tagAdapter.set(priceList);
                break;
            case R.id.sf_bt:  //首付
                filterType = "4";
                priceLayout.setVisibility(View.GONE);
                showFilter("首付选择");
                tagAdapter.set(downPaymentList);
                break;
            case R.id.yg_bt:   //月供选择
                filterType = "5";
                priceLayout.setVisibility(View.GONE);
                showFilter("月供选择");
                tagAdapter.set(monthlyList);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_houses;
    }
}
