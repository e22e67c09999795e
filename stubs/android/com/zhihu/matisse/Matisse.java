// Stand-in for Matisse's com.zhihu.matisse.Matisse: only obtainResult, which reads the picked
// content Uris from a picker's result intent.
package com.zhihu.matisse;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class Matisse {
    /** The extra a Matisse picker puts its selected Uris under. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    private Matisse() {
    }

    /** The Uris picked, empty when the intent carries none. */
    public static List<Uri> obtainResult(Intent data) {
        // Gives an empty list on a null intent or a missing extra; Matisse returns the extra
        // unchecked.
        if (data == null) {
            return new ArrayList<>();
        }
        ArrayList<Uri> uris = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return uris != null ? uris : new ArrayList<>();
    }
}
