/*
 * Stand-in for the XY channel SDK's logger.
 */
package com.xy.mid_common.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String msg) {
        Log.e("XYSdk", String.valueOf(msg));
    }
}
