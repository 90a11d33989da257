/*
 * Contract that NativeMgr forwards to: setup with the game activity, getters for platform, IDs,
 * extra data and channel config, account, role and level events, payment and its status, and help
 * or agreement screens.
 */
package org.cocos2dx.javascript;

public interface INative {
	void init(GameMainActivity activity);
	String getPlatform();
	String getGameId();
	String getAppId();
	String getExtra();
	String getChannelConfig();
	String getDeviceId();
	void doLogout();
	void doLogin();
	void onPayStatus(int status);
	void onUserRegister(String userId);
	void onUserUpdate(String userId);
	void onLevelUp(String levelId);
	void deleteRole();
	void pay(String param);
	void onLogin(int code, String openId);
	void showHelpCenter(String params);
	void showUserAgreement();
}
