/*
 * Shows a paged list of houses for the current city and narrows it with one popup that switches
 * between the area, price, room, down payment and monthly filters. A filter tab sets filterType
 * and fills the popup. Reset or confirm writes the choice into areaId, subAreaIdBuffer or one of
 * the selected fields, and getdata then turns all of them into a single presenter.loadHousesList
 * call. The presenter answers through AreaSuccess, AreaCsSuccess, GetListSuccess and onError. page
 * is shared by the refresh listeners, getdata and these callbacks, and initView must run before
 * onResume can load anything.
 */
package com.garvetia.bqr.ui.fragment.home;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.ISelectionListener;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.garvetia.bqr.MyApp;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.LazyBaseFragment;
import com.garvetia.bqr.bean.DiscoverTjItem;
import com.garvetia.bqr.bean.HousesAreaItem;
import com.garvetia.bqr.bean.HousesListItem;
import com.garvetia.bqr.bean.HousesSqItem;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.contract.HousesListContract;
import com.garvetia.bqr.error.ApiException;
import com.garvetia.bqr.event.PopupStateEvent;
import com.garvetia.bqr.http.GlideUtils;
import com.garvetia.bqr.popup.HousesPopup;
import com.garvetia.bqr.presenter.HouseListPresenter;
import com.garvetia.bqr.ui.activity.houses.HousesDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * The 楼盘 tab: the house list with its area, price, room, down payment and monthly filters. It is
 * the tab form of HousesActivity, with paging through srl. While the filter popup is open it posts
 * PopupStateEvent(true, 2), and MainActivity then calls bindMaskView for the bottom bar.
 */
public class HousesFragment extends LazyBaseFragment implements HousesListContract.HousesListView {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.qy_tv)
    TextView qyTv;
    @BindView(R.id.qy_iv)
    ImageView qyIv;
    @BindView(R.id.qy_bt)
    LinearLayout qyBt;
    @BindView(R.id.jg_tv)
    TextView jgTv;
    @BindView(R.id.px_iv)
    ImageView pxIv;
    @BindView(R.id.px_bt)
    LinearLayout pxBt;
    @BindView(R.id.hx_tv)
    TextView hxTv;
    @BindView(R.id.hx_iv)
    ImageView hxIv;
    @BindView(R.id.hx_bt)
    LinearLayout hxBt;
    @BindView(R.id.sf_tv)
    TextView sfTv;
    @BindView(R.id.sf_iv)
    ImageView sfIv;
    @BindView(R.id.sf_bt)
    LinearLayout sfBt;
    @BindView(R.id.yg_tv)
    TextView ygTv;
    @BindView(R.id.yg_iv)
    ImageView ygIv;
    @BindView(R.id.yg_bt)
    LinearLayout ygBt;
    @BindView(R.id.tjqy_ll)
    LinearLayout tjqyLl;
    @BindView(R.id.mc_view)
    View mcView;
    @BindView(R.id.houses_rv)
    RecyclerView housesRv;
    @BindView(R.id.status_layout)
    LinearLayout statusLayout;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Rows of the house list; GetListSuccess replaces them on page 1 and appends to them on later
     * pages.
     */
    FastItemAdapter<HousesListItem> listAdapter;

    /**
     * Created in initView; onResume uses its null check to tell whether the views exist yet.
     */
    HouseListPresenter presenter;

    /**
     * One popup serves all five filters, and filterType decides which panel and which tag list it
     * shows.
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
    private SelectExtension<DiscoverTjItem> tagSelectExtension;
    private SelectExtension<HousesAreaItem> areaSelectExtension;

    /**
     * Shared by the price, room, down payment and monthly tabs; onViewClicked swaps its items with
     * tagAdapter.set.
     */
    FastItemAdapter<DiscoverTjItem> tagAdapter;
    FastItemAdapter<HousesAreaItem> areaAdapter;
    /**
     * Fixed options built once in initFilterOptions. Each bound is a string, and an empty maximum
     * marks an open-ended range.
     */
    List<DiscoverTjItem> priceList = new ArrayList<>();
    List<DiscoverTjItem> roomList = new ArrayList<>();
    List<DiscoverTjItem> downPaymentList = new ArrayList<>();
    List<DiscoverTjItem> monthlyList = new ArrayList<>();

    /**
     * null means the filter is not applied. Each holds an item from its option list or, for price,
     * a new item built from the typed range.
     */
    DiscoverTjItem selectedPrice;
    DiscoverTjItem selectedRoom;
    DiscoverTjItem selectedDownPayment;
    DiscoverTjItem selectedMonthly;
    /**
     * "" means no filter tab is active; "1" area, "2" price, "3" room, "4" down payment, "5"
     * monthly.
     */
    String filterType = "";
    /**
     * Counts from 1. Load-more raises it before the request, and onError lowers it again if that
     * request fails.
     */
    int page = 1;
    /**
     * Also the threshold in GetListSuccess: a page with fewer rows than this ends paging.
     */
    int pageSize = 20;
    /**
     * The city the list and the areas were loaded for; null until the first load. HomeFragment
     * keeps the current city's id in AppConfig.cityId; onResume reloads when it has changed.
     */
    String cityId = null;
    /**
     * The city code the area filter was loaded for (AppConfig.cityCode).
     */
    String areaCityCode = "";
    /**
     * null means no area filter. Only confirm sets it, and reset or a change of city clears it.
     */
    String areaId = null;
    FastItemAdapter<HousesSqItem> subAreaAdapter;
    RecyclerView subAreaRecycler;
    /**
     * Recomputed from subAreaIdBuffer at each getdata, so it holds only for the request being
     * built.
     */
    String subAreaIds = null;
    /**
     * Holds the comma-joined ticked sub-area ids between a confirm and the next getdata. Empty
     * means no sub-area filter.
     */
    StringBuffer subAreaIdBuffer = new StringBuffer();

    @Override
    protected int setContentView() {
        return R.layout.fragment_houses;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter is created and registered before initFilterPopup, because the area
        // selection listener calls it.
        presenter = new HouseListPresenter();
        initPresenters(presenter);
        // initFilterPopup creates the adapters that AreaSuccess and AreaCsSuccess write into.
        initFilterPopup();
        initFilterOptions();
        // Tapping the mask is the way to close the popup without confirming.
        mcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(tagRecycler);
                filterPopup.dismiss();
            }
        });

        listAdapter = new FastItemAdapter<>();
        housesRv.setAdapter(listAdapter);
        housesRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Returning true marks the click as handled, so FastAdapter does no further click
        // processing for the row.
        listAdapter.withOnPreClickListener(new OnClickListener<HousesListItem>() {
            @Override
            public boolean onClick(@Nullable View v, IAdapter<HousesListItem> adapter, HousesListItem item, int position) {
                Intent intent = new Intent(getContext(), HousesDetailsActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("user", item.getUser());
                ActivityUtils.startActivity(intent);
                return true;
            }
        });

        // A refresh asks for page 1 with the current filters; a load-more asks for the next page.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getdata();
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 2 is shown, load-more asks for page 3; if that request
                // fails, onError sets page back to 2.
                page++;
                getdata();
            }
        });

        //软键盘搜索键触发查询
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etContent);
                    // A new title changes the whole result set, so the search starts over at page
                    // 1.
                    page = 1;
                    getdata();
                }
                return true;
            }
        });
    }

    /**
     * Loads the areas of the current city and the first page of its houses, as HousesActivity does
     * on start. The area and sub-area filters belong to the old city, so they are cleared.
     */
    private void loadForCity() {
        // Both the city code and the city id are remembered so that onResume can tell when either
        // one has changed.
        areaCityCode = AppConfig.cityCode;
        cityId = AppConfig.cityId;
        areaId = null;
        // Clearing the buffer drops the sub-area ids of the old city. The price, room, down
        // payment and monthly choices are kept, since they are not tied to a city.
        subAreaIdBuffer.delete(0, subAreaIdBuffer.length());
        qyTv.setText("区域");
        qyTv.setTextColor(Color.parseColor("#343434"));
        GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.xiala_icon).into(qyIv);
        // The area list comes back through AreaSuccess, which also asks for the first area's
        // sub-areas.
        presenter.loadAreaList(AppConfig.cityCode);
        page = 1;
        getdata();
    }

    /**
     * The tab is created with the other tabs when MainActivity starts, usually before the home tab
     * has located the city, so nothing is loaded until it first comes to the front. After that it
     * reloads whenever the city has changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Example: the list was loaded for city id "5"; if the home tab has since set
        // AppConfig.cityId to "7", this resume reloads. presenter stays null until initView has
        // run, so nothing loads before the views exist.
        if (presenter != null && (cityId == null || !cityId.equals(AppConfig.cityId)
                || !areaCityCode.equals(AppConfig.cityCode))) {
            loadForCity();
        }
    }

    /**
     * Runs once from initView; each list holds the options that one tab offers.
     */
    private void initFilterOptions() {
        // Price and down payment bounds are whole numbers of 万, matching the labels.
        priceList.add(newOption("50万以下", "0", "50"));
        priceList.add(newOption("50-100万", "50", "100"));
        priceList.add(newOption("100-150万", "100", "150"));
        priceList.add(newOption("150-200万", "150", "200"));
        priceList.add(newOption("200-300万", "200", "300"));
        priceList.add(newOption("300-400万", "300", "400"));
        priceList.add(newOption("400-500万", "400", "500"));
        // With an empty maximum, getdata sends only the minimum, "500".
        priceList.add(newOption("500万以上", "500", ""));

        //户型定义: getdata reads only the max field, which holds the room count.
        roomList.add(newOption("一室", "0", "1"));
        roomList.add(newOption("二室", "0", "2"));
        roomList.add(newOption("三室", "0", "3"));
        roomList.add(newOption("四室", "0", "4"));
        roomList.add(newOption("五室", "0", "5"));
        roomList.add(newOption("五室以上", "0", "6"));

        //首付
        downPaymentList.add(newOption("30万以下", "0", "30"));
        downPaymentList.add(newOption("30-50万", "30", "50"));
        downPaymentList.add(newOption("50-80万", "50", "80"));
        downPaymentList.add(newOption("80-120万", "80", "120"));
        downPaymentList.add(newOption("120-150万", "120", "150"));
        downPaymentList.add(newOption("150-200万", "150", "200"));
        downPaymentList.add(newOption("200万以上", "200", ""));

        //月供: bounds are in thousands, so 1万 is stored as "10".
        monthlyList.add(newOption("3千以下", "0", "3"));
        monthlyList.add(newOption("3-5千", "3", "5"));
        monthlyList.add(newOption("5-8千", "5", "8"));
        monthlyList.add(newOption("8-1万", "8", "10"));
        monthlyList.add(newOption("1万-1.5万", "10", "15"));
        monthlyList.add(newOption("1.5万-2万", "15", "20"));
        monthlyList.add(newOption("2万以上", "20", ""));
    }

    /**
     * Builds an unselected tag with its label and its two bounds; the same instances are reused
     * every time their tab opens.
     */
    private DiscoverTjItem newOption(String content, String minPrice, String maxPrice) {
        DiscoverTjItem item = new DiscoverTjItem();
        item.setContent(content);
        item.setMinPrice(minPrice);
        item.setMaxPrice(maxPrice);
        return item;
    }

    /**
     * Builds the shared popup: the tag grid for price, room, down payment and monthly, the area
     * and sub-area lists, and the reset and confirm buttons, all acting on the tab that filterType
     * names.
     */
    private void initFilterPopup() {
        filterPopup = new HousesPopup(getContext());
        filterPopup.setAlignBackground(true);
        filterPopup.setOutSideTouchable(true);
        // Outside taps do not dismiss the popup. It closes through the confirm button or the mask
        // views (mcView here, the bottom bar's mask through bindMaskView).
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
        // Focusing either typed field shows the keyboard and unticks any preset tag.
        // tagSelectExtension is assigned further down in this method, which finishes before the
        // popup can be shown and focused.
        minPriceEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtils.showSoftInput();
                    tagSelectExtension.deselect();
                }
            }
        });
        minPriceEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focusability is dropped when a preset tag is chosen, so it is restored here.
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
        // Tags are laid out four per row.
        tagRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        tagRecycler.setAdapter(tagAdapter);
        tagAdapter.withSelectionListener(new ISelectionListener<DiscoverTjItem>() {
            @Override
            public void onSelectionChanged(@Nullable DiscoverTjItem item, boolean selected) {
                // A preset tag and a typed range exclude each other.
                if (selected) {
                    minPriceEt.setText("");
                    maxPriceEt.setText("");
                    // Removing focusability keeps the fields from taking focus, and so from
                    // unticking the tag, until they are tapped again.
                    minPriceEt.setFocusable(false);
                    maxPriceEt.setFocusable(false);
                }
            }
        });

        areaAdapter = new FastItemAdapter<>();
        areaAdapter.withSelectable(true);
        areaAdapter.withEventHook(new HousesAreaItem.RadioButtonClickEvent());
        areaSelectExtension = areaAdapter.getExtension(SelectExtension.class);
        areaRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        areaRecycler.setAdapter(areaAdapter);
        areaAdapter.withSelectionListener(new ISelectionListener<HousesAreaItem>() {
            @Override
            public void onSelectionChanged(@Nullable HousesAreaItem item, boolean selected) {
                // Selecting an area fetches its sub-areas.
                if (selected) {
                    // The sub-areas arrive through AreaCsSuccess, which replaces the whole
                    // sub-area list and ticks only 不限.
                    presenter.loadSqList(item.getId());
                }
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears only the filter the popup shows and then reloads the list.
                if (filterType.equals("1")) { //区域
                    // The sub-area list is rebuilt as a single ticked 不限 row, which keeps the
                    // index-0 rule that the click handler relies on.
                    subAreaAdapter.clear();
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
                    page = 1;
                    getdata();
                    // Returning here keeps filterType at "1", so the area panel stays in use; the
                    // other branches go on to clear filterType and the tag ticks.
                    return;
                } else if (filterType.equals("2")) { //价格
                    // Reset acts only when a filter was applied. The popup stays open and the list
                    // reloads at once.
                    if (selectedPrice != null) {
                        selectedPrice = null;
                        maxPriceEt.setText("");
                        minPriceEt.setText("");
                        jgTv.setText("价格");
                        jgTv.setTextColor(Color.parseColor("#343434"));
                        GlideUtils.with(MyApp.getAppContext())
                                .load(R.mipmap.xiala_icon)
                                .into(pxIv);
                    }
                } else if (filterType.equals("3")) { //户型
                    if (selectedRoom != null) {
                        selectedRoom = null;
                        hxTv.setText("户型");
                        hxTv.setTextColor(Color.parseColor("#343434"));
                        GlideUtils.with(MyApp.getAppContext())
                                .load(R.mipmap.xiala_icon)
                                .into(hxIv);
                    }
                } else if (filterType.equals("4")) { //首付
                    if (selectedDownPayment != null) {
                        selectedDownPayment = null;
                        sfTv.setText("首付");
                        sfTv.setTextColor(Color.parseColor("#343434"));
                        GlideUtils.with(MyApp.getAppContext())
                                .load(R.mipmap.xiala_icon)
                                .into(sfIv);
                    }
                } else if (filterType.equals("5")) { //月供
                    if (selectedMonthly != null) {
                        selectedMonthly = null;
                        ygTv.setText("月供");
                        ygTv.setTextColor(Color.parseColor("#343434"));
                        GlideUtils.with(MyApp.getAppContext())
                                .load(R.mipmap.xiala_icon)
                                .into(ygIv);
                    }
                }
                // With filterType cleared, a later reset or confirm changes no filter until a tab
                // is chosen again.
                filterType = "";
                tagSelectExtension.deselect();
                page = 1;
                getdata();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filterType.equals("1")) { //区域
                    // Example: ticked sub-areas with ids "12" and "15" give "12,15"; if only 不限 is
                    // ticked, the buffer stays empty and getdata sends null.
                    subAreaIdBuffer.delete(0, subAreaIdBuffer.length());
                    for (HousesSqItem item : subAreaAdapter.getAdapterItems()) {
                        // The "不限" row is never sent as an id.
                        if (item.isSelected() && !item.getName().equals("不限")) {
                            if (subAreaIdBuffer.length() > 0) {
                                subAreaIdBuffer.append(",");
                            }
                            subAreaIdBuffer.append(item.getId());
                        }
                    }
                    // areaId takes the ticked area; with none ticked it keeps its previous value.
                    for (HousesAreaItem item : areaAdapter.getAdapterItems()) {
                        if (item.isSelected()) {
                            areaId = item.getId();
                            qyTv.setText(item.getName());
                            // Orange text and the up arrow mark an applied filter.
                            qyTv.setTextColor(Color.parseColor("#FFAB06"));
                            GlideUtils.with(MyApp.getAppContext())
                                    .load(R.mipmap.shangla_icon)
                                    .into(qyIv);
                        }
                    }
                } else if (filterType.equals("2")) { //价格
                    // A typed range is used only when both fields are filled; otherwise the
                    // ticked preset tag.
                    if (maxPriceEt.getText().toString().trim().equals("")
                            || minPriceEt.getText().toString().trim().equals("")) {
                        // If no tag is ticked either, selectedPrice keeps its previous value.
                        for (DiscoverTjItem item : tagAdapter.getAdapterItems()) {
                            if (item.isSelected()) {
                                selectedPrice = item;
                                break;
                            }
                        }
                    } else {
                        // Example: min "80" and max "120" make a new item labelled 80-120万, and
                        // the tag ticks are cleared so that the grid matches the typed range.
                        DiscoverTjItem priceItem = new DiscoverTjItem();
                        priceItem.setMaxPrice(maxPriceEt.getText().toString().trim());
                        priceItem.setMinPrice(minPriceEt.getText().toString().trim());
                        priceItem.setContent(minPriceEt.getText().toString().trim() + "-" + maxPriceEt.getText().toString().trim() + "万");
                        selectedPrice = priceItem;
                        tagSelectExtension.deselect();
                    }
                    if (selectedPrice != null) {
                        jgTv.setText(selectedPrice.getContent());
                        jgTv.setTextColor(Color.parseColor("#FFAB06"));
                        GlideUtils.with(MyApp.getAppContext())
                                .load(R.mipmap.shangla_icon)
                                .into(pxIv);
                    }
                } else if (filterType.equals("3")) { //户型
                    selectedRoom = firstSelectedTag(selectedRoom);
                    if (selectedRoom != null) {
                        hxTv.setText(selectedRoom.getContent());
                        hxTv.setTextColor(Color.parseColor("#FFAB06"));
                        GlideUtils.with(MyApp.getAppContext())
                                .load(R.mipmap.shangla_icon)
                                .into(hxIv);
                    }
                } else if (filterType.equals("4")) { //首付
                    selectedDownPayment = firstSelectedTag(selectedDownPayment);
                    if (selectedDownPayment != null) {
                        sfTv.setText(selectedDownPayment.getContent());
                        sfTv.setTextColor(Color.parseColor("#FFAB06"));
                        GlideUtils.with(MyApp.getAppContext())
                                .load(R.mipmap.shangla_icon)
                                .into(sfIv);
                    }
                } else if (filterType.equals("5")) { //月供
                    selectedMonthly = firstSelectedTag(selectedMonthly);
                    if (selectedMonthly != null) {
                        ygTv.setText(selectedMonthly.getContent());
                        ygTv.setTextColor(Color.parseColor("#FFAB06"));
                        GlideUtils.with(MyApp.getAppContext())
                                .load(R.mipmap.shangla_icon)
                                .into(ygIv);
                    }
                }
                // Every confirm reloads from page 1 with all the filters, not only the one just
                // changed.
                page = 1;
                getdata();
                KeyboardUtils.hideSoftInput(tagRecycler);
                filterPopup.dismiss();
            }
        });

        // Like HomeFragment's popup: the mask shows while it is open, refresh is off, and
        // MainActivity is told (type 2 = houses) so it can mask the bottom bar.
        filterPopup.setOnPopupWindowShowListener(new BasePopupWindow.OnPopupWindowShowListener() {
            @Override
            public void onShowing() {
                mcView.setVisibility(View.VISIBLE);
                srl.setEnableRefresh(false);
                EventBus.getDefault().post(new PopupStateEvent(true, 2));
            }
        });
        filterPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismiss posts the matching false event so that MainActivity can hide its mask
                // again.
                mcView.setVisibility(View.GONE);
                srl.setEnableRefresh(true);
                EventBus.getDefault().post(new PopupStateEvent(false, 2));
            }
        });

        // Sub-areas allow several ticks; index 0 always holds the "不限" row (id "0").
        subAreaAdapter = new FastItemAdapter<>();
        subAreaAdapter.withSelectable(true);
        subAreaAdapter.withEventHook(new HousesSqItem.CheckBoxClickEvent());
        // Returning true keeps FastAdapter from toggling the row itself, since this handler sets
        // every tick by hand.
        subAreaAdapter.withOnPreClickListener(new OnClickListener<HousesSqItem>() {
            @Override
            public boolean onClick(@Nullable View v, IAdapter<HousesSqItem> adapter, HousesSqItem item, int position) {
                // Ticking a real sub-area unticks "不限", and ticking "不限" unticks the others.
                if (!item.getId().equals("0")) {
                    subAreaAdapter.getAdapterItems().get(0).withSetSelected(false);
                    item.withSetSelected(!item.isSelected());
                } else {
                    item.withSetSelected(!item.isSelected());
                    for (HousesSqItem other : subAreaAdapter.getAdapterItems()) {
                        if (!other.getId().equals("0")) {
                            other.withSetSelected(false);
                        }
                    }
                }
                // At least one row stays ticked after every click.
                boolean noneSelected = true;
                for (HousesSqItem other : subAreaAdapter.getAdapterItems()) {
                    if (other.isSelected()) {
                        noneSelected = false;
                        break;
                    }
                }
                // Tapping an already ticked 不限 unticks it while nothing else is ticked, so this
                // puts its tick back.
                if (noneSelected) {
                    subAreaAdapter.getAdapterItems().get(0).withSetSelected(true);
                }
                // The ticks are changed on the items directly, so the whole list is redrawn to
                // show them.
                subAreaAdapter.notifyAdapterDataSetChanged();
                return true;
            }
        });
        subAreaRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        subAreaRecycler.setAdapter(subAreaAdapter);
    }

    /**
     * The first ticked tag, or current when none is ticked.
     */
    private DiscoverTjItem firstSelectedTag(DiscoverTjItem current) {
        for (DiscoverTjItem item : tagAdapter.getAdapterItems()) {
            if (item.isSelected()) {
                return item;
            }
        }
        return current;
    }

    /**
     * Shows the tag grid with a title and hides the area panel.
     */
    private void showFilter(String title) {
        popupTitleTv.setVisibility(View.VISIBLE);
        popupTitleTv.setText(title);
        areaLayout.setVisibility(View.GONE);
        tagRecycler.setVisibility(View.VISIBLE);
        // If the popup is already open, only its content changes; switching tabs does not close
        // and reopen it.
        if (!filterPopup.isShowing()) {
            filterPopup.showPopupWindow(tjqyLl);
        }
    }

    /**
     * Builds one query from every filter at once for the current page. Blank search text and an
     * empty sub-area buffer are sent as null.
     */
    public void getdata() {
        // Blank search text is sent as null, so no title filter applies.
        String title = etContent.getText().toString().trim().equals("") ? null : etContent.getText().toString().trim();
        if (!subAreaIdBuffer.toString().equals("")) {
            subAreaIds = subAreaIdBuffer.toString();
        } else {
            subAreaIds = null;
        }

        //价格
        String minPrice = null;
        String maxPrice = null;
        // For a preset range both bounds are sent, e.g. "50" and "100" for 50-100万; a typed range
        // always fills both.
        if (selectedPrice != null) {
            if (selectedPrice.getMinPrice().equals("")) {
                maxPrice = selectedPrice.getMaxPrice();
            } else {
                minPrice = selectedPrice.getMinPrice();
                maxPrice = selectedPrice.getMaxPrice();
            }
        }

        //房屋户型: only the room count is sent
        String roomCount = null;
        if (selectedRoom != null) {
            // Only the upper field is read, so 三室 sends "3".
            roomCount = selectedRoom.getMaxPrice();
        }

        //首付信息
        String downPaymentMin = null;
        String downPaymentMax = null;
        if (selectedDownPayment != null) {
            if (selectedDownPayment.getMinPrice().equals("")) {
                downPaymentMax = selectedDownPayment.getMaxPrice();
            } else {
                downPaymentMin = selectedDownPayment.getMinPrice();
                downPaymentMax = selectedDownPayment.getMaxPrice();
            }
        }

        //月供
        String monthlyMin = null;
        String monthlyMax = null;
        if (selectedMonthly != null) {
            if (selectedMonthly.getMinPrice().equals("")) {
                monthlyMax = selectedMonthly.getMaxPrice();
            } else {
                monthlyMin = selectedMonthly.getMinPrice();
                monthlyMax = selectedMonthly.getMaxPrice();
            }
        }

        // The last argument is true only for pages after the first.
        presenter.loadHousesList(page, pageSize, title, cityId, areaId, subAreaIds,
                minPrice, maxPrice, roomCount, downPaymentMin, downPaymentMax, monthlyMin, monthlyMax, page > 1);
    }

    @Override
    public void AreaSuccess(List<HousesAreaItem> list) {
        // The first area's sub-areas are loaded so that the sub-area list is filled before any
        // area is ticked. An empty area list sends no request and leaves the old sub-areas in
        // place.
        areaAdapter.set(list);
        if (list.size() > 0) {
            presenter.loadSqList(list.get(0).getId());
        }
    }

    @Override
    public void AreaCsSuccess(List<HousesSqItem> list) {
        // A ticked "不限" row goes in at index 0, as the sub-area click handler expects.
        HousesSqItem subItem = new HousesSqItem();
        subItem.setId("0");
        subItem.setName("不限");
        subItem.withSetSelected(true);
        list.add(0, subItem);
        subAreaAdapter.set(list);
    }

    @Override
    public void GetListSuccess(List<HousesListItem> list) {
        hideLoading();
        // Page 1 replaces the list, later pages are appended. A page shorter than pageSize means
        // there is nothing more to load.
        if (page == 1) {
            // Page 1 turns load-more back on, since an earlier short page may have switched it
            // off.
            srl.setNoMoreData(false);
            if (srl.isRefreshing()) {
                srl.finishRefresh();
            }
            listAdapter.set(list);
            // mStatusLayout comes from the base class and is checked for null; a first page with
            // no rows shows the empty layout.
            if (mStatusLayout != null) {
                if (list.size() >= 1) {
                    mStatusLayout.showContentLayout();
                } else {
                    mStatusLayout.showEmptyLayout();
                }
            }
        } else {
            srl.finishLoadMore();
            listAdapter.add(list);
        }
        // Example: with pageSize 20, a page of 7 rows ends paging. A full page of exactly 20
        // leaves load-more on, and the next, empty page then ends it.
        if (list.size() < pageSize) {
            srl.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onError(ApiException e) {
        // A failed request must not leave the header or footer spinning; a failed load-more
        // stays on the same page number.
        if (srl.isRefreshing()) {
            srl.finishRefresh(false);
        }
        if (srl.isLoading()) {
            srl.finishLoadMore(false);
            page--;
        }
    }

    /**
     * Shows or hides a mask view (MainActivity's, over the bottom bar) while the filter popup is
     * open; tapping it closes the popup. Mirrors HomeFragment.setViewVisible.
     */
    public void bindMaskView(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        // The listener is set again on every call, replacing the previous one. It closes the
        // popup, whose dismiss listener posts the event that hides the mask.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(tagRecycler);
                filterPopup.dismiss();
            }
        });
    }

    /**
     * Each tab sets filterType before its content is shown. The area tab hides the tag grid and
     * title and shows the area panel instead.
     */
    @OnClick({R.id.hx_bt, R.id.qy_bt, R.id.px_bt, R.id.sf_bt, R.id.yg_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hx_bt:
                filterType = "3";
                priceLayout.setVisibility(View.GONE);
                showFilter("户型选择");
                // Each tab replaces the grid with its own option list, and the items are the same
                // instances every time.
                tagAdapter.set(roomList);
                break;
            // The area tab uses areaLayout instead of the tag grid; AreaSuccess and AreaCsSuccess
            // have already filled its lists.
            case R.id.qy_bt:  //区域
                filterType = "1";
                areaLayout.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.GONE);
                popupTitleTv.setVisibility(View.GONE);
                tagRecycler.setVisibility(View.GONE);
                if (!filterPopup.isShowing()) {
                    filterPopup.showPopupWindow(tjqyLl);
                }
                break;
            case R.id.px_bt:
                areaLayout.setVisibility(View.GONE);
                filterType = "2";
                // Only the price tab shows the typed range fields.
                priceLayout.setVisibility(View.VISIBLE);
                showFilter("价格区间");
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
            default:
                break;
        }
    }
}
