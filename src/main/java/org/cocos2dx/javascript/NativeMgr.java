/*
 * Static bridge between the script side and the channel SDK: nativeSDK holds one INative created
 * at class load, and each public method forwards to it, returning an empty string or doing nothing
 * when it is null. Login, logout and payment are posted to the activity's UI thread, while the
 * other calls run on the caller's thread; callJavascript goes the other way, posting script to the
 * GL thread. The device ID comes from getUUid here, not from the SDK.
 */
package org.cocos2dx.javascript;

import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.cocos2dx.ChannelSDK;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NativeMgr {

	static private INative nativeSDK = new ChannelSDK();

	public static void init(GameMainActivity activity){
		if(nativeSDK != null)
			nativeSDK.init(activity);
	}

	public static String getDeviceId() {
		return getUUid();
	}

	public static String getPlatform() {
		if (nativeSDK != null)
			return nativeSDK.getPlatform();
		return "";
	}

	public static String getGameId() {
		if (nativeSDK != null)
			return nativeSDK.getGameId();
		return "";
	}

	public static String getAppId() {
		if (nativeSDK != null)
			return nativeSDK.getAppId();
		return "";
	}

	public static String getExtra() {
		if (nativeSDK != null)
			return nativeSDK.getExtra();
		return "";
	}

	public static String getChannelConfig() {
		if (nativeSDK != null)
			return nativeSDK.getChannelConfig();
		return "";
	}

	public static void logout() {
		if(nativeSDK != null){
			Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					nativeSDK.doLogout();
				}
			});
		}
	}

	public static void login() {
		if(nativeSDK != null){
			Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					nativeSDK.doLogin();
				}
			});
		}
	}

	public static void onLogin(int code, String openId) {
		if (nativeSDK != null)
			nativeSDK.onLogin(code, openId);
	}

	public static void showUserAgreement(){
		if (nativeSDK != null)
			nativeSDK.showUserAgreement();
	}

	public static void deleteRole(){
		if (nativeSDK != null)
			nativeSDK.deleteRole();
	}

	/**
	 * Entering a server is reported to the SDK as a user update with the raw parameter string.
	 */
	public static void enterServer(String param) {
		System.out.println("SDK NativeMgr enterServer userInfo:" + param);
		if (nativeSDK != null)
			nativeSDK.onUserUpdate(param);
	}

	public static void showHelpCenter(String param) {
		if (nativeSDK != null)
			nativeSDK.showHelpCenter(param);
	}

	/**
	 * Only logs the type when the SDK is present; param is unused and nothing reaches the SDK.
	 */
	public static void updateAccount(String type, String param) {
		if (nativeSDK != null)
			System.out.println("SDK NativeMgr updateAccount type:" + type);
	}

	public static void levelUp(String param) {
		if (nativeSDK != null)
			nativeSDK.onLevelUp(param);
	}

	public static void onPayStatus(int code) {
		if (nativeSDK != null)
			nativeSDK.onPayStatus(code);
	}

	/**
	 * Role creation is reported to the SDK as a user registration with the given ID.
	 */
	public static void createRole(String userId){
		if (nativeSDK != null)
			nativeSDK.onUserRegister(userId);
	}

	public static void pay(final String param) {
		if(nativeSDK != null){
			Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					nativeSDK.pay(param);
				}
			});

		}
	}

	/**
	 * The string is evaluated as script source on the GL thread, so it must be a complete
	 * statement rather than a method name.
	 */
	public static void callJavascript(final String method) {
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(method);
			}
		});
	}

	/**
	 * Hashes the Android ID, the build serial and a hardware digit string into a 32-character
	 * uppercase hex MD5 value that repeats across calls while those inputs do.
	 */
	public static String getUUid() {
		String androidId;
		androidId = Settings.Secure.getString(Cocos2dxHelper.getActivity()
				.getContentResolver(), Settings.Secure.ANDROID_ID);
		Log.i("getUUid", "手机id： " + androidId);

		// 获取设备的序列（Serial可能重复）
		String serial = "serial";
		// A reflection failure, or a null field value, is swallowed and leaves the placeholder
		// "serial" in the hashed input.
		try {
			serial = android.os.Build.class.getField("SERIAL").get(null)
					.toString();
		} catch (Exception exception) {
		}
		Log.i("getUUid", "serial串号： " + serial);

		// 计算硬件id
		String m_szDevIDShort = "35" + (Build.BOARD.length() % 10)
				+ (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)
				+ (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
				+ (Build.HOST.length() % 10) + (Build.ID.length() % 10)
				+ (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
				+ (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10)
				+ (Build.TYPE.length() % 10) + (Build.USER.length() % 10);

		// 组合字符串，md5加密
		String szLongId = serial + m_szDevIDShort + androidId;
		// szLongId joined serial, "35" plus thirteen digits, each one Build field's length modulo
		// 10 (a seven-character BOARD gives 7, a twelve-character MODEL gives 2), and the Android
		// ID.
		MessageDigest m = null;
		try {
			m = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		m.update(szLongId.getBytes(), 0, szLongId.length());
		// get md5 bytes
		byte p_md5Data[] = m.digest();
		// create a hex string
		String m_szUniqueID = new String();
		// Each of the 16 digest bytes becomes two hex digits: the 0xFF mask makes a byte of -1
		// read as 255 ("ff"), and values up to 15 get a leading zero, so 10 becomes "0a", later
		// "0A".
		for (int i = 0; i < p_md5Data.length; i++) {
			int b = (0xFF & p_md5Data[i]);
			// if it is a single digit, make sure it have 0 in front (proper
			// padding)
			if (b <= 0xF)
				m_szUniqueID += "0";
			// add number to string
			m_szUniqueID += Integer.toHexString(b);
		}
		// hex string to uppercase
		m_szUniqueID = m_szUniqueID.toUpperCase();
		Log.i("getUUid", "最终组合uuid： " + m_szUniqueID);
		return m_szUniqueID;
	}

	/**
	 * "onLogout" calls doLogout directly on the calling thread, unlike logout, and "exit" kills
	 * this app's own process; other types are ignored.
	 */
	public static void fromJsCall(String channelId,String type,String value) {
		if ( type.equals("onLogout") ) {
			if(nativeSDK != null) {
				nativeSDK.doLogout();
			}
		}else if ( type.equals("exit") ) {   //异常处理退出
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
