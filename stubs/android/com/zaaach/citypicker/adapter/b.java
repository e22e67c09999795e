// Stand-in for CityPicker's com.zaaach.citypicker.adapter.OnPickListener, under the obfuscated
// names the app implements: a(position, city) = onPick, b() = onLocate; onCancel keeps its name.
package com.zaaach.citypicker.adapter;

public interface b {
    /** onPick: a city was chosen (the picker has closed). */
    void a(int position, com.zaaach.citypicker.d.a data);

    /** onLocate: a new location fix was asked for (this picker has no such button; never called). */
    void b();

    /** The picker was closed without a choice. */
    void onCancel();
}
