/*
 * Static facade that forwards reward-video and interstitial ad calls to the single IAdver in the
 * adver field, doing nothing or returning false from the has-checks while that field is null.
 * Showing a reward video is posted to the UI thread, and videoComplete reports the outcome back to
 * the script side on the GL thread.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.ads.AdNetwork;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdverMgr {
	private static IAdver adver = new AdNetwork();

	/*激励视频*/
	public static void initRewardAds() {
		if(adver != null)
			adver.initRewardAds();
	}

	public static void showRewardAds() {
		if(adver != null){
			Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adver.showRewardAds();
				}
			});
		}
	}
	public static boolean hasRewardAds() {
		if(adver != null)
			return adver.hasRewardAds();
		return false;
	}
	/**
	 * Evaluates window.adsMgr.adsBack with the success flag in the script runtime; only on success
	 * does it then call loadAds.
	 */
	public static void videoComplete(final boolean success){
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				if(success){
					String str = "window.adsMgr.adsBack(true);";
					Cocos2dxJavascriptJavaBridge.evalString(str);
					adver.loadAds();
				}else{
					String str = "window.adsMgr.adsBack(false);";
					Cocos2dxJavascriptJavaBridge.evalString(str);
				}
			}
		});
	}

	/*插屏*/
	public static void initFullscreenAds() {
		if(adver != null)
			adver.initFullscreenAds();
	}

	public static void showFullscreenAds() {
		if(adver != null)
			adver.showFullscreenAds();
	}
	public static boolean hasFullscreenAds() {
		if(adver != null)
			return adver.hasFullscreenAds();
		return false;
	}
}
