/*
 * Stand-in for the XY channel SDK's init and recharge callback.
 */
package com.xy.mid_common.callback;

import android.os.Bundle;

public interface MidCallback {
    void onSuccess(Bundle params);

    void onFail(int errorCode, String msg);
}
