/*
 * The game's base activity: onCreate joins NativeMgr, Bugly and JPush to it, the SDK* and praise
 * methods are what the channel activity implements, and the onSDK* and runGameJsMsg methods carry
 * each result back to the script. The static methods are the script's way in for the app-market
 * requests, the push registration id and the Bugly, JPush and NativeMgr fromJsCall types.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.bugly.BuglyManager;
import org.cocos2dx.jpush.JpushManager;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

public abstract class GameMainActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NativeMgr.init(this);
		BuglyManager.getInstance().initApp(getApplication());
		JpushManager.getInstance().initApp(getApplication());
	}

	public abstract String SDKAppId();
	public abstract String SDKChannelId();
	public abstract void SDKLogin();
	public abstract void SDKLogout();
	public abstract void SDKPay(String money, String gameUid, String roleName, String productId,
								String productName, String roleId, String serverId, String orderId,
								String callbackUrl, String extra1, String extra2, String serverName, String roleLevel);
	public abstract void SDKLoginGame(String uid, String serverId, String roleId, String roleName,
									  String serverName, String level, String force, String section, String guild, String player_total, String vipLevel);
	public abstract void SDKCreateRole(String uid, String serverId, String roleId, String roleName,
									   String serverName, String level, String force, String section, String guild, String createTime, String vipLevel);
	public abstract void SDKPlayerInfo(String uid, String serverId, String roleId, String roleName,
									   String area, String grade, String extra2, String sociaty, String jobName, String createTime, String VIP);
	public abstract void SDKShowUserAgreement();
	public abstract void SDKShowCancelAccount();
	public abstract void SDKShowHelpCenter(String sdkUid, String serverId, String roleName, String roleId);
	public abstract void getPraiseStatus(String xyUid);
	public abstract void getPraiseLinkUrl();
	public abstract void submitPraiseImage(String xyUid, String serverId, String userName, String serverName, String roleLevel, String roleId, String roleName);
	public abstract void getPraiseGift(String xyUid, String serverId, String userName, String serverName, String roleLevel, String roleId, String roleName);

	/**
	 * Login success reaches the script as code 0 with the payload; a failure as the SDK's error
	 * code with its message.
	 */
	public void onSDKLoginSuccess(String data) {
		NativeMgr.onLogin(0, data);
	}

	public void onSDKLoginFail(int code, String msg) {
		NativeMgr.onLogin(code, msg);
	}

	public void onSDKLogout() {
		NativeMgr.callJavascript("window.nativeMgr.onLogout();");
	}

	public void runGameJsMsg(String msg) {
		NativeMgr.callJavascript("window.nativeMgr.runGameJsMsg(" + JSONObject.quote(msg) + ");");
	}

	private static GameMainActivity game() {
		return (GameMainActivity) Cocos2dxHelper.getActivity();
	}

	public static void doGetPraiseStatus(final String xyUid) {
		game().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				game().getPraiseStatus(xyUid);
			}
		});
	}

	public static void doGetPraiseLinkUrl() {
		game().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				game().getPraiseLinkUrl();
			}
		});
	}

	public static void doSubmitPraiseImage(final String xyUid, final String serverId, final String userName, final String serverName,
										   final String roleLevel, final String roleId, final String roleName) {
		game().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				game().submitPraiseImage(xyUid, serverId, userName, serverName, roleLevel, roleId, roleName);
			}
		});
	}

	public static void doGetPraiseGift(final String xyUid, final String serverId, final String userName, final String serverName,
									   final String roleLevel, final String roleId, final String roleName) {
		game().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				game().getPraiseGift(xyUid, serverId, userName, serverName, roleLevel, roleId, roleName);
			}
		});
	}

	public static String getRegistrationID() {
		return JpushManager.getInstance().getRegistrationID();
	}

	/**
	 * Hands a script call to the manager whose platform_type equals platform ("bugly", "jpush"),
	 * and anything else to NativeMgr.
	 */
	public static void fromJsCall(String platform, String channelId, String type, String value) {
		if (platform.equals(BuglyManager.platform_type)) {
			BuglyManager.getInstance().fromJsCall(channelId, type, value);
		} else if (platform.equals(JpushManager.platform_type)) {
			JpushManager.getInstance().fromJsCall(channelId, type, value);
		} else {
			NativeMgr.fromJsCall(channelId, type, value);
		}
	}
}
