// Stand-in for AMap search's com.amap.api.services.poisearch.PoiSearch (AMap's servers are
// unreachable here). POIs come from the class-path file amap/poi.tsv (stubs/data), tab-separated:
//   poiId  adcode  city  type  title  snippet(address)  latitude  longitude     ('#' = comment line)
// A search keeps rows whose title or address contains the keyword (empty = any), whose type
// starts with one of the query's '|'-separated types (empty = any), whose city matches the query
// city (name with or without 市, adcode, or a city adcode ending in 00 covering its districts;
// empty = any) and, with a SearchBound, that lie within its radius (then sorted by distance).
// Pages are 1-based (page size default 20). Result code 1000 (1900 when the file is unreadable)
// on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.DataFile;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /** keyword, type(s) separated by '|', city name or adcode ("" = all). */
        public Query(String query, String ctgr, String city) {
            this.query = query == null ? "" : query;
            this.category = ctgr == null ? "" : ctgr;
            this.city = city == null ? "" : city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int size) {
            this.pageSize = size;
        }

        public int getPageSize() {
            return pageSize;
        }

        /** 1-based page number. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {

        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radiusInMeters;
        }
    }

    /** AMap's success code. */
    public static final int CODE_SUCCESS = 1000;
    /** Result code when the data file cannot be read (AMap's "unknown error"). */
    public static final int CODE_UNKNOWN_ERROR = 1900;

    static final String DATA = "amap/poi.tsv";

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored in this stub, while AMap's PoiSearch uses it to set up its service
     * requests.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        final Query q = query;
        final SearchBound b = bound;
        if (l == null || q == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        final List<PoiItem> all;
        try {
            // The data file is read and filtered on the calling thread here, while AMap's
            // searchPOIAsyn does the search on a worker thread and only hands the callback to the
            // main thread.
            all = load();
        } catch (IOException e) {
            main.post(() -> l.onPoiSearched(null, CODE_UNKNOWN_ERROR));
            return;
        }
        List<PoiItem> hits = new ArrayList<>();
        for (PoiItem p : all) {
            // Matching here is plain substring, prefix and exact-name tests over the file, while
            // AMap's servers match and rank keywords by their own relevance rules.
            if (!keywordMatches(q.getQueryString(), p) || !typeMatches(q.getCategory(), p) || !cityMatches(q.getCity(), p)) {
                continue;
            }
            if (b != null && b.getCenter() != null) {
                float[] d = new float[1];
                Location.distanceBetween(b.getCenter().getLatitude(), b.getCenter().getLongitude(),
                        p.getLatLonPoint().getLatitude(), p.getLatLonPoint().getLongitude(), d);
                if (d[0] > b.getRange()) {
                    continue;
                }
                p.setDistance(Math.round(d[0]));
            }
            hits.add(p);
        }
        if (b != null && b.getCenter() != null) {
            hits.sort((x, y) -> Integer.compare(x.getDistance(), y.getDistance()));
        }
        int size = Math.max(1, q.getPageSize());
        int page = Math.max(1, q.getPageNum());
        int from = Math.min(hits.size(), (page - 1) * size);
        int to = Math.min(hits.size(), from + size);
        final PoiResult result = new PoiResult(new ArrayList<>(hits.subList(from, to)));
        main.post(() -> l.onPoiSearched(result, CODE_SUCCESS));
    }

    private static boolean keywordMatches(String keyword, PoiItem p) {
        String k = keyword.trim();
        return k.isEmpty() || p.getTitle().contains(k) || p.getSnippet().contains(k);
    }

    private static boolean typeMatches(String category, PoiItem p) {
        if (category.trim().isEmpty()) {
            return true;
        }
        for (String t : category.split("\\|")) {
            if (!t.trim().isEmpty() && p.getTypeDes().startsWith(t.trim())) {
                return true;
            }
        }
        return false;
    }

    private static boolean cityMatches(String city, PoiItem p) {
        String c = city.trim();
        if (c.isEmpty()) {
            return true;
        }
        if (c.equals(p.getCityName()) || (c + "市").equals(p.getCityName()) || c.equals(p.getCityName() + "市")
                || c.equals(p.getAdCode())) {
            return true;
        }
        return c.matches("\\d{4}00") && p.getAdCode().startsWith(c.substring(0, 4));
    }

    /** Reads the data file afresh (a new PoiItem per row, so distances never leak between searches). */
    static List<PoiItem> load() throws IOException {
        List<PoiItem> rows = new ArrayList<>();
        for (String[] f : DataFile.rows(DATA, 8)) {
            try {
                PoiItem item = new PoiItem(f[0], new LatLonPoint(Double.parseDouble(f[6]), Double.parseDouble(f[7])), f[4], f[5]);
                item.setAdCode(f[1]);
                item.setCityName(f[2]);
                item.setTypeDes(f[3]);
                rows.add(item);
            } catch (NumberFormatException e) {
                // skip a malformed row
            }
        }
        return rows;
    }
}
