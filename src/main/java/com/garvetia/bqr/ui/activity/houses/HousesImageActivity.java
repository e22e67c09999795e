/*
 * Shows a full-screen, swipeable gallery of house images with a counter such as "2/5" and a
 * caption built from the current item's name, room counts and area. The caller hands over the item
 * list and the starting index through static setters before the activity starts. initViewAndData
 * reads both to fill the banner and the first caption, and a page-change listener rebuilds the
 * counter and caption on each swipe. The back button only finishes the activity.
 */
package com.garvetia.bqr.ui.activity.houses;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.garvetia.bqr.R;
import com.garvetia.bqr.adapter.HousesImageAdapter;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.bean.PkDetailsItem;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class HousesImageActivity extends BaseActivity {

    @BindView(R.id.img_br)
    Banner imgBr;
    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.index_tv)
    TextView indexTv;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Static state shared with the caller: setDetailsItems and setIndex must run before this
     * activity starts, and the values persist across launches until they are replaced.
     */
    static List<PkDetailsItem> detailsItems = new ArrayList<>();

    public static void setDetailsItems(List<PkDetailsItem> items) {
        detailsItems = items;
    }

    public static void setIndex(int index) {
        currentIndex = index;
    }

    /**
     * Zero-based index into detailsItems; it must be within the list's bounds, or
     * get(currentIndex) throws.
     */
    static int currentIndex = 1;
    HousesImageAdapter imageAdapter;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(this, Color.parseColor("#000000"));
        BarUtils.setStatusBarLightMode(this, false);
        imageAdapter = new HousesImageAdapter(detailsItems, this);
        //设置从第几张图开始展示
        imgBr.setStartPosition(currentIndex + 1);
        imgBr.setAdapter(imageAdapter);
        //设置标题
        indexTv.setText(currentIndex + 1 + "");
        // getRealCount is read after setAdapter, so the total reflects detailsItems; with 5 items
        // and index 1 the header reads "2" and "/5".
        numTv.setText("/" + imgBr.getRealCount());
        StringBuffer buffer = new StringBuffer();
        // Each part is appended only when it is not an empty string, followed by its unit: name
        // "A" with 3, 2, 1 and 89 gives "A 3室 2厅 1卫 89㎡", and an empty hall count drops "2厅 ".
        if (!"".equals(detailsItems.get(currentIndex).getHousesName())) {
            buffer.append(detailsItems.get(currentIndex).getHousesName() + " ");
        }
        if (!"".equals(detailsItems.get(currentIndex).getHousesCount())) {
            buffer.append(detailsItems.get(currentIndex).getHousesCount() + "室 ");
        }
        if (!"".equals(detailsItems.get(currentIndex).getHallCount())) {
            buffer.append(detailsItems.get(currentIndex).getHallCount() + "厅 ");
        }
        if (!"".equals(detailsItems.get(currentIndex).getGuardCount())) {
            buffer.append(detailsItems.get(currentIndex).getGuardCount() + "卫 ");
        }
        if (!"".equals(detailsItems.get(currentIndex).getArea())) {
            buffer.append(detailsItems.get(currentIndex).getArea() + "㎡");
        }
        titleTv.setText(buffer.toString());
        buffer.delete(0, buffer.length());

        imgBr.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position serves as both the 1-based counter and the list index, so it must lie
                // in 0 to size-1; the caption is rebuilt by the same rules as at start.
                indexTv.setText(position + 1 + "");
                StringBuffer buffer = new StringBuffer();
                if (!"".equals(detailsItems.get(position).getHousesName())) {
                    buffer.append(detailsItems.get(position).getHousesName() + " ");
                }
                if (!"".equals(detailsItems.get(position).getHousesCount())) {
                    buffer.append(detailsItems.get(position).getHousesCount() + "室 ");
                }
                if (!"".equals(detailsItems.get(position).getHallCount())) {
                    buffer.append(detailsItems.get(position).getHallCount() + "厅 ");
                }
                if (!"".equals(detailsItems.get(position).getGuardCount())) {
                    buffer.append(detailsItems.get(position).getGuardCount() + "卫 ");
                }
                if (!"".equals(detailsItems.get(position).getArea())) {
                    buffer.append(detailsItems.get(position).getArea() + "㎡");
                }
                titleTv.setText(buffer.toString());
                buffer.delete(0, buffer.length());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick(R.id.back_bt)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_housesimage;
    }
}
