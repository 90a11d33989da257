/*
 * Stand-in for the XY channel SDK, a sign-in and billing service with its own pages, which is not
 * rebuilt here. It signs in a local guest user, answers every recharge unpaid, keeps the last role
 * reports and the app-market praise state per user id, shows each SDK page as a plain dialog and
 * handles the back key by finishing the activity. The lifecycle forwards keep nothing.
 */
package com.xy.mid_common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.UserListener;
import com.xy.mid_common.callback.XYCallback;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class XYSdk {
    public static final int ERROR_NOT_INIT = -1;
    public static final int ERROR_UNPAID = -2;
    public static final int ERROR_NO_GIFT = -3;

    private static XYSdk instance;

    private boolean ready;
    private UserListener userListener;
    private final String guestId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    public PayInfo payInfo;
    public RoleInfo gameInfo;
    public RoleInfo createdRole;
    public RoleInfo upgradedRole;
    private final Set<String> submittedImage = new HashSet<String>();
    private final Set<String> gotGift = new HashSet<String>();

    public static XYSdk getInstance() {
        if (instance == null) {
            instance = new XYSdk();
        }
        return instance;
    }

    public void initApplication(Application application) {
    }

    public void attachBaseContext(Context context, Context base) {
    }

    public void onConfigurationChanged(Context context, Configuration newConfig) {
    }

    public void init(Activity activity, MidCallback callback) {
        ready = true;
        callback.onSuccess(new Bundle());
    }

    public void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void login(Activity activity) {
        if (!ready) {
            userListener.loginFail(ERROR_NOT_INIT, "SDK not initialised");
            return;
        }
        XYUserInfo user = new XYUserInfo();
        user.id = guestId;
        user.token = UUID.randomUUID().toString();
        user.loginTime = String.valueOf(System.currentTimeMillis() / 1000);
        user.nickName = "guest" + guestId.substring(0, 6);
        userListener.loginSuccess(user);
    }

    public void logout(Activity activity) {
        userListener.logout();
    }

    public void recharge(Activity activity, PayInfo info, MidCallback callback) {
        payInfo = info;
        callback.onFail(ERROR_UNPAID, "unpaid: no billing service here");
    }

    public void loadGameInfo(Activity activity, RoleInfo roleInfo) {
        gameInfo = roleInfo;
    }

    public void createRoleInfo(Activity activity, RoleInfo roleInfo) {
        createdRole = roleInfo;
    }

    public void upgradeRoleInfo(Activity activity, RoleInfo roleInfo) {
        upgradedRole = roleInfo;
    }

    public void showUserAgrement(Activity activity) {
        showPage(activity, "User agreement", "The user agreement page.");
    }

    public void SDKShowCancelAccount(Activity activity) {
        showPage(activity, "Cancel account", "The account cancellation page.");
    }

    public void showHelpService(String uid, String serverId, String roleName, String roleId, Activity activity) {
        showPage(activity, "Help centre", "user " + uid + ", server " + serverId + ", role " + roleName + " (" + roleId + ")");
    }

    private void showPage(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void onBackPressed(Activity activity) {
        activity.finish();
    }

    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        activity.finish();
        return true;
    }

    public void getPraiseStatus(Activity activity, String uid, XYCallback callback) {
        Bundle params = new Bundle();
        params.putBoolean("FLAG_IS_SUBMIT_IMAGE", submittedImage.contains(uid));
        params.putBoolean("FLAG_IS_GET_GIFT", gotGift.contains(uid));
        // "0" nothing yet, "1" image submitted, "2" gift taken.
        params.putString("FLAG_STATUS", gotGift.contains(uid) ? "2" : submittedImage.contains(uid) ? "1" : "0");
        callback.onSuccess(params);
    }

    public void getPraiseLinkUrl(Activity activity, String channel, XYCallback callback) {
        Bundle params = new Bundle();
        params.putString("FLAG_CHANNEL_LINK", "market://details?id=" + activity.getPackageName() + "&channel=" + channel);
        callback.onSuccess(params);
    }

    public void submitPraiseImage(Activity activity, String uid, String serverId, String userName, String serverName,
                                  String roleLevel, String roleId, String roleName, String channel, XYCallback callback) {
        submittedImage.add(uid);
        callback.onSuccess(new Bundle());
    }

    public void getPraiseGift(Activity activity, String uid, String serverId, String userName, String serverName,
                              String roleLevel, String roleId, String roleName, String channel, XYCallback callback) {
        if (submittedImage.contains(uid) && gotGift.add(uid)) {
            callback.onSuccess(new Bundle());
        } else {
            callback.onFail(ERROR_NO_GIFT, "no gift: image not submitted or gift already taken");
        }
    }
}
