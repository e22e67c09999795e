// Stand-in for CityPicker's com.zaaach.citypicker.model.City: a name, its province and its adcode.
package com.zaaach.citypicker.model;

public class City {
    private final String name;
    private final String province;
    private final String code;

    public City(String name, String province, String code) {
        this.name = name;
        this.province = province;
        this.code = code;
    }

    /** The adcode, e.g. "442000". */
    public String getCode() {
        return code;
    }

    /** The name, e.g. "中山市". */
    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }
}
