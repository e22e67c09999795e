/*
 * Drives the home feed screen: it locates the device, turns the district code into a city code,
 * and loads weather, areas, adverts, categories and a paged list of notes for that city.
 * MainPresenter, created in initView, delivers each reply through the HomeView callbacks at the
 * end of the class, and AreaListSuccess starts the note search that fills the feed. The search
 * reads fields shared across the class: category, parent, area, sort and filter ids, page number
 * and the search text. Static AppConfig fields carry the last fix, city code, name and ids.
 * Location runs one fix per startLocation call, so onResume, pull-to-refresh and
 * StartLocationEvent each request a new fix, and the first usable fix loads the city's data. One
 * popup is shared by the area, sort and filter tabs, and EventBus events restart the search or
 * re-request location.
 */
package com.garvetia.bqr.ui.fragment.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.ISelectionListener;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.garvetia.bqr.MyApp;
import com.garvetia.bqr.R;
import com.garvetia.bqr.adapter.SlideshowAdapter;
import com.garvetia.bqr.base.LazyBaseFragment;
import com.garvetia.bqr.bean.AdvertBean;
import com.garvetia.bqr.bean.AreaItem;
import com.garvetia.bqr.bean.CategoryItem;
import com.garvetia.bqr.bean.EwmBean;
import com.garvetia.bqr.bean.NoteItem;
import com.garvetia.bqr.bean.UserBean;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.contract.HomeContract;
import com.garvetia.bqr.event.NotePraiseEvent;
import com.garvetia.bqr.event.StartLocationEvent;
import com.garvetia.bqr.event.CityChangedEvent;
import com.garvetia.bqr.event.NetworkCheckEvent;
import com.garvetia.bqr.event.PopupStateEvent;
import com.garvetia.bqr.event.NotePublishedEvent;
import com.garvetia.bqr.http.GlideUtils;
import com.garvetia.bqr.log.AppLog;
import com.garvetia.bqr.popup.HomePopup;
import com.garvetia.bqr.presenter.MainPresenter;
import com.garvetia.bqr.ui.activity.home.HuoDongActivity;
import com.garvetia.bqr.ui.activity.home.NoteTextActivity;
import com.garvetia.bqr.ui.activity.home.NoteVideoActivity;
import com.garvetia.bqr.ui.activity.home.ZxingActivity;
import com.garvetia.bqr.ui.activity.houses.HousesDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements HomeContract.HomeView so the presenter passed to initPresenters can hand back
 * categories, notes, areas, adverts, the user and the QR code through the callbacks below.
 */
public class HomeFragment extends LazyBaseFragment implements HomeContract.HomeView {

    /**
     * ButterKnife binds these views to ids in R.layout.fragment_home, the layout returned by
     * setContentView; they are used from initView onward.
     */
    @BindView(R.id.status_layout)
    LinearLayout statusLayout;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.zxing_bt)
    LinearLayout zxingBt;
    @BindView(R.id.fj_tv)
    TextView fjTv;
    @BindView(R.id.fj_iv)
    ImageView fjIv;
    @BindView(R.id.fj_bt)
    LinearLayout fjBt;
    @BindView(R.id.home_bga)
    Banner homeBga;
    @BindView(R.id.bjfl_rv)
    RecyclerView bjflRv;

    @BindView(R.id.cx_ll)
    LinearLayout cxLl;
    @BindView(R.id.bj_rv)
    RecyclerView bjRv;
    @BindView(R.id.tx_iv)
    ImageView txIv;
    @BindView(R.id.wd_tv)
    TextView wdTv;
    @BindView(R.id.tq_iv)
    ImageView tqIv;
    @BindView(R.id.tj_ll)
    LinearLayout tjLl;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.v_iv)
    ImageView vIv;
    @BindView(R.id.sx_tv)
    TextView sxTv;
    @BindView(R.id.sx_iv)
    ImageView sxIv;
    @BindView(R.id.sx_bt)
    LinearLayout sxBt;
    @BindView(R.id.px_tv)
    TextView pxTv;
    @BindView(R.id.px_iv)
    ImageView pxIv;
    @BindView(R.id.px_bt)
    LinearLayout pxBt;
    @BindView(R.id.mc_view)
    View mcView;

    /**
     * The list inside the shared popup. onViewClicked swaps its adapter between the area, sort and
     * filter adapters and resets its height on every tab tap.
     */
    RecyclerView popupRv;
    /**
     * Replaced by AreaListSuccess with the reply plus a leading "附近" entry. The area tab shows it
     * and reads its size to pick the popup height.
     */
    List<AreaItem> fjAreaList = new ArrayList<>();
    RecyclerView cityRv;
    RecyclerView areaRv;
    LinearLayout tjPopLayout;

    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient locationClient = null;

    /**
     * Receives each fix. It stores the fix, sets the presenter's city, and derives a city code
     * from the district code. Only the first fix that carries a non-empty code loads the city
     * name, weather, areas and adverts. A later fix only refreshes adCode.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            //存起来
            AppConfig.lastLocation = aMapLocation;
            //请求区域
            if (aMapLocation.getAdCode() != null && !aMapLocation.getAdCode().equals("")){
                // The city is set with the raw district code, before the last two
                // characters are zeroed below.
                presenter.setCity(aMapLocation.getAdCode());
            }
            // A failed or partial fix may carry no district code, and then no city code follows.
            if (aMapLocation.getAdCode() == null) {
                return;
            }

            //行政区编码后两位置0，得到城市编码
            char[] chars = aMapLocation.getAdCode().toCharArray();
            // Replaces the last two characters of the district code with "0". For example "442001"
            // becomes "442000". A one-character code becomes "0", and an empty code yields an
            // empty string.
            StringBuffer sb = new StringBuffer();
            for (int i = 0;i < chars.length;i++){
                if (i == chars.length - 1){
                    sb.append("0");
                } else  if (i == chars.length - 2){
                    sb.append("0");
                } else {
                    sb.append(chars[i]);
                }
            }

            //首次定位时加载城市数据
            if ("".equals(adCode)) {
                if (!aMapLocation.getAdCode().equals("")) {
                    String message = aMapLocation.getCity();
                    // The shown name keeps at most four characters and drops a trailing "市". For
                    // "中山市" (3 chars) the else branch gives "中山". For "乌鲁木齐市" (5 chars) the cut
                    // gives "乌鲁木齐", whose last char is not "市", so it stays.
                    if (message.length() > 4) {
                        //截取四位
                        message = message.substring(0, 4);
                        //后一位
                        String firstCity = message.substring(message.length() - 1, message.length());
                        //如果第一个位市
                        if (firstCity.equals("市")) {
                            message = message.substring(0, message.length() - 1);
                        }
                    } else {
                        //后一位
                        String firstCity = message.substring(message.length() - 1, message.length());
                        //如果第一个位市
                        if (firstCity.equals("市")) {
                            message = message.substring(0, message.length() - 1);
                        }
                    }
                    AppConfig.cityName = message;
                    cityTv.setText(message);

                    // The zeroed code, not the raw district code, becomes adCode. That is the
                    // value AreaListSuccess compares replies against and the one the city picker
                    // shows as the located city.
                    adCode = sb.toString();
                    // Reaches onRefreshEvent, which resets to page 1 and searches with the current
                    // filters.
                    EventBus.getDefault().post(new CityChangedEvent());
                    //存
                    SPUtils.getInstance().put("GdCode", adCode);
                    // The full city name, including any "市", is what goes under "CityName" and to
                    // the weather search. Only the displayed name and AppConfig.cityName are
                    // trimmed.
                    SPUtils.getInstance().put("CityName", aMapLocation.getCity());
                    //加载天气情况
                    loadWeather(aMapLocation.getCity());

                    // AppConfig.cityCode is the code the pull-to-refresh listener passes to loadAreaList and
                    // loadAdverts, so it is set together with adCode here.
                    AppConfig.cityCode = adCode;
                    // Its reply arrives in AreaListSuccess, which rebuilds the area tab and
                    // searches again from page 1.
                    presenter.loadAreaList(adCode);

                    //广告
                    presenter.loadAdverts(adCode);
                }
            } else {
                // Later fixes keep the name, weather, areas and adverts as they were and only
                // refresh the derived code.
                adCode = sb.toString();
            }
        }
    };

    /**
     * 声明AMapLocationClientOption对象
     */
    public AMapLocationClientOption locationOption = null;

    /**
     * One popup serves all three tabs. Its show and dismiss listeners, set in initPopup, toggle
     * the mask view, pull-to-refresh and the PopupStateEvent pair.
     */
    HomePopup homePopup;
    /**
     * The area, sort and filter adapters take turns in popupRv. The category adapter drives the
     * horizontal tabs in bjflRv, and the note adapter fills the two-column feed in bjRv.
     */
    FastItemAdapter<AreaItem> areaAdapter;
    FastItemAdapter<AreaItem> sxAdapter;
    FastItemAdapter<AreaItem> pxAdapter;
    FastItemAdapter<CategoryItem> categoryAdapter;
    FastItemAdapter<NoteItem> noteAdapter;

    /**
     * Created in initView. Every load and search goes through it, and its replies come back in the
     * callbacks below.
     */
    MainPresenter presenter;

    /**
     * The located city code: empty until the first fix with a district code, then the zeroed code.
     * A city pick leaves it unchanged.
     */
    String adCode = "";
    /**
     * Empty means the "附近" entry is chosen. That is the state AreaListSuccess resets to, and it
     * makes searchNotes send coordinates.
     */
    String areaId = "";
    /**
     * Empty for the default sort and filter entries. updateTabStyles and the dismiss listener bold
     * a tab only when its id is non-empty or the tab is open.
     */
    String sortId = "";
    String filterId = "";
    /**
     * "0" is the "推荐" category that CategoryListSuccess inserts first and selects.
     */
    String categoryId = "0";
    /**
     * Taken from the pid of the first real area in AreaListSuccess. Until the first area reply it
     * stays empty, and it keeps its old value when a reply has no areas.
     */
    String parentId = "";

    /**
     * Sends the search text and every current id with the page values to the presenter, which
     * answers in NoteListSuccess. Coordinates go out only when no area is chosen or sortId is "1",
     * and only if a fix exists. In every other case both are empty strings.
     */
    private void searchNotes(){
        if ("".equals(areaId) || "1".equals(sortId)){
            // AppConfig.lastLocation stays null until the listener's first fix, so a search before
            // that falls to the branch with empty coordinates.
            if (AppConfig.lastLocation != null){
                presenter.searchNotes(etContent.getText().toString().trim(),
                        categoryId,
                        parentId,
                        areaId,
                        sortId,
                        AppConfig.lastLocation.getLongitude() +"",
                        AppConfig.lastLocation.getLatitude() +"",
                        pageNum +"",
                        pageSize +"",
                        filterId);
            } else {
                presenter.searchNotes(etContent.getText().toString().trim(),
                        categoryId,
                        parentId,
                        areaId,
                        sortId,
                        "",
                        "",
                        pageNum +"",
                        pageSize +"",
                        filterId);
            }

        } else {
            // With an area chosen and any sortId other than "1", the call carries empty longitude
            // and latitude, just like the branch for no fix.
            presenter.searchNotes(etContent.getText().toString().trim(),
                    categoryId,
                    parentId,
                    areaId,
                    sortId,
                    "",
                    "",
                    pageNum +"",
                    pageSize +"",
                    filterId);
        }
    }

    /**
     * 初始化定位
     *
     */
    private void startLocation() {
        //初始化client
        locationClient = new AMapLocationClient(MyApp.getAppContext());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息（默认返回地址信息）
        locationOption.setNeedAddress(true);

        // Once-location mode makes each startLocation call yield a single fix. That is why
        // onResume, pull-to-refresh and StartLocationEvent call startLocation again on the same
        // client.
        locationOption.setOnceLocation(true);

        // 设置定位参数
        locationClient.setLocationOption(locationOption);

        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Runs an asynchronous live-weather query for the given city name. The callback sets the
     * temperature text and picks one icon for tqIv from keywords in the weather description. The
     * forecast callback is left empty.
     */
    private void loadWeather(String message){
        WeatherSearchQuery mquery;

        WeatherSearch mweathersearch;
        //检索参数为城市和天气类型，实时天气为1、天气预报为2
        mquery = new WeatherSearchQuery(message, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        mweathersearch=new WeatherSearch(getContext());
        mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int i) {
                // Only result code 1000 with a live result is handled. Any other reply leaves the
                // temperature and icon as they were.
                if(i==1000){
                    if(weatherLiveResult!=null&&weatherLiveResult.getLiveResult()!=null){
                        LocalWeatherLive weatherlive = weatherLiveResult.getLiveResult();
                        if (weatherlive.getTemperature() != null){
                            wdTv.setText(weatherlive.getTemperature()+"℃");
                        }else return;

                        // Order matters because several descriptions contain more than one
                        // keyword. "雷阵雨" has both 雷 and 雨, so it must hit the combined test first.
                        // "晴间多云" contains 多云 and 晴, so it must be tested before either.
                        if (weatherlive.getWeather().indexOf("雨") != -1
                                && weatherlive.getWeather().indexOf("雷") != -1){
                            GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.leiyu).into(tqIv);
                        } else if (weatherlive.getWeather().indexOf("晴间多云") != -1
                                || weatherlive.getWeather().indexOf("少云") != -1){
                            //晴间多云
                            GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.yingtiant).into(tqIv);
                        } else if (weatherlive.getWeather().indexOf("多云") != -1
                                || weatherlive.getWeather().indexOf("阴") != -1){
                            //多云
                            GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.yintian).into(tqIv);
                        } else if (weatherlive.getWeather().indexOf("雷") != -1){
                            //打雷
                            GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.dalei).into(tqIv);
                        } else if (weatherlive.getWeather().indexOf("雨") != -1){
                            //下雨
                            GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.yutian).into(tqIv);
                        } else if (weatherlive.getWeather().indexOf("雪") != -1){
                            //下雪
                            GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.bingbao).into(tqIv);
                        } else if (weatherlive.getWeather().indexOf("晴") != -1){
                            //晴天
                            GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.qingtian).into(tqIv);
                        } else if (weatherlive.getWeather().indexOf("风") != -1 || weatherlive.getWeather().indexOf("霾") != -1){
                            //风、雾霾
                            GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.wumai).into(tqIv);
                        }  else {
                            //阴天
                            GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.yintian).into(tqIv);
                        }

                        // Between 18:00 and midnight the night icon is requested after the weather
                        // icon, into the same view, so it is the last request made.
                        if (isNightTime()){
                            GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.yewan).into(tqIv);
                        }
                    }
                }
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

            }
        });
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    /**
     * code names the tab just opened: "1" for area, "2" for sort, "3" for filter. A tab whose id
     * is empty is bold with the up arrow only while it is the open tab, and grey otherwise. A tab
     * with a chosen id stays bold either way.
     */
    private void updateTabStyles(String code) {
        // 更新附近样式
        if (areaId.equals("")) {
            if(code.equals("1")) {
                fjTv.setTextColor(Color.parseColor("#000000"));
                fjTv.setTypeface(Typeface.DEFAULT_BOLD);
                GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.shangla_icon).into(fjIv);
            } else {
                fjTv.setTextColor(Color.parseColor("#999999"));
                fjTv.setTypeface(Typeface.DEFAULT);
                GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.xiala_icon).into(fjIv);
            }
        }

        // 更新排序样式
        if (sortId.equals("")) {
            if(code.equals("2")) {
                pxTv.setTextColor(Color.parseColor("#000000"));
                pxTv.setTypeface(Typeface.DEFAULT_BOLD);
                GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.shangla_icon).into(pxIv);
            } else {
                pxTv.setTextColor(Color.parseColor("#999999"));
                pxTv.setTypeface(Typeface.DEFAULT);
                GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.xiala_icon).into(pxIv);
            }
        }

        // 更新筛选样式
        if (filterId.equals("")) {
            if(code.equals("3")) {
                sxTv.setTextColor(Color.parseColor("#000000"));
                sxTv.setTypeface(Typeface.DEFAULT_BOLD);
                GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.shangla_icon).into(sxIv);
            } else {
                sxTv.setTextColor(Color.parseColor("#999999"));
                sxTv.setTypeface(Typeface.DEFAULT);
                GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.xiala_icon).into(sxIv);
            }
        }

        // These three checks run after the branches above and bold any tab with a chosen id. For
        // example, with sortId empty, filterId "0" and code "2", both the sort and filter tabs end
        // up bold.
        if (!sortId.equals("")) {
            pxTv.setTextColor(Color.parseColor("#000000"));
            pxTv.setTypeface(Typeface.DEFAULT_BOLD);

            GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.shangla_icon).into(pxIv);
        }

        if(!filterId.equals("")){
            sxTv.setTextColor(Color.parseColor("#000000"));
            sxTv.setTypeface(Typeface.DEFAULT_BOLD);

            GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.shangla_icon).into(sxIv);
        }

        if(!areaId.equals("")){
            fjTv.setTextColor(Color.parseColor("#000000"));
            fjTv.setTypeface(Typeface.DEFAULT_BOLD);
            GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.shangla_icon).into(fjIv);
        }
    }

    /**
     * Asks for a new fix each time the fragment resumes. locationClient is created only in
     * startLocation, which initView calls, so this needs initView to have run first.
     */
    @Override
    public void onResume() {
        super.onResume();
        //开启定位
        locationClient.startLocation();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter must exist before anything below, since every load and the location
        // listener call it.
        presenter = new MainPresenter();
        initPresenters(presenter);

        // User info, the QR code and categories do not depend on a city, so they are requested at
        // once, unlike the area list and adverts.
        presenter.loadUserInfo();
        presenter.loadQrCode();
        presenter.loadCategories();

        // Uses the same "GdCode" key that the location listener and the city picker save to.
        AppConfig.cityCode = SPUtils.getInstance().getString("GdCode","442000");

        // The area list and adverts are requested here only when the "GdCode" lookup returns its default
        // "442000". For any other value they wait for the first location fix or a city pick, both
        // of which request them.
        if (SPUtils.getInstance().getString("GdCode","442000").equals("442000")){
            presenter.loadAreaList(SPUtils.getInstance().getString("GdCode","442000"));
            presenter.loadAdverts(SPUtils.getInstance().getString("GdCode","442000"));
            // The name is trimmed by the same rule as in the location listener and the city
            // picker: at most four characters, then no trailing "市".
            String message = SPUtils.getInstance().getString("CityName","中山市");
            if (message.length() > 4) {
                //截取四位
                message = message.substring(0, 4);
                //后一位
                String firstCity = message.substring(message.length() - 1, message.length());
                //如果第一个位市
                if (firstCity.equals("市")) {
                    message = message.substring(0, message.length() - 1);
                }
            } else {
                //后一位
                String firstCity = message.substring(message.length() - 1, message.length());
                //如果第一个位市
                if (firstCity.equals("市")) {
                    message = message.substring(0, message.length() - 1);
                }
            }
            AppConfig.cityName = message;
            cityTv.setText(message);

            //加载天气情况
            loadWeather(SPUtils.getInstance().getString("CityName","中山市"));
        }

        // initPopup creates the popup, its adapters and popupRv before any tab tap reaches
        // onViewClicked. startLocation creates the client that onResume and the refresh handler
        // reuse.
        initPopup();
        startLocation();

        // A refresh starts again from page 1 and asks for a new fix. This handler does not call
        // searchNotes; AreaListSuccess does. The area list and adverts use AppConfig.cityCode, the last located or
        // picked city code.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新重新加载
                pageNum = 1;

                // The refreshing state lasts until NoteListSuccess. That reply comes from the
                // search AreaListSuccess starts after the area list returns, so that call ends the
                // refresh.
                locationClient.startLocation();
                presenter.loadUserInfo();
                presenter.loadAreaList(AppConfig.cityCode);
                presenter.loadAdverts(AppConfig.cityCode);
            }
        });

        // Load-more starts disabled to match the default "推荐" category. The category selection
        // listener turns it on for other categories.
        srl.setEnableLoadMore(false);
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page. NoteListSuccess sees the loading state and appends the
                // reply to the notes already shown.
                pageNum++;
                searchNotes();
            }
        });

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etContent);
                    pageNum = 1;
                    searchNotes();
                }
                // Returning true consumes every editor action, not only search. A new search
                // starts at page 1.
                return true;
            }
        });
    }

    /**
     * Opens the city picker after a delay of 1000 ms. The Handler is created with no looper
     * argument, so it runs on the calling thread's looper. The caller has already checked that
     * AppConfig.lastLocation is set, which the located-city entry needs.
     */
    private void showCityPicker() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the loading state that onViewClicked showed before the permission check.
                hideLoading();
                CityPicker.from(HomeFragment.this)
                        .enableAnimation(true)
                        .setLocatedCity(new LocatedCity(AppConfig.lastLocation.getCity(),AppConfig.lastLocation.getProvince(),adCode))
                        .setOnPickListener(new OnPickListener() {

                            @Override
                            public void onPick(int position, City data) {
                                // The same four-character, no-trailing-"市" trimming as elsewhere.
                                // Weather and the "CityName" store still get the full picked name.
                                String message = data.getName();
                                if (data.getName().length() > 4) {
                                    //截取四位
                                    message = message.substring(0, 4);
                                    //后一位
                                    String firstCity = message.substring(message.length() - 1, message.length());
                                    //如果第一个位市
                                    if (firstCity.equals("市")) {
                                        message = message.substring(0, message.length() - 1);
                                    }
                                } else {
                                    //后一位
                                    String firstCity = message.substring(message.length() - 1, message.length());
                                    //如果第一个位市
                                    if (firstCity.equals("市")) {
                                        message = message.substring(0, message.length() - 1);
                                    }
                                }

                                AppConfig.cityName = message;
                                cityTv.setText(message);
                                loadWeather(data.getName());

                                // The picked city's code goes to AppConfig.cityCode and "GdCode", but
                                // adCode keeps the located code. So onStatusEvent and
                                // AreaListSuccess still send or compare against the located one.
                                AppConfig.cityCode = data.getCode();
                                // Both replies come back for the picked code: AreaListSuccess
                                // searches from page 1, and AdvertListSuccess replaces the banner.
                                presenter.loadAreaList(data.getCode());
                                presenter.loadAdverts(data.getCode());

                                SPUtils.getInstance().put("GdCode", data.getCode());
                                SPUtils.getInstance().put("CityName", data.getName());
                                AppLog.log("GdCode",SPUtils.getInstance().getString("GdCode","442000"));
                                // Also reaches onRefreshEvent, which starts its own page-1 search
                                // in addition to the one AreaListSuccess will start.
                                EventBus.getDefault().post(new CityChangedEvent());
                            }



                            @Override
                            public void onLocate() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .show();
            }
        }, 1000);

    }

    /**
     * 初始化区域、排序、筛选弹框
     */
    private void initPopup() {
        // Builds the shared popup, its show and dismiss behaviour, the mask view, the three tab
        // adapters with their selection listeners, and the fixed sort and filter entries. It also
        // sets up the banner indicator, the category tabs and the note feed.
        homePopup = new HomePopup(getContext());
        homePopup.setAlignBackground(true);
        homePopup.setOutSideTouchable(true);
        // Touches outside do not dismiss the popup. Instead mcView, made visible while it shows,
        // dismisses it on a click.
        homePopup.setOutSideDismiss(false);

        // Shows the mask and disables pull-to-refresh while the popup is up. A PopupStateEvent
        // with true goes out on every show, and one with false on every dismiss.
        homePopup.setOnPopupWindowShowListener(new BasePopupWindow.OnPopupWindowShowListener() {
            @Override
            public void onShowing() {
                mcView.setVisibility(View.VISIBLE);
                // setEnableRefresh(false) here is undone in the dismiss listener. The PopupStateEvent
                // pair likewise marks open and closed.
                srl.setEnableRefresh(false);

                EventBus.getDefault().post(new PopupStateEvent(true, 1));
            }
        });

        // On dismiss, each tab is restyled from its own id alone. A chosen id leaves it bold with
        // the up arrow, and an empty one grey with the down arrow, whichever tab was open.
        homePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mcView.setVisibility(View.GONE);
                srl.setEnableRefresh(true);

                // 重置所有样式
                if (!areaId.equals("")) {
                    fjTv.setTextColor(Color.parseColor("#000000"));
                    fjTv.setTypeface(Typeface.DEFAULT_BOLD);
                    GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.shangla_icon).into(fjIv);

                } else {
                    fjTv.setTextColor(Color.parseColor("#999999"));
                    fjTv.setTypeface(Typeface.DEFAULT);
                    GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.xiala_icon).into(fjIv);

                }
                if (!sortId.equals("")) {
                    pxTv.setTextColor(Color.parseColor("#000000"));
                    pxTv.setTypeface(Typeface.DEFAULT_BOLD);
                    GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.shangla_icon).into(pxIv);
                } else {
                    pxTv.setTextColor(Color.parseColor("#999999"));
                    pxTv.setTypeface(Typeface.DEFAULT);
                    GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.xiala_icon).into(pxIv);
                }

                if(!filterId.equals("")){
                    sxTv.setTextColor(Color.parseColor("#000000"));
                    sxTv.setTypeface(Typeface.DEFAULT_BOLD);
                    GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.shangla_icon).into(sxIv);
                } else {
                    sxTv.setTextColor(Color.parseColor("#999999"));
                    sxTv.setTypeface(Typeface.DEFAULT);
                    GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.xiala_icon).into(sxIv);
                }
                EventBus.getDefault().post(new PopupStateEvent(false, 1));
            }
        });

        mcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePopup.dismiss();
            }
        });

        // The popup's content view holds the list and other views. They are looked up once here
        // and reused for every tab.
        View view = homePopup.getContentView();
        popupRv = view.findViewById(R.id.sf_rv);
        cityRv = view.findViewById(R.id.city_rv);
        tjPopLayout = view.findViewById(R.id.tj_pop);

        // 初始化区域数据
        areaAdapter = new FastItemAdapter<>();
        // Each of the three tab adapters follows the same pattern: when an item becomes selected,
        // its id goes into the matching field, the tab shows its name, the feed restarts at page 1
        // and the popup closes. Deselection events are ignored.
        areaAdapter.withSelectable(true);
        areaAdapter.withEventHook(new AreaItem.RadioButtonClickEvent());
        areaAdapter.withSelectionListener(new ISelectionListener<AreaItem>() {
            @Override
            public void onSelectionChanged(@Nullable AreaItem item, boolean selected) {
                if (selected) {
                    areaId = item.getId();
                    fjTv.setText(item.getName());
                    pageNum = 1;
                    searchNotes();
                    homePopup.dismiss();
                }
            }
        });

        // 初始化排序数据
        pxAdapter = new FastItemAdapter<>();
        pxAdapter.withSelectable(true);
        pxAdapter.withEventHook(new AreaItem.RadioButtonClickEvent());
        pxAdapter.withSelectionListener(new ISelectionListener<AreaItem>() {
            @Override
            public void onSelectionChanged(@Nullable AreaItem item, boolean selected) {
                if (selected) {
                    sortId = item.getId();
                    pxTv.setText(item.getName());
                    pageNum = 1;
                    searchNotes();
                    homePopup.dismiss();
                }
            }
        });

        // The sort entries are fixed here with ids "" and "0" to "3". The empty-id entry starts
        // selected, matching sortId's initial empty value.
        AreaItem sorta = new AreaItem();
        sorta.setId("");
        sorta.setName("智能排序");
        sorta.withSetSelected(true);

        AreaItem sortb = new AreaItem();
        sortb.setId("0");
        sortb.setName("离我最近");

        AreaItem sortc = new AreaItem();
        sortc.setId("1");
        sortc.setName("评论最多");

        AreaItem sortd = new AreaItem();
        sortd.setId("2");
        sortd.setName("点赞最多");

        AreaItem sorti = new AreaItem();
        sorti.setId("3");
        sorti.setName("收藏最多");

        // sortItems is declared lower down, with the other page variables. Because initPopup runs
        // only once, these entries are added only once.
        sortItems.add(sorta);
        sortItems.add(sortb);
        sortItems.add(sortc);
        sortItems.add(sortd);
        sortItems.add(sorti);

        // 初始化筛选
        sxAdapter = new FastItemAdapter<>();
        sxAdapter.withSelectable(true);
        sxAdapter.withEventHook(new AreaItem.RadioButtonClickEvent());
        sxAdapter.withSelectionListener(new ISelectionListener<AreaItem>() {
            @Override
            public void onSelectionChanged(@Nullable AreaItem item, boolean selected) {
                if (selected) {
                    filterId = item.getId();
                    sxTv.setText(item.getName());
                    pageNum = 1;
                    searchNotes();
                    homePopup.dismiss();
                }
            }
        });

        // Filter entries have ids "", "0" and "1". The empty-id entry starts selected, matching
        // filterId's initial value.
        AreaItem sxa = new AreaItem();
        sxa.setId("");
        sxa.setName("全部笔记");
        sxa.withSetSelected(true);

        AreaItem sxb = new AreaItem();
        sxb.setId("0");
        sxb.setName("普通笔记");

        AreaItem sxc = new AreaItem();
        sxc.setId("1");
        sxc.setName("视频笔记");

        filterItems.add(sxa);
        filterItems.add(sxb);
        filterItems.add(sxc);

        // Two indicators are set in turn on the same banner, the circle one last.
        homeBga.setIndicator(new RectangleIndicator(getContext()));
        //banner 指示器（小圆点）
        homeBga.setIndicator(new CircleIndicator(getContext()));

        // Category tabs scroll horizontally. Their items come from CategoryListSuccess, and
        // selecting one resets to page 1 and searches.
        categoryAdapter = new FastItemAdapter<>();
        categoryAdapter.withEventHook(new CategoryItem.RadioButtonClickEvent());
        categoryAdapter.withSelectable(true);
        // Category "0" is the "推荐" entry inserted by CategoryListSuccess. It turns load-more off
        // with setEnableLoadMore(false), and every other category turns it on, before searching from page 1.
        categoryAdapter.withSelectionListener(new ISelectionListener<CategoryItem>() {
            @Override
            public void onSelectionChanged(@Nullable CategoryItem item, boolean selected) {
                if (selected) {
                    if (item.getId().equals("0")){
                        //禁止上拉加载
                        srl.setEnableLoadMore(false);
                    } else {
                        //恢复上拉加载
                        srl.setEnableLoadMore(true);
                    }

                    categoryId = item.getId();
                    pageNum = 1;
                    searchNotes();
                }
            }
        });
        bjflRv.setAdapter(categoryAdapter);
        LinearLayoutManager bjManager = new LinearLayoutManager(getContext());
        bjManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bjflRv.setLayoutManager(bjManager);


        // 笔记列表
        noteAdapter = new FastItemAdapter<>();
        // A note of type "1" opens the video page with its id and file path. Any other type opens
        // the text page with its id only. Returning true marks the click as handled.
        noteAdapter.withOnClickListener(new OnClickListener<NoteItem>() {
            @Override
            public boolean onClick(@Nullable View view, IAdapter<NoteItem> adapter, NoteItem item, int position) {
                Bundle bundle = new Bundle();
                // 判断视频或者笔记
                if (item.getTypes().equals("1")){
                    bundle.putString("id", item.getId());
                    bundle.putString("path", item.getFilePath());
                    com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, NoteVideoActivity.class);
                } else {
                    bundle.putString("id", item.getId());
                    com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, NoteTextActivity.class);
                }

                return true;
            }
        });
        bjRv.setAdapter(noteAdapter);
        // The feed shows notes in two vertical staggered columns.
        StaggeredGridLayoutManager noteManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        bjRv.setLayoutManager(noteManager);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean useEvent() {
        return true;
    }


    /**
     * ======================================== 页面回调 =============================================
     */

    @Override
    public void CategoryListSuccess(List<CategoryItem> list) {
        // categoryItems and the adapter end up holding the same list object, which now has the
        // added "推荐" entry at index 0. This reply only resets categoryId to "0". The next search
        // comes from an area reply or another trigger.
        categoryItems = list;

        CategoryItem item = new CategoryItem();
        item.setId("0");
        item.setName("推荐");
        item.withSetSelected(true);

        list.add(0, item);
        categoryId = list.get(0).getId();
        categoryAdapter.set(list);
    }


    /**
     * Holds the tab whose list the popup last loaded: empty before any tab tap, then "1", "2" or
     * "3".
     */
    String selectedTab = "";


    @OnClick({R.id.fj_bt, R.id.px_bt, R.id.sx_bt, R.id.et_content, R.id.zxing_bt, R.id.dz_bt})
    public void onViewClicked(View view) {
        // popupRv is read before the switch for every click, so initPopup must already have run.
        ViewGroup.LayoutParams layoutParams = popupRv.getLayoutParams();

        switch (view.getId()) {
            case R.id.dz_bt:
                // The city picker needs a fix for its located-city entry, so without one only a
                // toast appears.
                if (AppConfig.lastLocation == null) {
                    ToastUtils.showShort("获取定位中...");
                    return;
                }
                homePopup.dismiss();
                showLoading();

                //手动弹出列表
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    com.yanzhenjie.permission.AndPermission.with(this)
                            .runtime()
                            .permission(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
                            .onGranted(permissions -> showCityPicker())
                            .onDenied(permissions -> {
                                hideLoading();
                                // After a permanent denial the handler returns without a toast.
                                // The loading state has already been hidden above.
                                if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(HomeFragment.this, permissions)) {
                                    // 这些权限被用户总是拒绝。
                                    return;
                                }

                                // 提示用户权限。
                                ToastUtils.showShort("拒绝了定位权限");
                            })
                            .start();
                } else {
                    showCityPicker();
                }
                break;
            case R.id.et_content:
                if (homePopup.isShowing()) {
                    homePopup.dismiss();
                }
                break;
            case R.id.zxing_bt:
                // 扫码
                if (homePopup.isShowing()) {
                    homePopup.dismiss();
                }

                // The scanner page opens directly when the camera permission is held, and
                // otherwise only after the runtime request grants it.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    com.yanzhenjie.permission.AndPermission.with(this)
                            .runtime()
                            .permission(Manifest.permission.CAMERA)
                            //权限通过后的回调
                            .onGranted(permissions -> com.blankj.utilcode.util.ActivityUtils.startActivity(ZxingActivity.class))
                            .onDenied(permissions -> {
                                if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(HomeFragment.this, permissions)) {
                                    // 这些权限被用户总是拒绝。
                                    return;
                                }

                                // 提示用户权限。
                                ToastUtils.showShort("拒绝了相机权限");
                            })
                            .start();
                } else {
                    //有权限直接打开扫码页面
                    com.blankj.utilcode.util.ActivityUtils.startActivity(ZxingActivity.class);
                }

                break;
            case R.id.fj_bt:


                // Ten or more areas get a fixed height of 300 dp so the list scrolls inside
                // the popup; fewer areas wrap their content. The sort and filter lists always
                // wrap.
                if (fjAreaList.size() >= 10) {
                    layoutParams.height = SizeUtils.dp2px(300.0F);
                    popupRv.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //width is not changed
                    popupRv.setLayoutParams(layoutParams);
                }


                // The popup list is given a fresh layout manager and the current area list on each
                // tap. The popup then shows whatever fjAreaList holds at that moment.
                popupRv.setAdapter(areaAdapter);
                popupRv.setLayoutManager(new LinearLayoutManager(getContext()));
                areaAdapter.set(fjAreaList);

                // Tapping the open tab again toggles the popup. Tapping another tab switches the
                // list and styles, and leaves an open popup open. For example, with sort open, a
                // tap on filter sets selectedTab to "3" and shows the filter entries in place.
                if ("1".equals(selectedTab)) {
                    if (!homePopup.isShowing()) {
                        homePopup.showPopupWindow(fjBt);
                        updateTabStyles(selectedTab);
                    } else {
                        homePopup.dismiss();
                    }
                } else {
                    selectedTab = "1";
                    updateTabStyles(selectedTab);
                    if (!homePopup.isShowing()) {
                        homePopup.showPopupWindow(fjBt);
                    }
                }
                break;
            case R.id.px_bt:


                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //width is not changed
                popupRv.setLayoutParams(layoutParams);

                popupRv.setAdapter(pxAdapter);
                popupRv.setLayoutManager(new LinearLayoutManager(getContext()));
                pxAdapter.set(sortItems);

                // Same toggle logic as the area tab. The popup is still anchored to the area tab's
                // view, so all three lists open at one position.
                if ("2".equals(selectedTab)) {
                    if (!homePopup.isShowing()) {
                        homePopup.showPopupWindow(fjBt);
                        updateTabStyles(selectedTab);
                    } else {
                        homePopup.dismiss();
                    }
                } else {
                    selectedTab = "2";
                    updateTabStyles(selectedTab);
                    if (!homePopup.isShowing()) {
                        homePopup.showPopupWindow(fjBt);
                    }
                }

                break;
            case R.id.sx_bt:
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //width is not changed
                popupRv.setLayoutParams(layoutParams);

                popupRv.setAdapter(sxAdapter);
                popupRv.setLayoutManager(new LinearLayoutManager(getContext()));
                sxAdapter.set(filterItems);

                // Same toggle logic for the filter tab, again anchored to the area tab's view.
                if ("3".equals(selectedTab)) {
                    if (!homePopup.isShowing()) {
                        homePopup.showPopupWindow(fjBt);
                        updateTabStyles(selectedTab);
                    } else {
                        homePopup.dismiss();
                    }
                } else {
                    selectedTab = "3";
                    updateTabStyles(selectedTab);
                    if (!homePopup.isShowing()) {
                        homePopup.showPopupWindow(fjBt);
                    }
                }

                break;
            default:
                break;
        }

    }


    /**
     * ======================================== 页面变量 =============================================
     */
    List<AreaItem> sortItems = new ArrayList<>();
    /**
     * Fixed entries filled once in initPopup and set into their adapters each time their tab is
     * tapped.
     */
    List<AreaItem> filterItems = new ArrayList<>();

    List<CategoryItem> categoryItems = new ArrayList<>();

    /**
     * The page requested next. Every new search sets it to 1, and each load-more adds one before
     * searching.
     */
    int pageNum = 1;
    /**
     * Sent with each search. NoteListSuccess compares reply sizes with a literal 20 that must stay
     * equal to this.
     */
    int pageSize = 20;


    /**
     * ======================================== 事件总线 =============================================
     */
    @Subscribe
    public void onRefreshEvent(CityChangedEvent event) {
        //刷新
        pageNum = 1;
        // Posted after the first usable fix and after each city pick, so the feed restarts with
        // the current filters.
        searchNotes();
    }

    /**
     * Like onRefreshEvent, this event restarts the search from page 1.
     */
    @Subscribe
    public void onResetEvent(NotePublishedEvent event) {
        pageNum = 1;
        searchNotes();
    }

    @Subscribe
    public void onLocationEvent(StartLocationEvent event) {
        // Asks the existing client for one more fix. The listener only reloads city data if adCode
        // is still empty.
        locationClient.startLocation();
    }

    /**
     * 设置控件的可见状态
     *  @param view    View
     * @param isShow  boolean
     */
    public void setViewVisible(View view, boolean isShow) {
        // Shows or hides the given view. Each call also replaces that view's click listener with
        // one that dismisses the shared popup.
        if(isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homePopup.dismiss();
            }
        });
    }

    /**
     * Handled on the main thread. A false flag reloads my user info, categories, areas and adverts;
     * the last two use adCode rather than AppConfig.cityCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusEvent(NetworkCheckEvent event) {
        if(event.isOffline()){
            mStatusLayout.showErrorLayout();
        } else {
            presenter.loadUserInfo();
            presenter.loadCategories();

            presenter.loadAreaList(adCode);
            presenter.loadAdverts(adCode);
        }
    }

    @Subscribe
    public void onCodeEvent(NotePraiseEvent event) {
        // Passes the note id from the event to the presenter.
        presenter.praiseNote(event.getNoteId());
    }

    /**
     * Uses the device's local time in 24-hour form. Hours 18 to 23 count as night. For example
     * 17:59 gives 17, which is false, 23:30 gives 23, which is true, and 00:10 gives 0, which is
     * false.
     */
    public boolean isNightTime() {
        boolean isNight = false;
        //获取当前时间
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        int now_hour = Integer.parseInt(simpleDateFormat.format(date));
        //判断当前时间如果是晚上6点到23点则为晚上
        if (now_hour >= 18 && now_hour < 24){
            isNight = true;
        }
        return isNight;
    }

    @Override
    public void QrCodeSuccess(EwmBean bean) {
        // Encodes the returned URL into a QR bitmap of size 90 on the calling thread and keeps it
        // in AppConfig.qrBitmap for other screens.
        AppConfig.qrBitmap = QRCodeEncoder.syncEncodeQRCode(bean.getCodeUrl(), 90);
    }

    @Override
    public void NoteListSuccess(List<NoteItem> list) {
        // Every search reply ends any loading state shown before it, whether or not the list is
        // empty.
        hideLoading();
        // The refresh and first-page branches set the list; the load-more branch adds to it, so
        // earlier items stay. A first page clears the no-more state. The literal 20 matches
        // pageSize, so change both together. A shorter page leads to
        // finishLoadMoreWithNoMoreData(), the same call made when a load-more reply is empty.
        if (list.size() >= 1){
            mStatusLayout.showContentLayout();

            // Pull-to-refresh stays in the refreshing state until this reply, so the first branch
            // replaces the feed. Searches from tabs, categories and events arrive in neither state
            // and take the third branch.
            if (srl.isRefreshing()) {
                srl.finishRefresh();
                noteAdapter.set(list);
            } else if (srl.isLoading()) {
                srl.finishLoadMore();
                noteAdapter.add(list);
            } else {
                srl.setNoMoreData(false);
                noteAdapter.set(list);
            }

            if (list.size() < 20) {
                srl.finishLoadMoreWithNoMoreData();
            }
        } else {
            // An empty reply to a load-more leaves the notes already shown in place.
            if (srl.isRefreshing()){
                srl.finishRefresh();
                mStatusLayout.showEmptyLayout();
            } else if (srl.isLoading()){
                srl.finishLoadMoreWithNoMoreData();
            } else {
                mStatusLayout.showEmptyLayout();
            }


        }
    }


    @Override
    public void UserInfoSuccess(UserBean bean) {
        // Stores the user in AppConfig.currentUser, then draws the head image cropped to a circle,
        // with a placeholder while it loads.
        AppConfig.currentUser = bean;

        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .circleCrop();

        GlideUtils.with(getContext()).load(bean.getHeadImg())
                .placeholder(R.mipmap.morentoux)
                .apply(options)
                .into(txIv);

        // Only "0" hides the badge; any other value shows it.
        if (bean.getIsV().equals("0")){
            vIv.setVisibility(View.GONE);
        } else {
            vIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void AreaListSuccess(List<AreaItem> list, String code) {
        // Resets the area tab to its unselected look before the new list takes over, so an area
        // chosen in the previous list no longer shows as selected.
        fjTv.setText("附近");
        fjTv.setTextColor(Color.parseColor("#999999"));
        GlideUtils.with(MyApp.getAppContext()).load(R.mipmap.xiala_icon).into(fjIv);

        AreaItem nearby = new AreaItem();
        nearby.setId("");
        nearby.setName("附近");
        nearby.withSetSelected(true);

        // The "附近" entry with an empty id is inserted at index 0 of the passed list and selected.
        // For a reply of three areas, fjAreaList then has four entries and areaId becomes empty.
        list.add(0, nearby);

        areaId = list.get(0).getId();
        fjTv.setText(list.get(0).getName());

        // Index 1 is the first real area. When the reply has no areas, parentId and both AppConfig
        // ids keep their previous values.
        if (list.size() >= 2){
            parentId = list.get(1).getPid();
            AppConfig.cityId = parentId;
            // AppConfig.localCityId follows parentId only when the reply's code equals the current
            // adCode. AppConfig.cityId follows it whenever a real area exists.
            if (adCode.equals(code)){
                AppConfig.localCityId = parentId;
            }
        }

        // The area tab reads the new list when it is next tapped, including its size for the popup
        // height.
        fjAreaList = list;
        // A new city's or area list's feed starts at page 1.
        pageNum = 1;
        searchNotes();
    }

    @Override
    public void AdvertListSuccess(List<AdvertBean> list) {
        // Builds a new banner adapter from each reply and sets a new click listener with it.
        SlideshowAdapter adapter = new SlideshowAdapter(list, getContext());
        homeBga.setAdapter(adapter);
        homeBga.setOnBannerListener(new OnBannerListener<AdvertBean>() {
            @Override
            public void OnBannerClick(AdvertBean advert, int position) {
                // Type "0" opens the activity page, and only when a non-empty group id is present;
                // otherwise a click does nothing.
                if ("0".equals(advert.getType())){
                    if (advert.getGroupId() != null && !advert.getGroupId().equals("")){
                        Intent intent = new Intent(getContext(), HuoDongActivity.class);
                        intent.putExtra("id",advert.getGroupId());
                        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                    }
                } else {
                    // Any other type opens the house details page with the advert's house id and
                    // commercial id.
                    Intent intent = new Intent(getContext(), HousesDetailsActivity.class);
                    intent.putExtra("id", advert.getHouseId());
                    intent.putExtra("user", advert.getCommercialId());
                    com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                }
            }
        });
    }
}
