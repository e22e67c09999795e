// Stand-in for CityPicker's com.zaaach.citypicker.adapter.OnPickListener.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    /** A city was chosen (the picker has closed). */
    void onPick(int position, City data);

    /** A new location fix was asked for (this picker has no such button; never called). */
    void onLocate();

    /** The picker was closed without a choice. */
    void onCancel();
}
