// Stand-in for F1ReKing StatusLayout's com.f1reking.library.statuslayout.StatusClickListener:
// told when the empty or the error layout is clicked.
package com.f1reking.library.statuslayout;

import android.view.View;

public interface StatusClickListener {
    void onEmptyClick(View view);

    void onErrorClick(View view);
}
