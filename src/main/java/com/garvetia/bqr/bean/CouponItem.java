/*
 * A FastAdapter list row for one coupon, which holds its amount, prices, validity times and names
 * as the server sends them. bindView gives the whole row a sold-out style or a normal style based
 * on amount. It then shows the price, the name, a "price 抵 deduction" line and the end time. When
 * a row is bound, amount, price, deductionPrice and endTime must be set, because amount and both
 * prices have methods called on them directly.
 */
package com.garvetia.bqr.bean;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.garvetia.bqr.R;

import java.math.BigDecimal;
import java.util.List;

public class CouponItem extends AbstractItem<CouponItem, CouponItem.ViewHolder> {
  /**
   * Compared as text with "0" to choose the sold-out style, so it must be non-null when the row is
   * bound.
   */
  private String amount;
  private String createTime;
  /**
   * Shown after 抵 in typeTv, with trailing zeros stripped like the price.
   */
  private BigDecimal deductionPrice;
  private String endTime;
  private String id;
  private String isDrop;
  private String manageType;
  private String name;
  private BigDecimal price;
  private String startTime;
  private String type;
  private String typeName;

  public String getAmount() {
    return amount;
  }

  public String getCreateTime() {
    return createTime;
  }

  public BigDecimal getDeductionPrice() {
    return deductionPrice;
  }

  public String getEndTime() {
    return endTime;
  }

  public String getId() {
    return id;
  }

  public String getIsDrop() {
    return isDrop;
  }

  public String getManageType() {
    return manageType;
  }

  public String getName() {
    return name;
  }

  public BigDecimal getPrice() {
    return price;
  }

  public String getStartTime() {
    return startTime;
  }

  public String getTypeName() {
    return typeName;
  }

  /**
   * The String getter is named getTypes because getType() already returns the int view-type key
   * required by FastAdapter.
   */
  public String getTypes() {
    return type;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setDeductionPrice(BigDecimal deductionPrice) {
    this.deductionPrice = deductionPrice;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIsDrop(String isDrop) {
    this.isDrop = isDrop;
  }

  public void setManageType(String manageType) {
    this.manageType = manageType;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPrice(BigDecimal price) {
    this.price = price;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setTypeName(String typeName) {
    this.typeName = typeName;
  }

  @NonNull @Override public ViewHolder getViewHolder(View v) {
    return new ViewHolder(v);
  }

  @Override public int getLayoutRes() {
    return R.layout.item_coupon;
  }

  /**
   * The id resource only tells this row type apart from others in the adapter; it has no link to
   * the coupon's type field.
   */
  @Override public int getType() {
    return R.id.coupon_item_id;
  }

  public class ViewHolder extends FastAdapter.ViewHolder<CouponItem> {
    @BindView(R.id.bg_ll) LinearLayout bgLl;
    @BindView(R.id.date_tv) TextView dateTv;
    @BindView(R.id.ljgm_bt) TextView ljgmBt;
    @BindView(R.id.money_tv) TextView moneyTv;
    @BindView(R.id.name_tv) TextView nameTv;
    @BindView(R.id.purchase_tv) LinearLayout purchaseLl;
    @BindView(R.id.rmb_tv) TextView rmbTv;
    @BindView(R.id.type_tv) TextView typeTv;
    @BindView(R.id.yh_tv) TextView yhTv;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @Override public void bindView(CouponItem item, List<Object> payloads) {
      // Only "0" counts as sold out; any other value, including empty, gets the normal style. Both
      // branches set the background and the button's text and colour, so a recycled row does not
      // keep the other style's.
      if (item.getAmount().equals("0")) {
        bgLl.setBackgroundResource(R.mipmap.shouqing_icon);
        moneyTv.setTextColor(Color.parseColor("#adadad"));
        yhTv.setTextColor(Color.parseColor("#adadad"));
        nameTv.setTextColor(Color.parseColor("#adadad"));
        typeTv.setTextColor(Color.parseColor("#adadad"));
        dateTv.setTextColor(Color.parseColor("#adadad"));
        ljgmBt.setTextColor(Color.parseColor("#adadad"));
        rmbTv.setTextColor(Color.parseColor("#adadad"));
        // In the sold-out state the button reads "售罄" instead of the two-line purchase label.
        ljgmBt.setText("售罄");
      } else {
        bgLl.setBackgroundResource(R.mipmap.xiaoh_icon);
        moneyTv.setTextColor(Color.parseColor("#000000"));
        yhTv.setTextColor(Color.parseColor("#8D8501"));
        nameTv.setTextColor(Color.parseColor("#000000"));
        typeTv.setTextColor(Color.parseColor("#000000"));
        dateTv.setTextColor(Color.parseColor("#8D8501"));
        rmbTv.setTextColor(Color.parseColor("#000000"));
        ljgmBt.setTextColor(Color.parseColor("#333333"));
        // The "\n" breaks the purchase label onto two lines inside the button.
        ljgmBt.setText("立即\n购买");
      }
      // Strips trailing zeros and avoids exponent form: 10.00 strips to 1E+1, which toPlainString
      // prints as "10", and 9.50 prints as "9.5".
      moneyTv.setText(item.getPrice().stripTrailingZeros().toPlainString());
      nameTv.setText(item.getName());
      // Joins the two formatted prices with 抵; for example price 10.00 and deduction 2.50 give
      // "10抵2.5".
      typeTv.setText(
          item.getPrice().stripTrailingZeros().toPlainString() + "抵" + item.getDeductionPrice()
              .stripTrailingZeros()
              .toPlainString());
      // A null endTime prints as "null到期" here, because string concatenation turns null into the
      // text "null".
      dateTv.setText(item.getEndTime() + "到期");
    }

    /**
     * Nothing to release, since bindView sets no listeners or loads on this row.
     */
    @Override public void unbindView(CouponItem item) {

    }
  }
}
