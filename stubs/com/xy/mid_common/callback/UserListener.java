/*
 * Stand-in for the XY channel SDK's listener of login state changes.
 */
package com.xy.mid_common.callback;

import com.xy.mid_common.bean.XYUserInfo;

public interface UserListener {
    void loginSuccess(XYUserInfo userInfo);

    void loginFail(int errCode, String msg);

    void logout();

    void resume();
}
