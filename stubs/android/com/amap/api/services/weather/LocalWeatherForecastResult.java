// Stand-in for AMap search's com.amap.api.services.weather.LocalWeatherForecastResult. The stand-in's
// data holds live weather only, so a forecast result carries no forecast.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {

    LocalWeatherForecastResult() {
    }
}
