/*
 * Shows a searchable topic list and hands the topic the user taps back through EventBus before
 * closing. initViewAndData creates the TopicPresenter, asks for the first page with an empty
 * query, and sets up the list. The presenter delivers results to TopicListSuccess. Submitting a
 * search from the text field repeats the request with the trimmed text.
 */
package com.garvetia.bqr.ui.activity.discover;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.bean.TopicItem;
import com.garvetia.bqr.event.PostAttachments;
import com.garvetia.bqr.contract.TopicContract;
import com.garvetia.bqr.presenter.TopicPresenter;

import java.util.List;

public class TopicActivity extends BaseActivity implements TopicContract.TopicView {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.dismiss_bt)
    TextView dismissBt;
    @BindView(R.id.address_rv)
    RecyclerView addressRv;
    /**
     * One-based page number sent with each request; a new search sets it back to 1.
     */
    int page = 1;
    int pageSize = 20;
    TopicPresenter presenter;
    FastItemAdapter<TopicItem> adapter;

    /**
     * Replaces the whole list rather than appending, so only the latest result is shown.
     */
    @Override
    public void TopicListSuccess(List<TopicItem> topics) {
        adapter.set(topics);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, Color.WHITE);
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true);
        presenter = new TopicPresenter();
        initPresenters(presenter);
        presenter.loadTopicList("",page,pageSize);
        adapter = new FastItemAdapter<>();
        // Returning true consumes the click, so the adapter's later click handling does not run
        // for the tapped item.
        adapter.withOnPreClickListener(new OnClickListener<TopicItem>() {
            @Override
            public boolean onClick(@Nullable View v, IAdapter<TopicItem> adapter, TopicItem item, int position) {
                // The topic goes in the third slot of PostAttachments, the first two stay null,
                // and the screen closes right after posting.
                org.greenrobot.eventbus.EventBus.getDefault().post(new PostAttachments(null,null,item));
                finish();
                return true;
            }
        });
        addressRv.setLayoutManager(new LinearLayoutManager(this));
        addressRv.setAdapter(adapter);

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action sends a request, but true is returned for every action,
                // so the editor's default handling never runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //处理事件
                    page = 1;
                    presenter.loadTopicList(v.getText().toString().trim(), page, pageSize);
                    // dismissBt only supplies a window token for hiding the keyboard.
                    KeyboardUtils.hideSoftInput(dismissBt);
                }
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic;
    }


    @OnClick(R.id.dismiss_bt)
    public void onViewClicked() {
        finish();
    }
}
