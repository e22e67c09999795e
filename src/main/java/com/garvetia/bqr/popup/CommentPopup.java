/*
 * Shows a comment panel from popup_comment, with a count label, list, text field and submit button
 * bound through ButterKnife. Only the close image has behaviour here: it hides the keyboard and
 * dismisses the popup.
 */
package com.garvetia.bqr.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.garvetia.bqr.R;

import razerdp.basepopup.BasePopupWindow;

public class CommentPopup extends BasePopupWindow {
    @BindView(R.id.comment_num_tv)
    TextView commentNumTv;
    @BindView(R.id.dismiss_bt)
    ImageView dismissBt;
    @BindView(R.id.title_ll)
    RelativeLayout titleLl;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.submit_bt)
    TextView submitBt;
    @BindView(R.id.reply_ll)
    LinearLayout replyLl;

    public CommentPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_comment);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        // Binding here also attaches the close handler, so onViewClicked works only after the view
        // is created.
        ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.dismiss_bt})
    public void onViewClicked() {
        // Hiding the soft keyboard first stops it staying open over the screen after the popup
        // that raised it for the text field disappears.
        KeyboardUtils.hideSoftInput(dismissBt);
        dismiss();
    }
}
