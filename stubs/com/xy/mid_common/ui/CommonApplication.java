/*
 * Stand-in for the XY channel SDK's base Application.
 */
package com.xy.mid_common.ui;

import android.app.Application;

public class CommonApplication extends Application {
}
