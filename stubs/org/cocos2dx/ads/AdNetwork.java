/*
 * Stand-in for the ad network behind IAdver, which is not rebuilt here: init loads an ad, has
 * answers whether one is loaded, showing the interstitial uses it up, and showing a reward video
 * plays the loaded one to its end and reports it through AdverMgr.videoComplete. loadAds loads
 * another reward video.
 */
package org.cocos2dx.ads;

import org.cocos2dx.javascript.AdverMgr;
import org.cocos2dx.javascript.IAdver;

public class AdNetwork implements IAdver {
	private boolean rewardLoaded;
	private boolean fullscreenLoaded;

	public void initRewardAds() {
		rewardLoaded = true;
	}

	public void showRewardAds() {
		boolean played = rewardLoaded;
		rewardLoaded = false;
		AdverMgr.videoComplete(played);
	}

	public boolean hasRewardAds() {
		return rewardLoaded;
	}

	public void loadAds() {
		rewardLoaded = true;
	}

	public void initFullscreenAds() {
		fullscreenLoaded = true;
	}

	public void showFullscreenAds() {
		fullscreenLoaded = false;
	}

	public boolean hasFullscreenAds() {
		return fullscreenLoaded;
	}
}
