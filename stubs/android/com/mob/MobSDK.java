// Stand-in for Mob's com.mob.MobSDK (ShareSDK host): keeps the application context for the share stand-ins.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static volatile Context context;

    private MobSDK() {
    }

    /** Called once from the Application; keeps its application context. */
    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The application context given to init(Context), or null before init. */
    public static Context getContext() {
        return context;
    }
}
