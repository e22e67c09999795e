/*
 * Process-wide holder of the Application, created by the static onCreate, which must run before
 * getInstance or any static toast method. All toast methods share one Toast with a custom layout.
 * A toast with an icon is centered, and one without is placed at the bottom at the toast's
 * original vertical offset. It also exposes a shared cached thread pool and mutable screen-metric
 * fields.
 */
package com.garvetia.bqr.base.sp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garvetia.bqr.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZtLib {

    private Application mApplication;

    /**
     * Mutable public statics: density defaults to 1.5 and width and height to 0 until some caller
     * assigns them.
     */
    public static Float density = 1.5f;

    public static int width = 0, height = 0;

    private boolean mIsInitialized = false;

    private ZtLib(Application application) {
        mApplication = application;
    }

    private static ZtLib mAppLib;

    private SharedPreferences mSharePref = null;

    private SharedPreferences mSharePrefSave = null;

    public static void onCreate(Application application) {
        // Replaces any earlier instance, discarding its cached toast and preferences.
        mAppLib = new ZtLib(application);
    }

    public Context getContext() {
        return mApplication;
    }

    public static ZtLib getInstance() {
        // Null until onCreate has run.
        return mAppLib;
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }


    public void resetPreference() {
        mSharePref = null;
    }
    /**
     * Cached pool: threads are created on demand and reused, and idle ones are reclaimed after
     * sixty seconds.
     */
    public static ExecutorService threadPoolExecutor = Executors.newCachedThreadPool();
    /**
     * Resolves the string through the application context and shows it without an icon.
     */
    public static void showToast(int id) {
        showToast(mAppLib.getContext().getString(id), 0);
    }
    /**
     * Drawable id 0 selects the bottom placement with no icon.
     */
    public static void showToastByDuration(String content, int duration) {
        showToast(content,0, duration);
    }

    public static void showToast(int id, int drawableId) {
        showToast(mAppLib.getContext().getString(id), drawableId);
    }
    /**
     * One Toast serves every call, so a new message replaces the current text instead of queueing
     * another toast.
     */
    private Toast mToast;
    public static void showToast(String content) {
        showToast(content, 0);
    }
    /**
     * Cancels only once a toast has been created.
     */
    public  static  void cancelToast(){

        if (null!= mAppLib.mToast){
            mAppLib.mToast.cancel();
        }
    }
    /**
     * Y offset captured when the toast is built, used to restore bottom placement after centered
     * toasts.
     */
    private int mToastY = 0;
    public static void showToast(String content, int drawableId) {
        // Null or empty content is ignored.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (null==mAppLib.mToast) {
            // On the first call the default view is swapped for dialog_toast; the cast below needs
            // that layout's root to be a TextView.
            mAppLib.mToast = Toast.makeText(mAppLib.getContext(), content, Toast.LENGTH_SHORT);
            LayoutInflater inflater = (LayoutInflater) mAppLib.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(R.layout.dialog_toast, null);
            mAppLib.mToast.setView(view);
            mAppLib.mToastY = mAppLib.mToast.getYOffset();
        }
        TextView textView = (TextView) mAppLib.mToast.getView();
        textView.setText(content);
        Drawable icon = null;
        // A positive id centers the toast with the icon above the text; if loading fails the icon
        // stays null but the toast is still centered.
        if (drawableId > 0) {
            try {
                icon = mAppLib.getContext().getResources().getDrawable(drawableId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mAppLib.mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            // Example: showToast("x", 0) puts the toast at the bottom at mToastY and clears any
            // earlier icon.
            mAppLib.mToast.setGravity(Gravity.BOTTOM, 0, mAppLib.mToastY);
        }
        // Setting a null icon clears the one left by a previous call, since the toast is reused.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        mAppLib.mToast.show();
    }
    /**
     * Same as the two-argument form, but the duration applies only when this call creates the
     * toast; once a toast exists, the given duration is ignored.
     */
    public static void showToast(String content, int drawableId, int duration) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (null==mAppLib.mToast) {
            mAppLib.mToast = Toast.makeText(mAppLib.getContext(), content, duration);
            LayoutInflater inflater = (LayoutInflater) mAppLib.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(R.layout.dialog_toast, null);
            mAppLib.mToast.setView(view);
            mAppLib.mToastY = mAppLib.mToast.getYOffset();
        }
        TextView textView = (TextView) mAppLib.mToast.getView();
        textView.setText(content);
        Drawable icon = null;
        if (drawableId > 0) {
            try {
                icon = mAppLib.getContext().getResources().getDrawable(drawableId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mAppLib.mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mAppLib.mToast.setGravity(Gravity.BOTTOM, 0, mAppLib.mToastY);
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        mAppLib.mToast.show();
    }
}
