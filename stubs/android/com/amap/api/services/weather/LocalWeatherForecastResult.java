// Stand-in for AMap search's com.amap.api.services.weather.LocalWeatherForecastResult. The stand-in's
// data holds live weather only, so a forecast result carries its query and no forecast.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {

    private final WeatherSearchQuery query;

    LocalWeatherForecastResult(WeatherSearchQuery query) {
        this.query = query;
    }

    public WeatherSearchQuery getWeatherForecastQuery() {
        return query;
    }
}
