// Stand-in for CityPicker's com.zaaach.citypicker.model.City, under the obfuscated names the app
// uses: d.a with b() = getName, a() = getCode (the city's adcode).
package com.zaaach.citypicker.d;

public class a {
    private final String name;
    private final String province;
    private final String code;

    public a(String name, String province, String code) {
        this.name = name;
        this.province = province;
        this.code = code;
    }

    /** getCode: the adcode, e.g. "442000". */
    public String a() {
        return code;
    }

    /** getName, e.g. "中山市". */
    public String b() {
        return name;
    }

    public String getProvince() {
        return province;
    }
}
