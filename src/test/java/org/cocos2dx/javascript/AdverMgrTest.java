/*
 * Checks AdverMgr's reward-video and interstitial calls on a MainActivity built under Robolectric,
 * reading the scripts Cocos2dxJavascriptJavaBridge recorded.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xy.fusion.MainActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdverMgrTest {

    @Test
    public void rewardVideoAndInterstitialReportToTheScript() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Cocos2dxJavascriptJavaBridge.evaluated.clear();

        // Before initRewardAds, showing a reward video is expected to answer the script with
        // false.
        AdverMgr.showRewardAds();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[window.adsMgr.adsBack(false);]", Cocos2dxJavascriptJavaBridge.evaluated.toString());

        AdverMgr.initRewardAds();
        assertTrue(AdverMgr.hasRewardAds());
        AdverMgr.showRewardAds();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1, because the earlier false answer is still first in the list. After showing, a
        // reward video is still reported as available.
        assertEquals("window.adsMgr.adsBack(true);", Cocos2dxJavascriptJavaBridge.evaluated.get(1));
        assertTrue(AdverMgr.hasRewardAds());

        assertFalse(AdverMgr.hasFullscreenAds());
        AdverMgr.initFullscreenAds();
        assertTrue(AdverMgr.hasFullscreenAds());
        AdverMgr.showFullscreenAds();
        // Unlike the reward video, an interstitial is used up once it is shown.
        assertFalse(AdverMgr.hasFullscreenAds());
    }
}
