/*
 * Drives NativeMgr's static calls the way the script would, against a MainActivity built under
 * Robolectric. It then checks what reaches the stub XYSdk's fields, the dialogs and toasts, and
 * the scripts Cocos2dxJavascriptJavaBridge recorded. XYSdk and XyConfig keep their state in static
 * fields, so the tests reset whatever they change.
 */
package org.cocos2dx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xy.fusion.MainActivity;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;

import org.cocos2dx.javascript.NativeMgr;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChannelSDKTest {
    /**
     * Every value is different, so the joined check at the end shows each parameter landing in its
     * own PayInfo field. extra1 is the text "null".
     */
    private static final String ORDER = "{\"money\":\"6\",\"gameUid\":\"u1\",\"roleName\":\"Hero\",\"productId\":\"p6\","
            + "\"productName\":\"60 gems\",\"roleId\":\"r1\",\"serverId\":\"s1\",\"orderId\":\"o1\",\"callbackUrl\":\"cb\","
            + "\"extra1\":\"null\",\"extra2\":\"x2\",\"serverName\":\"One\",\"roleLevel\":\"4\"}";
    /**
     * ROLE leaves out force, section and guild, which ChannelSDK's values gives as "" through
     * optString. createTime is expected back in RoleInfo.createRoleTime.
     */
    private static final String ROLE = "{\"uid\":\"u1\",\"serverId\":\"s1\",\"roleId\":\"r1\",\"roleName\":\"Hero\","
            + "\"serverName\":\"One\",\"level\":\"4\",\"createTime\":\"1700000000\",\"vipLevel\":\"2\"}";

    @Before
    public void start() {
        // setup runs create through resume, so GameMainActivity.onCreate has already called
        // NativeMgr.init before any test calls NativeMgr.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static void idle() {
        // Runs every task posted to the main looper, so work a call hands to the UI thread is
        // finished before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payReachesRechargeWithTheOrder() throws Exception {
        XYSdk sdk = XYSdk.getInstance();
        // XYSdk keeps a single instance in a static field, so payInfo is cleared here to make the
        // repeat-tap check below start from null.
        sdk.payInfo = null;
        // With is_pay "0" the order is refused with a toast. The finally block puts back "1" even
        // if the call throws, because the later calls pay under it.
        XyConfig.is_pay = "0";
        try {
            NativeMgr.pay(ORDER);
            idle();
        } finally {
            XyConfig.is_pay = "1";
        }
        assertEquals("该游戏已限制支付，谢谢！", ShadowToast.getTextOfLatestToast());
        // Sent right after the refused order, this call is expected to be dropped. So even a
        // refused order starts the window that repeats are measured from.
        NativeMgr.pay(ORDER);
        idle();
        assertNull("a fast repeat tap is dropped", sdk.payInfo);

        // Waiting 600 ms puts the next call outside that window, so it reaches XYSdk.recharge,
        // which stores the PayInfo.
        Thread.sleep(600);
        NativeMgr.pay(ORDER);
        idle();
        PayInfo pay = sdk.payInfo;
        // The thirteen fields are joined in PAY_KEYS order. extra1, sent as "null", is expected as
        // the empty text between cb and x2.
        assertEquals("6|u1|Hero|p6|60 gems|r1|s1|o1|cb||x2|One|4", String.join("|", pay.money, pay.gameUid, pay.roleName,
                pay.productId, pay.productName, pay.roleId, pay.serverId, pay.orderId, pay.callbackUrl, pay.extra1,
                pay.extra2, pay.serverName, pay.roleLevel));
    }

    private static String fields(RoleInfo role) {
        return String.join("|", role.uid, role.serverId, role.roleId, role.roleName, role.serverName, role.level,
                role.createRoleTime);
    }

    @Test
    public void roleReportsReachTheSdk() {
        // There is no idle() in this test: the three reports are expected in XYSdk's fields as
        // soon as the calls return, each holding the same role.
        NativeMgr.enterServer(ROLE);
        NativeMgr.createRole(ROLE);
        NativeMgr.levelUp(ROLE);
        XYSdk sdk = XYSdk.getInstance();
        assertEquals("u1|s1|r1|Hero|One|4|1700000000", fields(sdk.gameInfo));
        assertEquals("u1|s1|r1|Hero|One|4|1700000000", fields(sdk.createdRole));
        assertEquals("u1|s1|r1|Hero|One|4|1700000000", fields(sdk.upgradedRole));
    }

    @Test
    public void agreementCancellationAndHelpPagesOpen() {
        // The stub shows each page as an AlertDialog, so the title tells which page opened.
        NativeMgr.showUserAgreement();
        assertEquals("User agreement", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        NativeMgr.deleteRole();
        assertEquals("Cancel account", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The four help keys appear in the stub's message in the order uid, serverId, roleName,
        // roleId.
        NativeMgr.showHelpCenter("{\"sdkUid\":\"u1\",\"serverId\":\"s1\",\"roleName\":\"Hero\",\"roleId\":\"r1\"}");
        assertEquals("user u1, server s1, role Hero (r1)",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void scriptQueriesAndReports() {
        // These are the config values of the test build that the script's queries are expected to
        // return.
        assertEquals("xiaomi", NativeMgr.getPlatform());
        assertEquals("772", NativeMgr.getGameId());
        assertEquals("798", NativeMgr.getAppId());
        assertEquals("gwlm", NativeMgr.getExtra());
        assertEquals("10013", NativeMgr.getChannelConfig());
        // The device id must be 32 upper-case hex characters and must be the same on a second
        // call.
        String deviceId = NativeMgr.getDeviceId();
        assertTrue(deviceId.matches("[0-9A-F]{32}"));
        assertEquals(deviceId, NativeMgr.getDeviceId());

        // The list is cleared first so that, once the looper has run, it holds only the script the
        // status call produced.
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        NativeMgr.onPayStatus(1);
        idle();
        assertEquals("[window.nativeMgr.onPayStatus(1);]", Cocos2dxJavascriptJavaBridge.evaluated.toString());
    }
}
