/*
 * A FastAdapter list row for one comment notice, which holds its text, date, note and reply ids,
 * and the author as a nested UserBean. bindView shows the round-cropped avatar, the badge, a
 * caption chosen by fun, a logo image, the text and the like state. It sets up two taps that only
 * post to the default EventBus: a like toggle as KeyValue and a reply request as ReplyTarget. When
 * a row is bound, user, fun and the user's isV must be non-null, because bindView calls methods on
 * them directly.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.garvetia.bqr.R;
import com.garvetia.bqr.event.ReplyTarget;
import com.garvetia.bqr.event.KeyValue;
import com.garvetia.bqr.util.UiUtils;
import com.garvetia.bqr.http.GlideUtils;
import com.garvetia.bqr.widget.SelectorImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CommentOrAtItem extends AbstractItem<CommentOrAtItem, CommentOrAtItem.ViewHolder> {
  /**
   * 0 shows the like button unchecked and any other value shows it checked; bindView reads it on
   * every bind.
   */
  private int isPraise;
  private int totalPage;
  private String content;
  private String createDate;
  private String fun;
  private String id;
  private String isHandle;
  private String logo;
  private String noteId;
  private String oneResponseType;
  private String relateId;
  private String type;
  private String userId;
  /**
   * Defaults to "0", so a reply event carries "0" when no value was set.
   */
  private String oneResponseId = "0";

  private UserBean user;

  public String getContent() {
    return content;
  }

  public String getCreateDate() {
    return createDate;
  }

  public String getFun() {
    return fun;
  }

  public String getId() {
    return id;
  }

  public String getIsHandle() {
    return isHandle;
  }

  public int getIsPraise() {
    return isPraise;
  }

  public String getLogo() {
    return logo;
  }

  public String getNoteId() {
    return noteId;
  }

  public String getOneResponseId() {
    return oneResponseId;
  }

  public String getOneResponseType() {
    return oneResponseType;
  }

  public String getRelateId() {
    return relateId;
  }

  public int getTotalPage() {
    return totalPage;
  }

  /**
   * Named getTypes because the String getter can't share the name getType with FastAdapter's int
   * getType() below.
   */
  public String getTypes() {
    return type;
  }

  public UserBean getUser() {
    return user;
  }

  public String getUserId() {
    return userId;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  public void setFun(String fun) {
    this.fun = fun;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIsHandle(String isHandle) {
    this.isHandle = isHandle;
  }

  public void setIsPraise(int isPraise) {
    this.isPraise = isPraise;
  }

  public void setLogo(String logo) {
    this.logo = logo;
  }

  public void setNoteId(String noteId) {
    this.noteId = noteId;
  }

  public void setOneResponseId(String oneResponseId) {
    this.oneResponseId = oneResponseId;
  }

  public void setOneResponseType(String oneResponseType) {
    this.oneResponseType = oneResponseType;
  }

  public void setRelateId(String relateId) {
    this.relateId = relateId;
  }

  public void setTotalPage(int totalPage) {
    this.totalPage = totalPage;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUser(UserBean user) {
    this.user = user;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  /**
   * FastAdapter calls this once for each inflated row view of this item type; the holder can then
   * be reused by other items of the same type.
   */
  @NonNull @Override public CommentOrAtItem.ViewHolder getViewHolder(View v) {
    return new CommentOrAtItem.ViewHolder(v);
  }

  @Override public int getLayoutRes() {
    return R.layout.item_commentorat;
  }

  /**
   * The id resource serves only as a view-type key, keeping these rows apart from other item
   * classes in the same adapter.
   */
  @Override public int getType() {
    return R.id.commentorat_item_id;
  }

  public class ViewHolder extends FastAdapter.ViewHolder<CommentOrAtItem> {
    @BindView(R.id.bj_bt) ImageView bjBt;
    @BindView(R.id.content_tv) TextView contentTv;
    @BindView(R.id.dz_bt) SelectorImageView dzBt;
    @BindView(R.id.fs_num_tv) TextView fsNumTv;
    @BindView(R.id.name_tv) TextView nameTv;
    @BindView(R.id.pl_bt) TextView plBt;
    @BindView(R.id.tx_iv) ImageView txIv;
    @BindView(R.id.v_iv) ImageView vIv;

    public ViewHolder(View itemView) {
      super(itemView);
      // Fills the @BindView fields through the generated binding class, so the fields are non-null
      // by the time bindView runs.
      ButterKnife.bind(this, itemView);
    }

    @Override public void bindView(CommentOrAtItem item, List<Object> payloads) {
      RequestOptions options = new RequestOptions().circleCrop();
      GlideUtils.with(itemView.getContext())
          .load(item.getUser().getHeadImg())
          .placeholder(R.mipmap.morentoux)
          .apply(options)
          .into(txIv);
      // Only "0" hides the badge. Both branches set the visibility, so a recycled row never keeps
      // the previous item's badge.
      if (item.getUser().getIsV().equals("0")) {
        vIv.setVisibility(View.GONE);
      } else {
        vIv.setVisibility(View.VISIBLE);
      }
      nameTv.setText(item.getUser().getName());
      // fun "1" gives the caption "评论了你的笔记" and any other value gives "评论了你的评论". Either caption is
      // followed by two spaces and createDate.
      if (item.getFun().equals("1")) {
        fsNumTv.setText("评论了你的笔记" + "  " + item.getCreateDate());
      } else {
        fsNumTv.setText("评论了你的评论" + "  " + item.getCreateDate());
      }
      // The logo is decoded at its full source size in RGB_565, which takes two bytes per pixel
      // instead of ARGB_8888's four.
      GlideUtils.with(itemView.getContext())
          .load(item.getLogo())
          .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
          .format(DecodeFormat.PREFER_RGB_565)
          .into(bjBt);
      bjBt.setVisibility(View.VISIBLE);
      contentTv.setText(item.getContent());
      if (item.getIsPraise() == 0) {
        dzBt.applyChecked(false);
      } else {
        dzBt.applyChecked(true);
      }
      // A new listener is made on each bind and captures this item, so a recycled row acts on the
      // item it currently shows.
      dzBt.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The check is passed the state this tap would set. When it returns true, the tap does
          // nothing: no toggle and no event.
          if (UiUtils.isDoubleClick(!dzBt.isChecked())) {
            return;
          }
          // Only the button's shown state flips; isPraise on the item stays as it was, so a later
          // rebind shows whatever isPraise then holds.
          dzBt.applyChecked(!dzBt.isChecked());
          EventBus.getDefault().post(new KeyValue(item.getRelateId(), item.getOneResponseType()));
        }
      });
      plBt.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Sends the note id, the constant "1", the commenter's id, the response type, the author
          // name, relateId and oneResponseId, in that order, for a subscriber elsewhere to handle.
          EventBus.getDefault()
              .post(new ReplyTarget(item.getNoteId(), "1",
                  item.getUserId(), item.getOneResponseType(), item.getUser().getName(),
                  item.getRelateId(), item.getOneResponseId()));
        }
      });
    }

    /**
     * Nothing is released here; the click listeners remain until the next bindView replaces them.
     */
    @Override public void unbindView(CommentOrAtItem item) {
    }
  }

  /**
   * The comment author's data. isV defaults to "0", so the badge stays hidden when the server
   * leaves it out.
   */
  public static class UserBean {
    private int focus;
    private int total;
    private String headImg;
    private String name;
    private String isV = "0";

    public int getFocus() {
      return focus;
    }

    public String getHeadImg() {
      return headImg;
    }

    public String getIsV() {
      return isV;
    }

    public String getName() {
      return name;
    }

    public int getTotal() {
      return total;
    }

    public void setFocus(int focus) {
      this.focus = focus;
    }

    public void setHeadImg(String headImg) {
      this.headImg = headImg;
    }

    public void setIsV(String isV) {
      this.isV = isV;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setTotal(int total) {
      this.total = total;
    }
  }
}
