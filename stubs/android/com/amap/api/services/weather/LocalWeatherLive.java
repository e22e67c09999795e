// Stand-in for AMap search's com.amap.api.services.weather.LocalWeatherLive (live weather of one city).
package com.amap.api.services.weather;

/**
 * Holds only adcode, city, weather and temperature, while AMap's class also reports province,
 * wind, humidity and report time.
 */
public class LocalWeatherLive {

    private final String adCode;
    private final String city;
    private final String weather;
    private final String temperature;

    public LocalWeatherLive(String adCode, String city, String weather, String temperature) {
        this.adCode = adCode;
        this.city = city;
        this.weather = weather;
        this.temperature = temperature;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCity() {
        return city;
    }

    /** Weather text, e.g. 多云. */
    public String getWeather() {
        return weather;
    }

    /** Temperature in degrees Celsius, as text. */
    public String getTemperature() {
        return temperature;
    }
}
