/*
 * Helpers that read and drive views in Robolectric tests of the house screens. Text comes from
 * TextViews found by id, either once or once per laid-out RecyclerView row. Clicks and toast reads
 * drain the main looper first, so work posted by the app has run. Popups and toasts are found
 * through Robolectric's shadows; toast() searches the toast's custom view with find() and falls
 * back to the text Robolectric recorded.
 */
package com.garvetia.bqr.ui.houses;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Reading and clicking the house screens' views. */
final class Screens {

    private Screens() {
    }

    static String text(View root, int id) {
        // Throws NullPointerException when root has no view with this id, and ClassCastException
        // when that view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of view id in each row on screen. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // getChildCount counts only the rows attached now, not the adapter's items, so rows not
        // laid out are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), id));
        }
        return out;
    }

    /** A click, then the main looper runs (ButterKnife's debounce turns itself back on there). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** The content of the popup shown last, or null when it is not showing. */
    static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A popup that was shown and then dismissed is still the latest one, so isShowing decides
        // between its content and null.
        return w != null && w.isShowing() ? w.getContentView() : null;
    }

    /** The latest toast's text: the app's toasts show it in custom views. */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        TextView shown = t == null ? null : find(t.getView(), TextView.class);
        // With no toast, or no TextView in its view, Robolectric's recorded text of the latest
        // toast is used instead.
        return shown != null ? shown.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The first view of the class in the tree (depth first). */
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        // The ViewGroup check sits in the loop condition, so a plain view of another class ends
        // the search at once with null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
