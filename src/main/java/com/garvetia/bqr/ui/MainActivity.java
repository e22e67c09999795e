/*
 * Runs the app's main screen: a ViewPager of five fragments driven by a bottom bar built from
 * custom tab items, where the middle tab opens the release screen instead of showing its page. The
 * @Subscribe methods handle popup events by toggling masks on the first two fragments, and push
 * events by opening message screens or switching tabs. useEvent answers true to the base class. At
 * startup it asks for runtime permissions, starts an SQLiteStudio service in debuggable builds
 * (stopped again in onDestroy), and offers to open notification settings when notifications are
 * off. The back key must be pressed twice within two seconds to close every activity.
 */
package com.garvetia.bqr.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garvetia.bqr.R;
import com.garvetia.bqr.adapter.MainPagerAdapter;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.event.PushTypeEvent;
import com.garvetia.bqr.event.PopupStateEvent;
import com.garvetia.bqr.log.AppLog;
import com.garvetia.bqr.ui.activity.discover.ReleaseActivity;
import com.garvetia.bqr.ui.activity.msg.CommentOrAtActivity;
import com.garvetia.bqr.ui.activity.msg.NewAttentionActivity;
import com.garvetia.bqr.ui.activity.msg.PraiseOrCollectActivity;
import com.garvetia.bqr.ui.fragment.home.DiscoverFragment;
import com.garvetia.bqr.ui.fragment.home.HomeFragment;
import com.garvetia.bqr.ui.fragment.home.HousesFragment;
import com.garvetia.bqr.ui.fragment.home.MsgFragment;
import com.garvetia.bqr.ui.fragment.home.MyFragment;
import com.garvetia.bqr.widget.HackyViewPager;
import com.garvetia.bqr.widget.OnlyIconItemView;
import com.garvetia.bqr.widget.SpecialSyTab;
import com.garvetia.bqr.widget.SpecialTab;
import com.garvetia.bqr.widget.SpecialTabRound;
import com.yanzhenjie.permission.AndPermission;
import com.zhihu.matisse.Matisse;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

import pl.com.salsoft.sqlitestudioremote.SQLiteStudioService;

public class MainActivity extends BaseActivity {
    @BindView(R.id.vp)
    HackyViewPager vp;
    /**
     * Holds the pages in tab order, so index 0 must stay HomeFragment and index 1 HousesFragment,
     * because onPopupStateEvent casts those two entries.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Time of the last back press that showed the exit toast, in milliseconds. It starts at 0, so
     * the first press is always treated as the first of a pair.
     */
    private long lastBackTime;

    @BindView(R.id.tab)
    PageNavigationView tab;
    /**
     * Built in initViewAndData and used later by the push handler and the tab listener, so it is
     * null until the view setup has run.
     */
    NavigationController bottomBar;
    @BindView(R.id.main_view)
    View mainView;

    /**
     * Builds the home tab item, with grey text when unselected and dark text when selected.
     */
    private BaseTabItem createSyTab(int defaultResId, int checkedResId, String title) {
        SpecialSyTab tabItem = new SpecialSyTab(this);
        tabItem.initialize(defaultResId, checkedResId, title);
        tabItem.setTextDefaultColor(0xff999999);
        tabItem.setTextCheckedColor(0xff333333);
        return tabItem;
    }

    /**
     * Same text colours as the home tab, but with the SpecialTab item view.
     */
    private BaseTabItem createTextTab(int defaultResId, int checkedResId, String title) {
        SpecialTab tabItem = new SpecialTab(this);
        tabItem.initialize(defaultResId, checkedResId, title);
        tabItem.setTextDefaultColor(0xff999999);
        tabItem.setTextCheckedColor(0xff333333);
        return tabItem;
    }

    /**
     * Round variant of a tab, with plain grey text that turns teal when checked.
     */
    private BaseTabItem createRoundTab(int defaultResId, int checkedResId, String title) {
        SpecialTabRound tabItem = new SpecialTabRound(this);
        tabItem.initialize(defaultResId, checkedResId, title);
        tabItem.setTextDefaultColor(Color.GRAY);
        tabItem.setTextCheckedColor(0xff009688);
        return tabItem;
    }

    /**
     * Icon-only item with no title, used for the middle tab whose selection is turned into opening
     * the release screen.
     */
    private BaseTabItem createIconTab(int defaultResId, int checkedResId) {
        OnlyIconItemView tabItem = new OnlyIconItemView(this);
        tabItem.initialize(defaultResId, checkedResId);
        return tabItem;
    }

    @Subscribe
    public void onPopupStateEvent(PopupStateEvent event) {
        // Type 1 shows or hides the home page's view over mainView. Any other type goes to the
        // houses page's mask instead, so an unknown type also lands there.
        if (event.getType() == 1) {
            ((HomeFragment) fragments.get(0)).setViewVisible(mainView, event.isVisible());
        } else {
            ((HousesFragment) fragments.get(1)).bindMaskView(mainView, event.isVisible());
        }
    }

    /**
     * Push types "0" and "1" open the same screen. "4" switches to the message tab at index 3 instead
     * of starting an activity. Any other type does nothing.
     */
    @Subscribe
    public void Type(PushTypeEvent event) {
        // One Intent is shared by the branches, and only the branches that set a class start an
        // activity.
        Intent intent = new Intent();
        if (event.getType().equals("0") || event.getType().equals("1")) {
            intent.setClass(this, PraiseOrCollectActivity.class);
            startActivity(intent);
        } else if (event.getType().equals("2")) {
            intent.setClass(this, NewAttentionActivity.class);
            startActivity(intent);
        } else if (event.getType().equals("4")) {
            // Index 3 is the message tab. Selecting it on the bar also moves the pager, through
            // setupWithViewPager.
            bottomBar.setSelect(3);
        } else if (event.getType().equals("6")) {
            intent.setClass(this, CommentOrAtActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        if (isDebuggable()) {
            // Runs only when the app's debuggable flag is set. onDestroy checks the same flag, so
            // every start is matched by a stop.
            SQLiteStudioService.instance().start(this);
        }
        //动态申请权限
        requestAppPermissions();
        // The order of addItem fixes the tab indices 0–4, which must match the order of the
        // fragments list and the indices tested in the selection listener.
        bottomBar = tab.custom().
                addItem(createSyTab(R.mipmap.home_out, R.mipmap.home_up, "首页"))
                .addItem(createTextTab(R.mipmap.houses_out, R.mipmap.houses_up, "楼盘"))
                .addItem(createIconTab(R.mipmap.exercise_icon, R.mipmap.exercise_icon))
                .addItem(createTextTab(R.mipmap.msg_out, R.mipmap.msg_up, "消息"))
                .addItem(createTextTab(R.mipmap.my_out, R.mipmap.my_up, "我的"))
                .build();
        fragments.add(new HomeFragment());
        fragments.add(new HousesFragment());
        fragments.add(new DiscoverFragment());
        fragments.add(new MsgFragment());
        fragments.add(new MyFragment());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state, and the pages beside it stay started.
        vp.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments));
        // Links the bar and the pager in both directions, so setSelect calls also change the page.
        bottomBar.setupWithViewPager(vp);
        vp.setLocked(true);
        // A limit of 4 on either side covers all five pages, so no page is destroyed when the user
        // switches tabs.
        vp.setOffscreenPageLimit(4);
        BarUtils.setStatusBarColor(this, Color.WHITE);
        // Light mode gives dark status-bar icons, which stay readable on the white bar.
        BarUtils.setStatusBarLightMode(this, true);

        bottomBar.addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                if (index == 1) {
                    // The houses tab uses a light grey status bar, and every other page except the
                    // middle one resets it to white.
                    BarUtils.setStatusBarColor(MainActivity.this, Color.parseColor("#F4F4F4"));
                    BarUtils.setStatusBarLightMode(MainActivity.this, true);
                } else if (index == 2) {
                    // Selects the previous tab again before opening ReleaseActivity, so the bar
                    // and pager never stay on the middle placeholder. For example, tapping the
                    // middle tab while on tab 0 puts the selection back on tab 0.
                    bottomBar.setSelect(old);
                    ActivityUtils.startActivity(ReleaseActivity.class);
                } else {
                    BarUtils.setStatusBarColor(MainActivity.this, Color.WHITE);
                    BarUtils.setStatusBarLightMode(MainActivity.this, true);
                }

            }
        });

        // App通知栏被关闭
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // The dialog cannot be dismissed by back or by an outside touch, so the user must
            // choose one of the two buttons.
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("提示").setCancelable(false)
                    .setMessage("“通知”中打开通知权限")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent();
                            // The branches run from newest to oldest. API 15–18 and API 20 skip
                            // the KitKat test and reach the last branch, which opens the
                            // app-details screen in a new task.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // android 8.0引导
                                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // android 5.0-7.1
                                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                // Before Android 8 there is no package extra for this action, so
                                // the app's package and uid are passed under these plain keys.
                                intent.putExtra("app_package", getPackageName());
                                intent.putExtra("app_uid", getApplicationInfo().uid);
                            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                                // android 4.4
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                            }
                            startActivity(intent);
                        }
                    }).create();
            alertDialog.show();
            // Buttons are fetched only after show(), because an AlertDialog creates its buttons
            // when it is shown.
            Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setTextColor(Color.BLACK);
            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Set by onActivityResult from a Matisse picker result. It is overwritten on each successful
     * pick.
     */
    List<Uri> selectedUris;
    /**
     * The request code that a Matisse picker launch must use for its result to be accepted here.
     */
    public int REQUEST_CODE_CHOOSE = 8888;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored, and the previous selection is kept.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            selectedUris = Matisse.obtainResult(data);
            AppLog.log("Matisse", "selectedUris: " + selectedUris);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    protected void onDestroy() {
        if (isDebuggable()) {
            SQLiteStudioService.instance().stop();
        }
        super.onDestroy();
    }

    private boolean isDebuggable() {
        // Tests the FLAG_DEBUGGABLE bit of the application flags, which comes from the manifest's
        // debuggable setting.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 重写keydown 实现按一次返回键，toast提示，再按一次关闭应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores the auto-repeat events sent while the key is held, so
        // holding back cannot count as a second press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // For example, the first press toasts and stores time T. A press at T+1500 closes all
            // activities, while a press at T+2500 toasts again and resets T.
            if ((System.currentTimeMillis() - lastBackTime) > 2000) { // 时间间隔大于2000毫秒
                Toast.makeText(this,"再按一次退出应用", Toast.LENGTH_SHORT).show();
                lastBackTime = System.currentTimeMillis();
            } else {
                //离开应用
                ActivityUtils.finishAllActivities();
            }
            // The event is consumed in both branches, so the default back handling never finishes
            // just this activity.
            return true; // 已消费事件
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 动态获取权限
     */
    private void requestAppPermissions(){
        // Asks for camera, location, storage, audio and phone-state permissions together. A grant
        // needs no action here.
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_PHONE_STATE)
                .onGranted(permissions -> {
                })
                .onDenied(permissions -> {
                    // 申请不给的权限组件
                    if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, permissions)) {
                        // If any permission is marked as always denied, the denial is silent.
                        // Otherwise a short toast reports it.
                        return;
                    }
                    ToastUtils.showShort("拒绝了权限");
                }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
