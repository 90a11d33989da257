/*
 * Stand-in for the XY channel SDK's utilities: isFastClick is true when it is called again within
 * FAST_CLICK_MS of its last call.
 */
package com.xy.mid_common.utils;

public class XyUtil {
    private static final long FAST_CLICK_MS = 500;
    private static long lastClick;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClick < FAST_CLICK_MS;
        lastClick = now;
        return fast;
    }
}
