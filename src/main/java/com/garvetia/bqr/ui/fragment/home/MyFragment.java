/*
 * Shows the user's header and counts above one RecyclerView that switches among five lists:
 * published notes, draft notes, collected notes, collected house types and followed houses. The
 * fields tab and sub choose the list. bindList attaches that list's adapter and layout, loadList
 * asks UserCenterPresenter for the current page, and the matching success callback fills the
 * adapter and passes the row count to finishLoading to settle the refresh layout. All lists share
 * one page counter, so every switch or refresh resets it to 1 before loading. Deleting a note or
 * uncollecting a house type arrives as an event bus message and goes to the presenter; the row is
 * removed only in the success callback, after its id is checked again.
 */
package com.garvetia.bqr.ui.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.LazyBaseFragment;
import com.garvetia.bqr.bean.CollectBean;
import com.garvetia.bqr.bean.HousesBean;
import com.garvetia.bqr.bean.HousesListItem;
import com.garvetia.bqr.bean.HousesTypeItem;
import com.garvetia.bqr.bean.MyNoteItem;
import com.garvetia.bqr.bean.NoteItem;
import com.garvetia.bqr.bean.TabBean;
import com.garvetia.bqr.bean.TotalBean;
import com.garvetia.bqr.bean.UserBean;
import com.garvetia.bqr.contract.UserCenterContract;
import com.garvetia.bqr.error.ApiException;
import com.garvetia.bqr.event.CollectEvent;
import com.garvetia.bqr.event.DeleteNoteEvent;
import com.garvetia.bqr.http.GlideUtils;
import com.garvetia.bqr.presenter.UserCenterPresenter;
import com.garvetia.bqr.ui.activity.discover.ReleaseCgActivity;
import com.garvetia.bqr.ui.activity.home.NoteTextActivity;
import com.garvetia.bqr.ui.activity.home.NoteVideoActivity;
import com.garvetia.bqr.ui.activity.houses.HouseTypeActivity;
import com.garvetia.bqr.ui.activity.houses.HousesDetailsActivity;
import com.garvetia.bqr.ui.activity.my.AttentionActivity;
import com.garvetia.bqr.ui.activity.my.FansActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The 我的 tab: the user's header and counts, and three tabs (my notes, collections, followed
 * houses) shown in noteRv. sybjBt/bdcgBt switch between the two lists of the notes tab (published,
 * drafts) and of the collections tab (notes, house types).
 */
public class MyFragment extends LazyBaseFragment implements UserCenterContract.UserCenterView {
    @BindView(R.id.bj_bt)
    TextView bjBt;
    @BindView(R.id.set_bt)
    TextView setBt;
    @BindView(R.id.tl_1)
    CommonTabLayout tl1;
    @BindView(R.id.sport_content)
    FrameLayout sportContent;
    @BindView(R.id.gd_bt)
    ImageView gdBt;
    @BindView(R.id.tx_iv)
    ImageView txIv;
    @BindView(R.id.gz_num_tv)
    TextView gzNumTv;
    @BindView(R.id.fs_num_tv)
    TextView fsNumTv;
    @BindView(R.id.z_num_tv)
    TextView zNumTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.lv_tv)
    TextView lvTv;
    @BindView(R.id.sybj_bt)
    TextView sybjBt;
    @BindView(R.id.bdcg_bt)
    TextView bdcgBt;
    @BindView(R.id.note_rv)
    RecyclerView noteRv;
    @BindView(R.id.note_ll)
    LinearLayout noteLl;
    @BindView(R.id.status_layout)
    LinearLayout statusLayout;
    @BindView(R.id.attention_bt)
    LinearLayout attentionBt;
    @BindView(R.id.fans_bt)
    LinearLayout fansBt;
    @BindView(R.id.collect_bt)
    LinearLayout collectBt;
    @BindView(R.id.gds_bt)
    ImageView gdsBt;
    @BindView(R.id.zd)
    RelativeLayout zd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ctl)
    CollapsingToolbarLayout ctl;
    @BindView(R.id.abl)
    AppBarLayout abl;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.v_iv)
    ImageView vIv;

    /**
     * Stays null until initView creates it, which is why onResume checks it before loading.
     */
    UserCenterPresenter presenter;

    /**
     * One adapter per list; bindList only swaps which one noteRv shows, and each success callback
     * replaces or appends rows in its own adapter depending on page.
     */
    FastItemAdapter<MyNoteItem> myNoteAdapter;
    FastItemAdapter<NoteItem> noteAdapter;
    FastItemAdapter<HousesTypeItem> typeAdapter;
    FastItemAdapter<HousesListItem> housesAdapter;

    /**
     * The order here fixes the tab indices: 笔记 is 0, 收藏 is 1, 楼盘 is 2, matching the values tab
     * takes.
     */
    private String[] titles = new String[]{"笔记", "收藏", "楼盘"};
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();

    /**
     * Current tab: 0 my notes, 1 collections, 2 followed houses.
     */
    int tab = 0;
    /**
     * Current list inside the tab: 0 is sybjBt's (published notes / collected notes), 1 is
     * bdcgBt's (drafts / collected house types). The houses tab has one list.
     */
    int sub = 0;
    /**
     * 1-based page of the current list. loadAll and showList reset it to 1, load-more increments
     * it, and a failed load-more decrements it. The callbacks use page == 1 to decide between
     * replacing and appending rows.
     */
    int page = 1;
    int pageSize = 20;

    /**
     * Counts shown on the switch buttons, from the two totals and the followed-houses reply.
     */
    String publishCount = "0";
    String draftCount = "0";
    String noteCount = "0";
    String modelCount = "0";
    long houseCount = 0;

    /**
     * Position of the note or house type whose removal is pending; -1 when none.
     */
    int deletePosition = -1;
    /**
     * Shared by both delete flows. The success callbacks compare it with the row now at
     * deletePosition, so a list that changed while the request was in flight does not lose the
     * wrong row.
     */
    String deleteId = "";

    @Override
    protected int setContentView() {
        return R.layout.fragment_my;
    }

    /**
     * Left empty; loading is driven by onResume and the refresh listeners.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new UserCenterPresenter();
        initPresenters(presenter);

        myNoteAdapter = new FastItemAdapter<>();
        myNoteAdapter.withOnClickListener(new OnClickListener<MyNoteItem>() {
            @Override
            public boolean onClick(@Nullable View v, IAdapter<MyNoteItem> adapter, MyNoteItem item, int position) {
                // A draft (saveStatus "0") opens the editor, which loads the note by id. "index"
                // names where new media come from; "-1" is none, the draft brings its own files.
                if ("0".equals(item.getSaveStatus())) {
                    Intent intent = new Intent(getContext(), ReleaseCgActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("index", "-1");
                    ActivityUtils.startActivity(intent);
                } else {
                    // Anything other than a draft, including a null saveStatus, opens the note
                    // viewer.
                    openNote(item.getId(), item.getTypes(), item.getFilePath());
                }
                // Returning true tells FastAdapter the click is consumed.
                return true;
            }
        });

        noteAdapter = new FastItemAdapter<>();
        noteAdapter.withOnClickListener(new OnClickListener<NoteItem>() {
            @Override
            public boolean onClick(@Nullable View v, IAdapter<NoteItem> adapter, NoteItem item, int position) {
                openNote(item.getId(), item.getTypes(), item.getFilePath());
                return true;
            }
        });

        typeAdapter = new FastItemAdapter<>();
        typeAdapter.withOnClickListener(new OnClickListener<HousesTypeItem>() {
            @Override
            public boolean onClick(@Nullable View v, IAdapter<HousesTypeItem> adapter, HousesTypeItem item, int position) {
                Intent intent = new Intent(getContext(), HouseTypeActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("user", item.getCommercial());
                ActivityUtils.startActivity(intent);
                return true;
            }
        });

        housesAdapter = new FastItemAdapter<>();
        housesAdapter.withOnClickListener(new OnClickListener<HousesListItem>() {
            @Override
            public boolean onClick(@Nullable View v, IAdapter<HousesListItem> adapter, HousesListItem item, int position) {
                Intent intent = new Intent(getContext(), HousesDetailsActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("user", item.getUser());
                ActivityUtils.startActivity(intent);
                return true;
            }
        });

        // The entries are built in titles order, so the tab positions line up with the tab field.
        for (String title : titles) {
            tabs.add(new TabBean(title));
        }
        tl1.setTabData(tabs);
        tl1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // sub is reset so the new tab opens on its first list. For example, going from
                // collected house types (tab 1, sub 1) to houses gives tab 2 and sub 0, which is
                // the houses tab's only list.
                tab = position;
                sub = 0;
                showList();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the header and both totals as well as page 1 of the
                // current list.
                loadAll();
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError steps it back if the request
                // fails.
                page++;
                loadList();
            }
        });

        // Attaches myNoteAdapter (tab 0, sub 0) before any data arrives; nothing is requested
        // here.
        bindList();
    }

    /**
     * The header, the counts and the current list are reloaded each time the tab comes to the
     * front, since notes may have been published, edited or collected elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            loadAll();
        }
    }

    private void loadAll() {
        presenter.loadUserInfo();
        presenter.loadTotal();
        presenter.loadCollectTotal();
        // page must be 1 before loadList, since the reply callbacks replace rows only on page 1
        // and would otherwise append to stale rows.
        page = 1;
        loadList();
    }

    private void openNote(String id, String types, String filePath) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        // Only types "1" opens the video viewer and passes the file path along; any other value,
        // null included, opens the text viewer.
        if ("1".equals(types)) {
            bundle.putString("path", filePath);
            ActivityUtils.startActivity(bundle, NoteVideoActivity.class);
        } else {
            ActivityUtils.startActivity(bundle, NoteTextActivity.class);
        }
    }

    /**
     * Shows the current list and loads its page 1.
     */
    private void showList() {
        bindList();
        page = 1;
        loadList();
    }

    /**
     * Puts the current list's adapter and layout into noteRv and styles the two switch buttons.
     * Notes are two-column cards, house types and houses are rows.
     */
    private void bindList() {
        // The houses tab has a single list, so the second switch button is hidden there.
        if (tab == 2) {
            bdcgBt.setVisibility(View.GONE);
        } else {
            bdcgBt.setVisibility(View.VISIBLE);
        }
        // Exactly one of the two buttons is styled as selected. On tab 2 sub is always 0, so
        // sybjBt is the selected one.
        styleButton(sybjBt, sub == 0);
        styleButton(bdcgBt, sub == 1);

        if (tab == 0) {
            // A new layout manager is built on every call because the grid lists and the row lists
            // need different kinds.
            noteRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            noteRv.setAdapter(myNoteAdapter);
        } else if (tab == 1 && sub == 0) {
            noteRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            noteRv.setAdapter(noteAdapter);
        } else if (tab == 1) {
            noteRv.setLayoutManager(new LinearLayoutManager(getContext()));
            noteRv.setAdapter(typeAdapter);
        } else {
            noteRv.setLayoutManager(new LinearLayoutManager(getContext()));
            noteRv.setAdapter(housesAdapter);
        }
        // Called last so the button texts match the tab that was just bound.
        updateLabels();
    }

    /**
     * The switch buttons carry the counts of the current tab's lists.
     */
    private void updateLabels() {
        if (tab == 0) {
            sybjBt.setText("所有笔记 " + publishCount);
            bdcgBt.setText("本地草稿 " + draftCount);
        } else if (tab == 1) {
            sybjBt.setText("笔记 " + noteCount);
            bdcgBt.setText("户型 " + modelCount);
        } else {
            // bdcgBt is hidden on this tab and keeps whatever text it had before.
            sybjBt.setText("楼盘 " + houseCount);
        }
    }

    private void styleButton(TextView button, boolean selected) {
        if (selected) {
            // Dark bold text marks the selected list; grey regular text marks the other one.
            button.setTextColor(Color.parseColor("#333333"));
            button.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            button.setTextColor(Color.parseColor("#999999"));
            button.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Requests the current page of the current list.
     */
    private void loadList() {
        if (tab == 0) {
            // saveStatus "1" is published, "0" is a draft.
            presenter.loadMyNotes(sub == 0 ? "1" : "0", page, pageSize, page > 1);
        } else if (tab == 1 && sub == 0) {
            presenter.loadCollectNotes(page, pageSize);
        } else if (tab == 1) {
            presenter.loadMyCollects(page, pageSize);
        } else {
            presenter.loadAttentionHouses(page, pageSize);
        }
    }

    /**
     * Ends the refresh or load-more in progress. A page shorter than pageSize means there is
     * nothing more to load.
     */
    private void finishLoading(int size) {
        // Only the gesture that is actually in progress is finished, so the same method serves
        // both refresh and load-more replies.
        if (srl.isRefreshing()) {
            srl.finishRefresh();
        }
        if (srl.isLoading()) {
            srl.finishLoadMore();
        }
        // A fresh page 1 clears an earlier no-more-data state, so load-more works again after a
        // refresh or a list switch.
        if (page == 1) {
            srl.setNoMoreData(false);
        }
        // With pageSize 20, a reply of 7 rows ends load-more. A reply of exactly 20 keeps it open,
        // and the next page may then come back empty and end it.
        if (size < pageSize) {
            srl.finishLoadMoreWithNoMoreData();
        }
    }

    @OnClick({R.id.bj_bt, R.id.set_bt, R.id.gd_bt, R.id.lv_tv, R.id.sybj_bt, R.id.bdcg_bt, R.id.attention_bt, R.id.fans_bt, R.id.gds_bt})
    public void onViewClicked(View view) {
        // bj_bt, set_bt, gd_bt, gds_bt and lv_tv have no screen to open in this app.
        switch (view.getId()) {
            case R.id.sybj_bt:
                // Tapping the list that is already shown does nothing, so no reload is made.
                if (sub != 0) {
                    sub = 0;
                    showList();
                }
                break;
            case R.id.bdcg_bt:
                if (sub != 1) {
                    sub = 1;
                    showList();
                }
                break;
            case R.id.attention_bt:
                ActivityUtils.startActivity(AttentionActivity.class);
                break;
            case R.id.fans_bt:
                ActivityUtils.startActivity(FansActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * ======================================== 事件总线 =============================================
     */

    /**
     * A delete tap on one of my notes (published or draft). Only events for a row of this list
     * are taken.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteNoteEvent(DeleteNoteEvent event) {
        // The position must be in range and its row must carry the same id. Events meant for
        // another list, or carrying a stale position after the list changed, are dropped.
        int position = event.getPosition();
        if (position < 0 || position >= myNoteAdapter.getAdapterItemCount()
                || event.getId() == null || !event.getId().equals(myNoteAdapter.getAdapterItem(position).getId())) {
            return;
        }
        // Remembered so that DeleteNoteSuccess can find and check the row once the server replies.
        deleteId = event.getId();
        deletePosition = event.getPosition();
        // The row stays in the list until DeleteNoteSuccess confirms the deletion.
        presenter.deleteNote(event.getId());
    }

    /**
     * A delete tap on a collected house type: the collection is toggled off. Only events for a
     * row of this list are taken.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteTypeEvent(CollectEvent event) {
        int position = event.getPosition();
        if (position >= 0 && position < typeAdapter.getAdapterItemCount()
                && event.getId() != null && event.getId().equals(typeAdapter.getAdapterItem(position).getId())) {
            deleteId = event.getId();
            deletePosition = position;
            // The same request both collects and uncollects; the row is only removed in
            // CollectHouseSuccess.
            presenter.collectHouse(event.getId());
        }
    }

    /**
     * ======================================== 页面回调 =============================================
     */

    @Override
    public void UserInfoSuccess(UserBean bean) {
        // The avatar is cropped to a circle, and the default avatar is shown while it loads.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .circleCrop();
        GlideUtils.with(getContext()).load(bean.getHeadImg())
                .placeholder(R.mipmap.morentoux)
                .apply(options)
                .into(txIv);
        nameTv.setText(bean.getName());
        // For example, level 3 is shown as "Lv3".
        lvTv.setText("Lv" + bean.getLevel());
        // Appending "" turns the value into a String, so a numeric count does not reach the
        // setText overload that expects a string resource id.
        gzNumTv.setText(bean.getAttention() + "");
        fsNumTv.setText(bean.getFans() + "");
        zNumTv.setText(bean.getCollect() + "");
        // Only "0" hides the badge; any other value, null included, shows it.
        if ("0".equals(bean.getIsV())) {
            vIv.setVisibility(View.GONE);
        } else {
            vIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * My note totals: published and drafts.
     */
    @Override
    public void TotalSuccess(TotalBean bean) {
        // Only the stored counts and the button texts change; the list itself is left as it is.
        publishCount = bean.getPublishCount();
        draftCount = bean.getDraftCount();
        updateLabels();
    }

    /**
     * Collection totals: notes and house types.
     */
    @Override
    public void MyTotalSuccess(TotalBean bean) {
        noteCount = bean.getNoteCount();
        modelCount = bean.getModelCount();
        updateLabels();
    }

    @Override
    public void MyNoteListSuccess(List<MyNoteItem> list) {
        // Page 1 replaces the rows, and later pages are appended after them.
        if (page == 1) {
            myNoteAdapter.set(list);
        } else {
            myNoteAdapter.add(list);
        }
        // The size of this reply decides whether load-more stays open.
        finishLoading(list.size());
    }

    @Override
    public void NoteListSuccess(List<NoteItem> list) {
        if (page == 1) {
            noteAdapter.set(list);
        } else {
            noteAdapter.add(list);
        }
        finishLoading(list.size());
    }

    @Override
    public void CollectSuccess(CollectBean bean) {
        // A null model list is treated as empty, so finishLoading gets 0 and ends load-more.
        List<HousesTypeItem> list = bean.getModelList() != null ? bean.getModelList() : new ArrayList<HousesTypeItem>();
        // In this list each row shows its delete button.
        for (HousesTypeItem item : list) {
            // Every row is flagged before it reaches the adapter, so that each one is bound with
            // its delete button.
            item.setDelete("1");
        }
        if (page == 1) {
            typeAdapter.set(list);
        } else {
            typeAdapter.add(list);
        }
        finishLoading(list.size());
    }

    @Override
    public void HousesSuccess(HousesBean bean) {
        // The count is stored even when the reply arrives late, so the houses label is correct
        // when that tab is shown later.
        houseCount = bean.getHouseCount();
        if (tab != 2) {
            // A late reply after the tab was switched away.
            return;
        }
        updateLabels();
        List<HousesListItem> list = bean.getHouseList() != null ? bean.getHouseList() : new ArrayList<HousesListItem>();
        if (page == 1) {
            housesAdapter.set(list);
        } else {
            housesAdapter.add(list);
        }
        // Here the page count decides instead of the row count. page >= totalPage passes 0, which
        // ends load-more; otherwise pageSize passes and never counts as short. With totalPage 3,
        // pages 1 and 2 keep load-more open and page 3 ends it.
        finishLoading(page >= bean.getTotalPage() ? 0 : pageSize);
    }

    /**
     * The note was deleted: its row goes and the totals are asked for again.
     */
    @Override
    public void DeleteNoteSuccess() {
        // If a refresh replaced the rows meanwhile, the position may now point at another note,
        // and then nothing is removed.
        if (deletePosition >= 0 && deletePosition < myNoteAdapter.getAdapterItemCount()
                && deleteId.equals(myNoteAdapter.getAdapterItem(deletePosition).getId())) {
            myNoteAdapter.remove(deletePosition);
        }
        // Cleared on every success, whether or not a row was removed.
        deletePosition = -1;
        // The published or draft total and the header counts changed, so both are asked for again.
        presenter.loadTotal();
        presenter.loadUserInfo();
    }

    /**
     * The house type is no longer collected: its row goes and the totals are asked for again.
     */
    @Override
    public void CollectHouseSuccess() {
        if (deletePosition >= 0 && deletePosition < typeAdapter.getAdapterItemCount()
                && deleteId.equals(typeAdapter.getAdapterItem(deletePosition).getId())) {
            typeAdapter.remove(deletePosition);
        }
        deletePosition = -1;
        // Only the collection totals depend on this change, so only they are reloaded.
        presenter.loadCollectTotal();
    }

    /**
     * Only reached through attention, which this screen does not call.
     */
    @Override
    public void AttentionSuccess() {

    }

    @Override
    public void onError(ApiException e) {
        // A failed request must not leave the header or footer spinning; a failed load-more
        // stays on the same page number.
        if (srl.isRefreshing()) {
            // Passing false marks the refresh as failed rather than successful.
            srl.finishRefresh(false);
        }
        if (srl.isLoading()) {
            srl.finishLoadMore(false);
            // Undoes the increment made in onLoadMore, so the next load-more asks for the same
            // page again.
            page--;
        }
    }
}
