// Stand-in for AMap search's com.amap.api.services.weather.WeatherSearch (AMap's servers are
// unreachable here). Live weather comes from the class-path file amap/weather.tsv (stubs/data):
// tab-separated "adcode  province  city  weather  temperature", '#' starts a comment line. The
// query's city matches a row's city name (with or without a trailing 市) or its adcode. The result
// (code 1000; getLiveResult() null when no row matches) arrives on the main thread.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.DataFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WeatherSearch {

    public interface OnWeatherSearchListener {

        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    /** AMap's success code. */
    public static final int CODE_SUCCESS = 1000;
    /** Result code when the data file cannot be read (AMap's "unknown error"). */
    public static final int CODE_UNKNOWN_ERROR = 1900;

    static final String DATA = "amap/weather.tsv";

    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    /**
     * The context is ignored in this stub, while AMap's WeatherSearch uses it for its requests.
     */
    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        final OnWeatherSearchListener l = listener;
        final WeatherSearchQuery q = query;
        if (l == null || q == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (q.getType() == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
            // A forecast query succeeds here with an empty result, while AMap returns the city's
            // forecast days.
            main.post(() -> l.onWeatherForecastSearched(new LocalWeatherForecastResult(), CODE_SUCCESS));
            return;
        }
        List<LocalWeatherLive> rows;
        try {
            // Read on the calling thread here, while AMap searches on a worker thread.
            rows = load();
        } catch (IOException e) {
            main.post(() -> l.onWeatherLiveSearched(null, CODE_UNKNOWN_ERROR));
            return;
        }
        LocalWeatherLive found = null;
        for (LocalWeatherLive row : rows) {
            if (matches(q.getCity(), row)) {
                found = row;
                break;
            }
        }
        final LocalWeatherLiveResult result = new LocalWeatherLiveResult(found);
        main.post(() -> l.onWeatherLiveSearched(result, CODE_SUCCESS));
    }

    private static boolean matches(String city, LocalWeatherLive row) {
        if (city == null) {
            return false;
        }
        String c = city.trim();
        return !c.isEmpty() && (c.equals(row.getAdCode()) || c.equals(row.getCity())
                || (c + "市").equals(row.getCity()) || c.equals(row.getCity() + "市"));
    }

    static List<LocalWeatherLive> load() throws IOException {
        List<LocalWeatherLive> rows = new ArrayList<>();
        for (String[] f : DataFile.rows(DATA, 5)) {
            rows.add(new LocalWeatherLive(f[0], f[2], f[3], f[4]));
        }
        return rows;
    }
}
