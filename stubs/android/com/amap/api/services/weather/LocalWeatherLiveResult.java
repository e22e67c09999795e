// Stand-in for AMap search's com.amap.api.services.weather.LocalWeatherLiveResult.
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {

    private final LocalWeatherLive live;

    LocalWeatherLiveResult(LocalWeatherLive live) {
        this.live = live;
    }

    /** The city's live weather, null when the data has none for the city. */
    public LocalWeatherLive getLiveResult() {
        return live;
    }
}
