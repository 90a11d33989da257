/*
 * Stand-in for the Soul SDK: litBonfire keeps the application, getUserAgent answers the device's
 * user-agent text.
 */
package com.ys.soul;

import android.app.Application;
import android.os.Build;

public class Soul {
    public static Application application;

    public static void litBonfire(Application app, boolean debug) {
        application = app;
    }

    public static String getUserAgent(Application app) {
        return "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL
                + " Build/" + Build.ID + ")";
    }
}
