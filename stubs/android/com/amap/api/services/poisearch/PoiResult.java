// Stand-in for AMap search's com.amap.api.services.poisearch.PoiResult (one page of a POI search).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {

    private final ArrayList<PoiItem> pois;

    PoiResult(ArrayList<PoiItem> pois) {
        this.pois = pois;
    }

    /** The POIs of the requested page (empty when none). */
    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
