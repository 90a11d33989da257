/*
 * The INative that NativeMgr creates: it hands each script call to the GameMainActivity given in
 * init, unpacking the script's JSON objects into the SDK* parameters by their names, answers the
 * getters from the app's config, and carries login and pay results back to the script.
 */
package org.cocos2dx;

import android.util.Log;

import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.XyConfig;

import org.cocos2dx.javascript.GameMainActivity;
import org.cocos2dx.javascript.INative;
import org.cocos2dx.javascript.NativeMgr;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelSDK implements INative {
	private static final String TAG = "ChannelSDK";

	/** SDKPay's parameters, in its order. */
	private static final String[] PAY_KEYS = {"money", "gameUid", "roleName", "productId", "productName", "roleId",
			"serverId", "orderId", "callbackUrl", "extra1", "extra2", "serverName", "roleLevel"};
	/** SDKCreateRole's parameters, in its order; SDKLoginGame and SDKPlayerInfo take the same role. */
	private static final String[] ROLE_KEYS = {"uid", "serverId", "roleId", "roleName", "serverName", "level",
			"force", "section", "guild", "createTime", "vipLevel"};
	private static final String[] HELP_KEYS = {"sdkUid", "serverId", "roleName", "roleId"};

	private GameMainActivity activity;

	@Override
	public void init(GameMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public String getPlatform() {
		return ChannelConfig.appChannel;
	}

	@Override
	public String getGameId() {
		return XyConfig.fgameId;
	}

	@Override
	public String getAppId() {
		return activity.SDKAppId();
	}

	@Override
	public String getExtra() {
		return XyConfig.gameFlag;
	}

	@Override
	public String getChannelConfig() {
		return activity.SDKChannelId();
	}

	@Override
	public String getDeviceId() {
		return NativeMgr.getUUid();
	}

	@Override
	public void doLogout() {
		activity.SDKLogout();
	}

	@Override
	public void doLogin() {
		activity.SDKLogin();
	}

	@Override
	public void onPayStatus(int status) {
		NativeMgr.callJavascript("window.nativeMgr.onPayStatus(" + status + ");");
	}

	@Override
	public void onUserRegister(String userId) {
		String[] r = values(userId, ROLE_KEYS);
		if (r != null)
			activity.SDKCreateRole(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8], r[9], r[10]);
	}

	@Override
	public void onUserUpdate(String userId) {
		String[] r = values(userId, ROLE_KEYS);
		if (r != null)
			activity.SDKLoginGame(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8], r[9], r[10]);
	}

	@Override
	public void onLevelUp(String levelId) {
		String[] r = values(levelId, ROLE_KEYS);
		if (r != null)
			activity.SDKPlayerInfo(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8], r[9], r[10]);
	}

	@Override
	public void deleteRole() {
		activity.SDKShowCancelAccount();
	}

	@Override
	public void pay(String param) {
		String[] p = values(param, PAY_KEYS);
		if (p != null)
			activity.SDKPay(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9], p[10], p[11], p[12]);
	}

	@Override
	public void onLogin(int code, String openId) {
		NativeMgr.callJavascript("window.nativeMgr.onLogin(" + code + "," + JSONObject.quote(openId) + ");");
	}

	@Override
	public void showHelpCenter(String params) {
		String[] h = values(params, HELP_KEYS);
		if (h != null)
			activity.SDKShowHelpCenter(h[0], h[1], h[2], h[3]);
	}

	@Override
	public void showUserAgreement() {
		activity.SDKShowUserAgreement();
	}

	/**
	 * The values of a script's JSON object under the given keys, "" for a missing key; null when
	 * the text is not a JSON object, so that nothing is sent.
	 */
	private static String[] values(String json, String[] keys) {
		try {
			JSONObject object = new JSONObject(json);
			String[] values = new String[keys.length];
			for (int i = 0; i < keys.length; i++)
				values[i] = object.optString(keys[i]);
			return values;
		} catch (JSONException e) {
			Log.e(TAG, "not a JSON object: " + json);
			return null;
		}
	}
}
