// Stand-in for CityPicker's com.zaaach.citypicker.model.LocatedCity (the city the device is in,
// shown on top of the picker), under the obfuscated name the app uses: d.d_2.
package com.zaaach.citypicker.d;

public class d_2 extends a {
    public d_2(String name, String province, String code) {
        super(name, province, code);
    }
}
