// Stand-in for StatusLayout's StatusClickListener (F1ReKing StatusLayout,
// com.f1reking.library.statuslayout.StatusClickListener), under the obfuscated name the app
// imports: c.d.a.a.a. Told when the empty or the error layout is clicked.
package c.d.a.a;

import android.view.View;

public interface a {
    void onEmptyClick(View view);

    void onErrorClick(View view);
}
