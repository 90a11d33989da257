/*
 * Exercises the script-facing paths of GameMainActivity on a MainActivity under Robolectric: login
 * and logout, the four app-market requests, fromJsCall's hand-off to Bugly and JPush, and the back
 * key. Results are read as recorded scripts, toasts, BuglyManager's log lines or JpushManager's
 * sequence counter. Each test builds a new activity and empties the script list first. Tests that
 * change XyConfig put the value back in a finally block.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import com.xy.fusion.MainActivity;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.XyConfig;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.jpush.JpushManager;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
    }

    /** Runs what the call posted and returns the scripts evaluated since the last read. */
    private static List<String> scripts() {
        // Idling first puts the scripts the calls posted into the list. Clearing after the copy
        // means the next read sees only later calls.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = new ArrayList<String>(Cocos2dxJavascriptJavaBridge.evaluated);
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        return scripts;
    }

    /** The text of the last argument of a script call such as f(0,"text");. */
    private static String lastArgument(String script) throws Exception {
        // Wraps the text between the first '(' and the last ')' in brackets and parses it as a
        // JSON array. For window.nativeMgr.onLogin(0,"{...}"); that gives [0,"{...}"], whose last
        // element is the payload. This relies on the argument being quoted with JSONObject.quote,
        // as onLogin and runGameJsMsg do.
        JSONArray arguments = new JSONArray("[" + script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')) + "]");
        return arguments.getString(arguments.length() - 1);
    }

    @Test
    public void loginAnswersTheScriptWithThePayload() throws Exception {
        // Exactly one script is expected, with success code 0. Its payload's gid and channel must
        // match the app id 798 and channel 10013 that the script's queries return.
        NativeMgr.login();
        List<String> scripts = scripts();
        assertEquals(1, scripts.size());
        assertTrue(scripts.get(0).startsWith("window.nativeMgr.onLogin(0,"));
        JSONObject payload = new JSONObject(lastArgument(scripts.get(0)));
        assertFalse(payload.getString("userid").isEmpty());
        assertFalse(payload.getString("token").isEmpty());
        assertEquals("798", payload.getString("gid"));
        assertEquals("10013", payload.getString("channel"));
    }

    @Test
    public void loginIsRefusedWhenIsLoginIsZero() {
        // With is_login "0", login produces no script, only a toast. The finally block restores
        // "1" because XyConfig is static and shared with the other tests.
        XyConfig.is_login = "0";
        try {
            NativeMgr.login();
            assertTrue(scripts().isEmpty());
            assertEquals("该游戏已限制登陆了，谢谢！", ShadowToast.getTextOfLatestToast());
        } finally {
            XyConfig.is_login = "1";
        }
    }

    @Test
    public void logoutAnswersTheScript() {
        NativeMgr.logout();
        assertEquals("[window.nativeMgr.onLogout();]", scripts().toString());
        // A fromJsCall with platform "xy" and type onLogout is expected to produce the same single
        // onLogout script as a direct logout.
        GameMainActivity.fromJsCall("xy", "10013", "onLogout", "");
        assertEquals("[window.nativeMgr.onLogout();]", scripts().toString());
    }

    @Test
    public void appMarketRequestsAnswerWithTheirCodes() throws Exception {
        String uid = "praise-user";
        // An empty uid is expected to produce no answer at all.
        GameMainActivity.doGetPraiseStatus("");
        assertTrue(scripts().isEmpty());

        // Answers read "request|onSuccess|data" or "request|onFail|...", where 1 is status, 2
        // link, 3 image submit and 4 gift. Traced on the stub: before an image, status is "0" and
        // the gift fails; after the submit, status is "1"; the first gift succeeds and a second
        // fails, since the stub records each uid that took one.
        GameMainActivity.doGetPraiseStatus(uid);
        assertEquals("1|onSuccess|{\"isSubmitImage\":false,\"isGetGift\":false,\"status\":\"0\"}", lastArgument(scripts().get(0)));
        GameMainActivity.doGetPraiseGift(uid, "s1", "", "One", "4", "r1", "Hero");
        assertTrue(lastArgument(scripts().get(0)).startsWith("4|onFail|{\"errorCode\":"));
        GameMainActivity.doGetPraiseLinkUrl();
        // The link joins the package name com.xy.fusion and the channel xiaomi into a market URL.
        assertEquals("2|onSuccess|market://details?id=com.xy.fusion&channel=xiaomi", lastArgument(scripts().get(0)));
        GameMainActivity.doSubmitPraiseImage(uid, "s1", "", "One", "4", "r1", "Hero");
        assertEquals("3|onSuccess", lastArgument(scripts().get(0)));

        GameMainActivity.doGetPraiseStatus(uid);
        assertEquals("1|onSuccess|{\"isSubmitImage\":true,\"isGetGift\":false,\"status\":\"1\"}", lastArgument(scripts().get(0)));
        GameMainActivity.doGetPraiseGift(uid, "s1", "", "One", "4", "r1", "Hero");
        assertEquals("4|onSuccess", lastArgument(scripts().get(0)));
        GameMainActivity.doGetPraiseGift(uid, "s1", "", "One", "4", "r1", "Hero");
        assertTrue(lastArgument(scripts().get(0)).startsWith("4|onFail|"));
    }

    @Test
    public void scriptErrorReachesBuglysPost() {
        // The value is a jserror report. The checks read BuglyManager's log lines, and the last
        // one asserts that no line contains the text 未初始化.
        GameMainActivity.fromJsCall("bugly", "10013", "jserror",
                "{\"name\":\"TypeError\",\"reason\":\"x is undefined\",\"stack\":\"at main.js:1\",\"count\":\"3\",\"lastsendTime\":\"42\"}");
        List<String> logs = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BuglyManager")) {
            logs.add(item.msg);
        }
        // The expected lines hold the reason text after name=, and the name, count and
        // lastsendTime after reason=, separated by spaces.
        assertTrue(logs.contains("postJsException name=x is undefined"));
        assertTrue(logs.contains("postJsException reason=TypeError 3 42"));
        assertFalse(logs.toString().contains("未初始化"));
    }

    @Test
    public void setTagsReachesJpush() {
        // One setTags call is expected to raise the sequence by exactly one, even though "a|b|a|"
        // has a repeated tag and an empty one.
        int sequence = JpushManager.getInstance().sequence;
        GameMainActivity.fromJsCall("jpush", "10013", "setTags", "{\"tags\":\"a|b|a|\"}");
        assertEquals(sequence + 1, JpushManager.getInstance().sequence);
    }

    @Test
    public void backKeyGoesToTheSdksExitHandling() {
        // Under the default channel, a back press is expected to finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // appChannel is set before the second activity is built. Under "uc", a non-back key is
        // left unconsumed, while the back key is consumed and finishes the activity.
        ChannelConfig.appChannel = "uc";
        MainActivity uc = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(uc.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(uc.isFinishing());
        assertTrue(uc.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(uc.isFinishing());
    }
}
