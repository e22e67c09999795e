// Stand-in for CityPicker's com.zaaach.citypicker.CityPicker.
// show() opens a full-screen dialog over the fragment's activity: a cancel button, a search box
// (matches name, province or adcode), the located city on top, then every city of the bundled
// list citypicker/cities.csv (class path resource: name,province,adcode). Picking a city closes
// the dialog and calls onPick; cancel / back calls onCancel. The dialog closes with the fragment.
package com.zaaach.citypicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    private static final String TAG = "CityPicker";
    /** Class path resource holding the cities: name,province,adcode per line; '#' starts a comment. */
    static final String CITY_DATA = "citypicker/cities.csv";

    private final WeakReference<Fragment> fragmentRef;
    private boolean enableAnimation;
    private LocatedCity locatedCity;
    private OnPickListener onPickListener;

    private CityPicker(Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public static CityPicker from(Fragment fragment) {
        return new CityPicker(fragment);
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnimation = enable;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        this.locatedCity = city;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    /**
     * This stub builds a plain Dialog and reads its cities from a CSV resource on the class path,
     * whereas the CityPicker library shows its own DialogFragment and takes its cities from a
     * database bundled with the library.
     */
    public void show() {
        Fragment fragment = fragmentRef.get();
        Activity activity = fragment == null ? null : fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "fragment not attached; picker not shown");
            return;
        }
        final List<City> cities = loadCities();
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildContent(activity, dialog, cities));
        dialog.setOnCancelListener(d -> {
            if (onPickListener != null) {
                onPickListener.onCancel();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(enableAnimation ? android.R.style.Animation_InputMethod : 0);
        }
        fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void pick(Dialog dialog, int position, City city) {
        dialog.dismiss();
        if (onPickListener != null) {
            onPickListener.onPick(position, city);
        }
    }

    private View buildContent(Activity activity, final Dialog dialog, final List<City> cities) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(dp(activity, 12), dp(activity, 8), dp(activity, 12), dp(activity, 8));
        final EditText search = new EditText(activity);
        search.setSingleLine(true);
        search.setHint("输入城市名、省份或区号查询");
        search.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        top.addView(search, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView cancel = text(activity, "取消", 15, 0xFF333333);
        cancel.setPadding(dp(activity, 12), dp(activity, 8), 0, dp(activity, 8));
        cancel.setOnClickListener(v -> dialog.cancel());
        top.addView(cancel);
        root.addView(top);

        if (locatedCity != null && locatedCity.getName() != null) {
            root.addView(header(activity, "当前定位城市"));
            TextView located = text(activity, locatedCity.getName(), 16, 0xFF333333);
            located.setPadding(dp(activity, 16), dp(activity, 12), dp(activity, 16), dp(activity, 12));
            located.setOnClickListener(v -> pick(dialog, 0, locatedCity));
            root.addView(located);
        }

        root.addView(header(activity, "全部城市"));
        final CityAdapter adapter = new CityAdapter(activity, cities);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                pick(dialog, (int) id, adapter.getItem(position)));
        TextView empty = text(activity, "没有找到该城市", 15, 0xFF999999);
        empty.setGravity(Gravity.CENTER);
        empty.setVisibility(View.GONE);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 80)));
        list.setEmptyView(empty);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.filter(s.toString().trim());
            }
        });
        return root;
    }

    private static TextView header(Activity activity, String title) {
        TextView header = text(activity, title, 13, 0xFF999999);
        header.setBackgroundColor(0xFFF4F4F4);
        header.setPadding(dp(activity, 16), dp(activity, 6), dp(activity, 16), dp(activity, 6));
        return header;
    }

    private static TextView text(Activity activity, String text, int sp, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private static int dp(Activity activity, int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    /** Reads CITY_DATA from the class path; an empty list when it is missing. */
    static List<City> loadCities() {
        List<City> cities = new ArrayList<>();
        ClassLoader loader = CityPicker.class.getClassLoader();
        try (InputStream in = loader == null ? null : loader.getResourceAsStream(CITY_DATA)) {
            if (in == null) {
                Log.w(TAG, CITY_DATA + " not found on the class path");
                return cities;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] cols = line.split(",");
                if (cols.length >= 3) {
                    cities.add(new City(cols[0].trim(), cols[1].trim(), cols[2].trim()));
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + CITY_DATA, e);
        }
        return cities;
    }

    /** The city rows; item ids are positions in the full list, so they survive filtering. */
    private static class CityAdapter extends BaseAdapter {
        private final Activity activity;
        private final List<City> all;
        private final List<Integer> shown = new ArrayList<>();

        CityAdapter(Activity activity, List<City> all) {
            this.activity = activity;
            this.all = all;
            filter("");
        }

        void filter(String query) {
            shown.clear();
            for (int i = 0; i < all.size(); i++) {
                City city = all.get(i);
                if (query.isEmpty() || city.getName().contains(query) || city.getProvince().contains(query)
                        || city.getCode().startsWith(query)) {
                    shown.add(i);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public City getItem(int position) {
            return all.get(shown.get(position));
        }

        @Override
        public long getItemId(int position) {
            return shown.get(position);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : text(activity, "", 16, 0xFF333333);
            row.setPadding(dp(activity, 16), dp(activity, 12), dp(activity, 16), dp(activity, 12));
            City city = getItem(position);
            row.setText(city.getName() + "  " + city.getProvince());
            return row;
        }
    }
}
