/*
 * Builds a popup of five linked wheels for picking a year, month, day, hour and minute that is not
 * earlier than the moment the view was built, and writes the choice into the TextView given to the
 * constructor. Five shared string fields hold the current pick, and five lists back the wheels.
 * When a wheel moves, its listener refills the list of every finer wheel, resets those wheels to
 * index 0 and copies each first item into the shared fields. A list starts at the present value
 * only while every coarser pick equals the present; otherwise it covers its full range. The submit
 * button formats the shared fields into the text view.
 */
package com.garvetia.bqr.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.garvetia.bqr.R;
import com.garvetia.bqr.log.AppLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class WheelViewPopup extends BasePopupWindow {

    @BindView(R.id.nian_wv)
    WheelView nianWv;
    @BindView(R.id.yue_wv)
    WheelView yueWv;
    @BindView(R.id.ri_wv)
    WheelView riWv;
    @BindView(R.id.shi_wv)
    WheelView shiWv;
    @BindView(R.id.fen_wv)
    WheelView fenWv;
    @BindView(R.id.dismiss_bt)
    LinearLayout dismissBt;
    @BindView(R.id.submit_bt)
    LinearLayout submitBt;

    /**
     * Current pick of each wheel, kept as the item's unpadded text (for example "7", not "07").
     * The listeners write these fields and the submit handler reads them.
     */
    String year;
    String month;
    String day;
    String hour;
    String minute;

    /**
     * Read only in the submit click handler, so it only has to be set before the user presses
     * submit.
     */
    TextView dateTimeText;

    public WheelViewPopup(Context context, TextView textView) {
        super(context);
        // Inflates popup_wheelview as the popup content. The wheels are bound and filled in
        // onViewCreated.
        setContentView(onCreateContentView());
        this.dateTimeText = textView;
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_wheelview);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        // Must come before the wheel setup below, because every wheel and button field stays null
        // until ButterKnife fills it.
        ButterKnife.bind(this, contentView);
        Calendar instance = Calendar.getInstance();
        int currentYear = instance.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to match the 1–12 labels on the month wheel.
        // These values are taken once here, and every listener compares against them, so "now"
        // stays fixed at the time the view was built.
        int currentMonth = instance.get(Calendar.MONTH) + 1;
        int currentDay = instance.get(Calendar.DAY_OF_MONTH);
        // Inclusive upper bound of the year list: a start year Y gives Y through Y+100, which is
        // 101 items.
        int nianzhong = currentYear + 100;
        int currentHour = instance.get(Calendar.HOUR_OF_DAY);
        int currentMinute = instance.get(Calendar.MINUTE);
        // The initial picks equal the present and match the first item of each list filled below,
        // so submitting without scrolling gives the current date, hour and minute.
        year = currentYear + "";
        month = currentMonth + "";
        day = currentDay + "";
        hour = currentHour + "";
        minute = currentMinute + "";
        // 初始化 年月日时分
        List<String> years = new ArrayList<>();
        // The listeners capture these lists and change them in place. After each refill, the wheel
        // gets a new ArrayWheelAdapter over the same list.
        List<String> months = new ArrayList<>();
        List<String> days = new ArrayList<>();
        List<String> hours = new ArrayList<>();
        List<String> minutes = new ArrayList<>();
        for (int i = currentYear; i <= nianzhong; i++) {
            years.add(i + "");
        }
        nianWv.setAdapter(new ArrayWheelAdapter<>(years));
        // Every wheel is set up the same way: non-cyclic so scrolling stops at the ends of the
        // list, starting at index 0, with a wrap divider of width 5.
        nianWv.isCenterLabel(true);
        nianWv.setCyclic(false);
        nianWv.setCurrentItem(0);
        nianWv.setDividerType(WheelView.DividerType.WRAP);        ///设置分割线类型
        nianWv.setDividerColor(Color.parseColor("#FFF100"));    ///设置分割线颜色
        nianWv.setDividerWidth(5);
        nianWv.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // A year change can change the month range (only the current year starts at
                // currentMonth) and, through leap years, the length of February. For that reason
                // this listener rebuilds all four finer lists.
                year = years.get(index);
                // 滚动后清空月天时分并更新数据
                months.clear();
                if (years.get(index).equals(currentYear + "")) {
                    for (int i = currentMonth; i <= 12; i++) {
                        months.add(i + "");
                    }
                } else {
                    for (int i = 1; i <= 12; i++) {
                        months.add(i + "");
                    }
                }
                // The month resets to the first item of the new list, so the day range below is
                // computed for that month. For example, leaving the current year makes the month
                // "1".
                month = months.get(0);
                days.clear();
                Calendar cal = Calendar.getInstance();
                AppLog.log("Calendar", year);
                // 先设为1号，避免切换月份时日期溢出到下个月
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.YEAR, Integer.parseInt(year));
                // The month text is 1-based, so 1 is subtracted to get the zero-based
                // Calendar.MONTH.
                cal.set(Calendar.MONTH, Integer.parseInt(month) - 1 >= 0 ? Integer.parseInt(month) - 1 : 0);
                // Gives the length of that month in that year, for example 29 for February in a
                // leap year and 28 otherwise.
                int maxDate = cal.getActualMaximum(Calendar.DATE);
                // Days start at currentDay only while the pick is still the current year and
                // month. On day 20 of a 30-day month, the list is 20..30, which is 11 items.
                if (year.equals(currentYear + "") && month.equals(currentMonth + "")) {
                    for (int i = currentDay; i <= maxDate; i++) {
                        days.add(i + "");
                    }
                } else {
                    for (int i = 1; i <= maxDate; i++) {
                        days.add(i + "");
                    }
                }
                day = days.get(0);
                hours.clear();
                if (year.equals(currentYear + "") && month.equals(currentMonth + "") && day.equals(currentDay + "")) {
                    for (int i = currentHour; i < 24; i++) {
                        hours.add(i + "");
                    }
                } else {
                    for (int i = 0; i < 24; i++) {
                        hours.add(i + "");
                    }
                }
                hour = hours.get(0);
                minutes.clear();
                // Minutes are cut to currentMinute..59 only when all four coarser picks equal the
                // present. Otherwise they run 0..59.
                if (year.equals(currentYear + "") && month.equals(currentMonth + "") && day.equals(currentDay + "") && hour.equals(currentHour + "")) {
                    for (int i = currentMinute; i < 60; i++) {
                        minutes.add(i + "");
                    }
                } else {
                    for (int i = 0; i < 60; i++) {
                        minutes.add(i + "");
                    }
                }
                minute = minutes.get(0);
                // Adapters are replaced rather than refreshed. Each setCurrentItem(0) that follows
                // keeps the shown item in step with the field that was just set from index 0.
                fenWv.setAdapter(new ArrayWheelAdapter<>(minutes));
                shiWv.setAdapter(new ArrayWheelAdapter<>(hours));
                yueWv.setAdapter(new ArrayWheelAdapter<>(months));
                riWv.setAdapter(new ArrayWheelAdapter<>(days));
                yueWv.setCurrentItem(0);
                riWv.setCurrentItem(0);
                shiWv.setCurrentItem(0);
                fenWv.setCurrentItem(0);
            }
        });
        // Starts at currentMonth because the year wheel opens on the current year.
        for (int i = currentMonth; i <= 12; i++) {
            months.add(i + "");
        }
        yueWv.setAdapter(new ArrayWheelAdapter<>(months));
        yueWv.isCenterLabel(true);
        yueWv.setCyclic(false);
        yueWv.setCurrentItem(0);
        yueWv.setDividerType(WheelView.DividerType.WRAP);
        yueWv.setDividerColor(Color.parseColor("#FFF100"));    ///设置分割线颜色
        yueWv.setDividerWidth(5);
        yueWv.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Months are left as they are here. The year comes from the shared field, so the
                // day count follows whichever year was picked earlier.
                month = months.get(index);
                // 滚动后清空天时分并更新数据
                days.clear();
                Calendar cal = Calendar.getInstance();
                // 先设为1号，避免切换月份时日期溢出到下个月
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.YEAR, Integer.parseInt(year));
                // months.get(index) is the same text just stored in month, converted to the
                // zero-based month index.
                cal.set(Calendar.MONTH, Integer.parseInt(months.get(index)) - 1);
                int maxDate = cal.getActualMaximum(Calendar.DATE);
                if (year.equals(currentYear + "") && month.equals(currentMonth + "")) {
                    for (int i = currentDay; i <= maxDate; i++) {
                        days.add(i + "");
                    }
                } else {
                    for (int i = 1; i <= maxDate; i++) {
                        days.add(i + "");
                    }
                }
                day = days.get(0);
                hours.clear();
                if (year.equals(currentYear + "") && month.equals(currentMonth + "") && day.equals(currentDay + "")) {
                    for (int i = currentHour; i < 24; i++) {
                        hours.add(i + "");
                    }
                } else {
                    for (int i = 0; i < 24; i++) {
                        hours.add(i + "");
                    }
                }
                hour = hours.get(0);
                minutes.clear();
                if (year.equals(currentYear + "") && month.equals(currentMonth + "") && day.equals(currentDay + "") && hour.equals(currentHour + "")) {
                    for (int i = currentMinute; i < 60; i++) {
                        minutes.add(i + "");
                    }
                } else {
                    for (int i = 0; i < 60; i++) {
                        minutes.add(i + "");
                    }
                }
                minute = minutes.get(0);
                fenWv.setAdapter(new ArrayWheelAdapter<>(minutes));
                shiWv.setAdapter(new ArrayWheelAdapter<>(hours));
                riWv.setAdapter(new ArrayWheelAdapter<>(days));
                riWv.setCurrentItem(0);
                shiWv.setCurrentItem(0);
                fenWv.setCurrentItem(0);
            }
        });
        // The calendar is already at today, so setting the same year and month keeps the day
        // valid, and maxDate is the length of the current month.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, currentYear);
        cal.set(Calendar.MONTH, currentMonth - 1);
        int maxDate = cal.getActualMaximum(Calendar.DATE);
        for (int i = currentDay; i <= maxDate; i++) {
            days.add(i + "");
        }
        riWv.setAdapter(new ArrayWheelAdapter<>(days));
        riWv.isCenterLabel(true);
        riWv.setCyclic(false);
        riWv.setCurrentItem(0);
        riWv.setDividerType(WheelView.DividerType.WRAP);
        riWv.setDividerColor(Color.parseColor("#FFF100"));    ///设置分割线颜色
        riWv.setDividerWidth(5);
        riWv.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Changing the day affects only hours and minutes. Hours start at currentHour only
                // when the pick is exactly today.
                day = days.get(index);
                hours.clear();
                if (year.equals(currentYear+"") && month.equals(currentMonth+"") && day.equals(currentDay + "")) {
                    for (int i = currentHour; i < 24; i++) {
                        hours.add(i + "");
                    }
                } else {
                    for (int i = 0; i < 24; i++) {
                        hours.add(i + "");
                    }
                }
                hour = hours.get(0);
                minutes.clear();
                if (year.equals(currentYear+"") && month.equals(currentMonth+"") && day.equals(currentDay + "") && hour.equals(currentHour + "")) {
                    for (int i = currentMinute; i < 60; i++) {
                        minutes.add(i + "");
                    }
                } else {
                    for (int i = 0; i < 60; i++) {
                        minutes.add(i + "");
                    }
                }
                minute = minutes.get(0);
                fenWv.setAdapter(new ArrayWheelAdapter<>(minutes));
                shiWv.setAdapter(new ArrayWheelAdapter<>(hours));
                shiWv.setCurrentItem(0);
                fenWv.setCurrentItem(0);
            }
        });
        // Starts at currentHour because the coarser wheels open on today.
        for (int i = currentHour; i < 24; i++) {
            hours.add(i + "");
        }
        shiWv.setAdapter(new ArrayWheelAdapter<>(hours));
        shiWv.isCenterLabel(true);
        shiWv.setCyclic(false);
        shiWv.setCurrentItem(0);
        shiWv.setDividerType(WheelView.DividerType.WRAP);
        shiWv.setDividerColor(Color.parseColor("#FFF100"));    ///设置分割线颜色
        shiWv.setDividerWidth(5);
        shiWv.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only the minute list depends on the hour, and it is cut to currentMinute..59
                // only for the current hour of today.
                hour = hours.get(index);
                minutes.clear();
                if (year.equals(currentYear+"") && month.equals(currentMonth+"") && day.equals(currentDay + "") && hour.equals(currentHour + "")) {
                    for (int i = currentMinute; i < 60; i++) {
                        minutes.add(i + "");
                    }
                } else {
                    for (int i = 0; i < 60; i++) {
                        minutes.add(i + "");
                    }
                }
                minute = minutes.get(0);
                fenWv.setAdapter(new ArrayWheelAdapter<>(minutes));
                fenWv.setCurrentItem(0);
            }
        });
        // Starts at currentMinute, since every coarser wheel opens on the present.
        for (int i = currentMinute; i < 60; i++) {
            minutes.add(i + "");
        }
        fenWv.setAdapter(new ArrayWheelAdapter<>(minutes));
        fenWv.isCenterLabel(true);
        fenWv.setCyclic(false);
        fenWv.setCurrentItem(0);
        fenWv.setDividerType(WheelView.DividerType.WRAP);
        fenWv.setDividerColor(Color.parseColor("#FFF100"));    ///设置分割线颜色
        fenWv.setDividerWidth(5);
        fenWv.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Nothing depends on the minute, so this listener only records it.
                minute = minutes.get(index);
            }
        });
        // Closes the popup without touching the text view.
        dismissBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        submitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hour and minute are zero-padded to two digits, while year, month and day are
                // not. Month 3, day 5, hour 9 and minute 5 in year Y gives "Y-3-5 09:05".
                String shi = Integer.parseInt(hour) < 10 ? "0" + hour : hour;
                String fen = Integer.parseInt(minute) < 10 ? "0" + minute : minute;
                dateTimeText.setText(year+"-"+month+"-"+day+" "+shi+":"+fen);
                dismiss();
            }
        });
    }
}
