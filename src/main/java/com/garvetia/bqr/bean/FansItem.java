/*
 * A FastAdapter list row for one follower, which holds the follower's profile fields, a count and
 * an attention flag. bindView shows the round-cropped avatar, the name, "粉丝" with the count, and
 * the badge. It styles the action button from attention, and a tap on that button posts an
 * AttentionEvent to the default EventBus with the user id, the current flag and the row position.
 * When a row is bound, isV and attention must be non-null because both are compared directly.
 */
package com.garvetia.bqr.bean;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.garvetia.bqr.R;
import com.garvetia.bqr.event.AttentionEvent;
import com.garvetia.bqr.http.GlideUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class FansItem extends AbstractItem<FansItem, FansItem.ViewHolder> {
  /**
   * The count shown after "粉丝 "; for example 12 displays as "粉丝 12".
   */
  private int num;
  /**
   * "0" gives the 回粉 button and any other value gives 取消回粉. The same string is sent unchanged in
   * the click event.
   */
  private String attention;
  private String createDate;
  private String delFlag;
  private String headImg;
  private String id;
  private String isRead;
  /**
   * Defaults to "0", so the badge is hidden unless the data sets another value.
   */
  private String isV = "0";
  private String name;
  private String passiveId;
  private String type;
  private String userId;

  public String getAttention() {
    return attention;
  }

  public String getCreateDate() {
    return createDate;
  }

  public String getDelFlag() {
    return delFlag;
  }

  public String getHeadImg() {
    return headImg;
  }

  public String getId() {
    return id;
  }

  public String getIsRead() {
    return isRead;
  }

  public String getIsV() {
    return isV;
  }

  public String getName() {
    return name;
  }

  public int getNum() {
    return num;
  }

  public String getPassiveId() {
    return passiveId;
  }

  /**
   * Named getTypes so it doesn't clash with FastAdapter's int getType() below.
   */
  public String getTypes() {
    return type;
  }

  public String getUserId() {
    return userId;
  }

  public void setAttention(String attention) {
    this.attention = attention;
  }

  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  public void setDelFlag(String delFlag) {
    this.delFlag = delFlag;
  }

  public void setHeadImg(String headImg) {
    this.headImg = headImg;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIsRead(String isRead) {
    this.isRead = isRead;
  }

  public void setIsV(String isV) {
    this.isV = isV;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNum(int num) {
    this.num = num;
  }

  public void setPassiveId(String passiveId) {
    this.passiveId = passiveId;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  @NonNull @Override public FansItem.ViewHolder getViewHolder(View v) {
    return new FansItem.ViewHolder(v);
  }

  @Override public int getLayoutRes() {
    return R.layout.item_fans;
  }

  /**
   * Used only as the view-type key that separates these rows from other item classes in the same
   * adapter.
   */
  @Override public int getType() {
    return R.id.fans_item_id;
  }

  public class ViewHolder extends FastAdapter.ViewHolder<FansItem> {
    @BindView(R.id.fs_bt) TextView fsBt;
    @BindView(R.id.fs_num_tv) TextView fsNumTv;
    @BindView(R.id.name_tv) TextView nameTv;
    @BindView(R.id.tx_iv) ImageView txIv;
    @BindView(R.id.v_iv) ImageView vIv;

    public ViewHolder(View itemView) {
      super(itemView);
      // Fills the @BindView fields through the generated FansItem$ViewHolder_ViewBinding before
      // any bindView call.
      ButterKnife.bind(this, itemView);
    }

    @Override public void bindView(FansItem item, List<Object> payloads) {
      RequestOptions options = new RequestOptions().circleCrop();
      // The avatar is circle-cropped, and the placeholder shows until the load completes.
      GlideUtils.with(itemView.getContext()).load(item.getHeadImg()).placeholder(R.mipmap.morentoux).apply(options).into(txIv);
      nameTv.setText(item.getName());
      fsNumTv.setText("粉丝 " + item.getNum());
      if (item.getIsV().equals("0")) {
        vIv.setVisibility(View.GONE);
      } else {
        vIv.setVisibility(View.VISIBLE);
      }
      // Both branches set text, colour and background, so a recycled row never keeps the other
      // state's look.
      if(item.getAttention().equals("0")){
        fsBt.setText("回粉");
        fsBt.setTextColor(Color.parseColor("#333333"));
        fsBt.setBackgroundResource(R.drawable.note_out);
      }else {
        fsBt.setText("取消回粉");
        fsBt.setTextColor(Color.parseColor("#999999"));
        fsBt.setBackgroundResource(R.drawable.fans_bg);
      }
      fsBt.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The position is read when the tap happens, not when the row was bound, so it follows
          // any moves since then. RecyclerView gives -1 if the holder has no current position. The
          // button itself is not restyled here; it changes only when the item is rebound with a
          // new attention value.
          EventBus.getDefault().post(new AttentionEvent(item.getUserId(),item.getAttention(),getAdapterPosition()));
        }
      });
    }

    /**
     * Nothing is released; the click listener stays until the next bindView replaces it.
     */
    @Override public void unbindView(FansItem item) {

    }
  }
}
