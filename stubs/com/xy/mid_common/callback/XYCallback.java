/*
 * Stand-in for the XY channel SDK's app-market callback.
 */
package com.xy.mid_common.callback;

import android.os.Bundle;

public interface XYCallback {
    void onSuccess(Bundle params);

    void onFail(int errorCode, String msg);
}
