/*
 * The ad network that AdverMgr forwards to: reward videos and interstitials.
 */
package org.cocos2dx.javascript;

public interface IAdver {
	void initRewardAds();
	void showRewardAds();
	boolean hasRewardAds();
	void loadAds();
	void initFullscreenAds();
	void showFullscreenAds();
	boolean hasFullscreenAds();
}
