/*
 * Bridges the game's base activity to the XYSdk singleton: each lifecycle, key and result callback
 * is forwarded to the SDK, and the game-facing SDK* and praise methods turn game calls into SDK
 * requests. Login results come back through mUserListener, which relays them to onSDKLoginSuccess,
 * onSDKLoginFail and onSDKLogout. The four app-market requests answer through runGameJsMsg as
 * "code|onSuccess|payload" or "code|onFail|{errorCode,msg}", where code 1 to 4 tells the game
 * which request replied. The listener is registered in onCreate before init, and nickName, filled
 * at login, is shared with the praise methods.
 */
package com.xy.fusion;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.xy.mid_common.XYSdk;
import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.UserListener;
import com.xy.mid_common.callback.XYCallback;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.LogUtil;
import com.xy.mid_common.utils.XyUtil;
import com.ys.soul.Soul;

import org.cocos2dx.javascript.GameMainActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends GameMainActivity {


    /**
     * Nickname from the last successful login; it stays empty until loginSuccess runs and serves
     * as the fallback user name for submitPraiseImage and getPraiseGift.
     */
    public String nickName = "";

    /**
     * 保存onCreate()传来的参数
     */
    private Bundle mSavedInstanceState;

    /**
     * Order matters here: fgameId and the saved bundle are stored before super.onCreate, and the
     * user listener is set before init so login callbacks already have a receiver. The SDK's own
     * onCreate runs last with the kept bundle. The init callback ignores both success and failure,
     * so nothing in this class reacts to an init error.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.e("SDKOnCreate");

        //在这里给游戏id赋值
        XyConfig.fgameId = "772";

        //保存onCreate()传来的参数
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
        XYSdk.getInstance().setUserListener(mUserListener);

        Soul.getUserAgent(getApplication());
        XYSdk.getInstance().init(this, new MidCallback() {
            @Override
            public void onSuccess(Bundle params) {
            }

            @Override
            public void onFail(int errorCode, String msg) {
            }
        });

        //*********调用SDK相应的生命周期的方法********************
        XYSdk.getInstance().onCreate(this, mSavedInstanceState);
        LogUtil.e("SDKOnCreate");
    }

    /**
     * Returns XyConfig.gameId, the value MyApp.onCreate assigns, not the fgameId field written at
     * the start of onCreate.
     */
    @Override
    public String SDKAppId() {
        return XyConfig.gameId;
    }

    @Override
    public void onResume() {
        super.onResume();
        XYSdk.getInstance().onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        XYSdk.getInstance().onStart(this);
    }

    /**
     * Pause hands off to the SDK before super, so the SDK sees the activity before the base class
     * pauses it. The other lifecycle forwards, except onDestroy, run after super.
     */
    @Override
    protected void onPause() {
        XYSdk.getInstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XYSdk.getInstance().onRestart(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        XYSdk.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        XYSdk.getInstance().onStop(this);
    }

    @Override
    public void onDestroy() {
        // As in onPause, the SDK is notified before super.onDestroy, while the activity is still
        // intact.
        XYSdk.getInstance().onDestroy(this);
        LogUtil.e("SDKOnDestroy");
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XYSdk.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XYSdk.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        XYSdk.getInstance().onWindowFocusChanged(this, hasFocus);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        XYSdk.getInstance().onSaveInstanceState(this, outState);
    }

    /**
     * The back press goes only to the SDK. super.onBackPressed is never called, so the default
     * finish-on-back does not happen from this method.
     */
    @Override
    public void onBackPressed() {
        LogUtil.e("onBackPressed");
        XYSdk.getInstance().onBackPressed(this);
    }

    /***
     * //登陆
     */
    @Override
    public void SDKLogin() {
        LogUtil.e("SDKLogin");
        // A login flag of "0" shows a toast and returns without asking the SDK; any other value
        // starts the SDK login. The game learns the result only through mUserListener, never from
        // this method.
        if(XyConfig.is_login.equals("0")){
            Toast.makeText(this,"该游戏已限制登陆了，谢谢！",Toast.LENGTH_LONG).show();
            return;
        }
        XYSdk.getInstance().login(this);
    }

    @Override
    public void SDKLogout() {
        LogUtil.e("SDKLogout");
        // The game is told of the logout only when mUserListener.logout calls onSDKLogout, not
        // here.
        XYSdk.getInstance().logout(this);
    }

    /**
     * Copies the game's order into a PayInfo and starts an SDK recharge. Both recharge callbacks
     * are empty, so this method gives the game no payment result.
     */
    @Override
    public void SDKPay(String money, String gameUid, String roleName, String productId,
                       String productName, String roleId, String serverId, String orderId,
                       String callbackUrl, String extra1, String extra2, String serverName, String roleLevel) {
        LogUtil.e("SDKPay");
        LogUtil.e("SDKPay rmb: " + money);            //充值金额
        LogUtil.e("SDKPay SDKUid: " + gameUid);        //用户ID
        LogUtil.e("SDKPay roleName: " + roleName);  //角色名称
        LogUtil.e("SDKPay itemId: " + productId);        //物品ID
        LogUtil.e("SDKPay serverId: " + serverId);            //区服id
        LogUtil.e("SDKPay orderId: " + orderId);        //应用订单号
        LogUtil.e("SDKPay callbackUrl: " + callbackUrl);            //回调地址
        LogUtil.e("SDKPay extra1: " + extra1);
        LogUtil.e("SDKPay extra2: " + extra2);



        // The fast-click check runs before the pay flag, so a rapid repeat tap returns silently
        // with no toast, even when payment is blocked.
        if (XyUtil.isFastClick()) {
            return;
        }
        if(XyConfig.is_pay.equals("0")){
            Toast.makeText(this,"该游戏已限制支付，谢谢！",Toast.LENGTH_LONG).show();
            return;
        }

        PayInfo payInfo = new PayInfo();
        payInfo.money = money;//充值金额
        payInfo.productId = productId;//物品ID
        payInfo.productName = productName;//物品名称
        payInfo.gameUid = gameUid;//游戏用户id
        payInfo.orderId = orderId;//应用订单号
        payInfo.serverId = serverId;//区服id
        payInfo.serverName = serverName;//区服名称
        payInfo.roleId = roleId;//角色id
        payInfo.roleName = roleName;//角色名称
        payInfo.roleLevel = roleLevel;//角色等级
        payInfo.callbackUrl = callbackUrl;//回调地址
        // Empty, null, or the literal text "null" all become "" for extra1; for example, extra1 =
        // "null" is sent as "". extra2 is passed through unchanged.
        if (TextUtils.isEmpty(extra1) || extra1.equals("null")) {
            payInfo.extra1 = "";
        } else {
            payInfo.extra1 = extra1;
        }
        payInfo.extra2 = extra2;

        XYSdk.getInstance().recharge(this, payInfo, new MidCallback() {
            @Override
            public void onSuccess(Bundle params) {
            }

            @Override
            public void onFail(int errorCode, String msg) {
            }
        });
    }

    //进入游戏时上传角色信息
    @Override
    public void SDKLoginGame(String uid, String serverId, String roleId, String roleName,
                             String serverName, String level, String force, String section, String guild, String player_total, String vipLevel) {
        LogUtil.e("SDKLoginGame");
        LogUtil.e("SDKLoginGame     uid=" + uid);//用户ID
        LogUtil.e("SDKLoginGame     sid=" + serverId);//区服ID
        LogUtil.e("SDKLoginGame  roleId=" + roleId);//角色id
        // The RoleInfo's createRoleTime is taken from player_total. The same RoleInfo shape is
        // built by SDKCreateRole and SDKPlayerInfo, which differ only in where the time comes from
        // and which SDK method receives it.
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.uid = uid;
        roleInfo.serverId = serverId;
        roleInfo.serverName = serverName;
        roleInfo.roleId = roleId;
        roleInfo.roleName = roleName;
        roleInfo.level = level;
        roleInfo.createRoleTime = player_total;
        XYSdk.getInstance().loadGameInfo(this, roleInfo);
    }

    //创建角色
    @Override
    public void SDKCreateRole(String uid, String serverId, String roleId, String roleName,
                              String serverName, String level, String force, String section, String guild, String createTime, String vipLevel) {
        LogUtil.e("SDKCreateRole");
        LogUtil.e("SDKCreateRole  uid=" + uid);
        LogUtil.e("SDKCreateRole  sid=" + serverId);
        LogUtil.e("SDKCreateRole  roleId=" + roleId);
        LogUtil.e("SDKCreateRole  roleName=" + roleName);
        RoleInfo roleInfo = new RoleInfo();

        roleInfo.uid = uid;
        roleInfo.serverId = serverId;
        roleInfo.serverName = serverName;
        roleInfo.roleId = roleId;
        roleInfo.roleName = roleName;
        roleInfo.level = level;
        roleInfo.createRoleTime = createTime;
        XYSdk.getInstance().createRoleInfo(this, roleInfo);
    }

    /**
     * 上传角色升级数据
     */
    @Override
    public void SDKPlayerInfo(String uid, String serverId, String roleId, String roleName,
                              String area, String grade, String extra2, String sociaty, String jobName, String createTime, String VIP) {
        LogUtil.e("SDKPlayerInfo");
        LogUtil.e("SDKPlayerInfo   serverId=" + serverId);
        LogUtil.e("SDKPlayerInfo   area=" + area);
        LogUtil.e("SDKPlayerInfo   role=" + roleName);
        LogUtil.e("SDKPlayerInfo   rank=" + grade);
        LogUtil.e("SDKPlayerInfo   sociaty=" + sociaty);
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.uid = uid;
        roleInfo.serverId = serverId;
        // In this upgrade report, area is sent as serverName and grade as level.
        roleInfo.serverName = area;
        roleInfo.roleId = roleId;
        roleInfo.roleName = roleName;
        roleInfo.level = grade;
        roleInfo.createRoleTime = createTime;
        XYSdk.getInstance().upgradeRoleInfo(this, roleInfo);

    }

    //显示用户协议
    @Override
    public void SDKShowUserAgreement() {
        XYSdk.getInstance().showUserAgrement(this);
        LogUtil.e("xysdk   SDKCallUserAgreement");
    }

    //显示注销协议
    @Override
    public void SDKShowCancelAccount() {
        XYSdk.getInstance().SDKShowCancelAccount(this);
        LogUtil.e("xysdk   SDKShowCancelAccount");
    }

    //显示客服接口 id serverId roleName roleId
    @Override
    public void SDKShowHelpCenter(String sdkUid,String serverId,String roleName,String roleId){
        LogUtil.e("XYSDK   helpService SDKUid:" + sdkUid + "||sid:" + serverId + "||roleName:" + roleName + "||roleId:" + roleId);
        XYSdk.getInstance().showHelpService(sdkUid, serverId, roleName, roleId, this);
    }

    //返回键按下时交给SDK处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.e("onKeyDown = ");
        // Only a back key with ACTION_DOWN reaches the SDK, whose return value decides whether the
        // event counts as handled. Every other key returns false without calling super.onKeyDown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            return XYSdk.getInstance().onKeyDown(MainActivity.this, keyCode, event);
        }
        return false;
    }

    //uc渠道的返回键由SDK处理
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.e("dispatchKeyEvent = ");
        // For the channel tested here, a back press goes straight to the SDK at dispatch time.
        // Every other key returns false without super.dispatchKeyEvent, so the normal dispatch
        // chain, including onKeyDown above, is skipped for that channel. Other channels use the
        // default dispatch.
        if (ChannelConfig.appChannel.equals("uc")) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                return XYSdk.getInstance().onKeyDown(MainActivity.this, event.getKeyCode(), event);
            }
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    // 返回后自动调用
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XYSdk.getInstance().onActivityResult(this, requestCode, resultCode, data);

    }

    /**
     * Receives login state changes from the SDK and relays each one to the game's base-class
     * handlers. It is registered in onCreate before init.
     */
    private UserListener mUserListener = new UserListener() {


        // 回调-登录成功
        @Override
        public void loginSuccess(XYUserInfo userInfo) {

            // The payload sent to the game has the shape
            // {"userid":…,"token":…,"time":…,"pid":"","channel":"10013","gid":…}. Here channel is
            // the same literal SDKChannelId returns, and gid is XyConfig.gameId.
            JSONObject jb = new JSONObject();
            try {
                jb.put("userid", userInfo.id);
                jb.put("token", userInfo.token);
                jb.put("time", userInfo.loginTime);
                jb.put("pid", "");
                jb.put("channel", "10013");
                jb.put("gid", XyConfig.gameId);
                nickName = userInfo.nickName;
            } catch (Exception e) {
                LogUtil.e(e.getLocalizedMessage());
            }
            LogUtil.e("loginSuccess = " + jb.toString());

            onSDKLoginSuccess(jb.toString());
        }

        // 回调-登录失败
        @Override
        public void loginFail(int errCode, String msg) {
            // The game is told of the failure before it is logged.
            onSDKLoginFail(errCode, msg);
            LogUtil.e("loginFail errCode: " + errCode + "||msg: " + msg);
        }

        // 回调-登出(或切换账号)
        @Override
        public void logout() {
            LogUtil.e("logout = ");
            onSDKLogout();
        }

        // 回调-应用从后台切换回
        @Override
        public void resume() {
            // Calls this activity's own onResume, which runs super.onResume and forwards onResume
            // to the SDK again.
            MainActivity.this.onResume();
        }
    };

    @Override
    public String SDKChannelId() {
        // Returns the same channel literal that goes into the login payload and that MyApp assigns
        // to ChannelConfig.game_channel.
        return "10013";
    }

    /**
     * 获取应用市场好评状态
     *
     * @param xyUid 用户Uid
     */
    @Override
    public void getPraiseStatus(String xyUid) {

        Log.i("app_market", "getPraiseStatus");
        Log.i("app_market", "getPraiseStatus xyUid=" + xyUid);
        // An empty uid returns before any SDK call, so the game receives no "1|" message at all
        // for that request.
        if (xyUid.equals("")) {
            return;
        }
        XYSdk.getInstance().getPraiseStatus(this, xyUid, new XYCallback() {
            @Override
            public void onSuccess(Bundle params) {
                // A null bundle yields false, false and "0". For example, params == null produces
                // "1|onSuccess|{"isSubmitImage":false,"isGetGift":false,"status":"0"}".
                boolean isSubmitImage = params != null && params.getBoolean("FLAG_IS_SUBMIT_IMAGE");
                boolean isGetGift = params != null && params.getBoolean("FLAG_IS_GET_GIFT");
                String status = params != null ? params.getString("FLAG_STATUS", "0") : "0";

                JSONObject jb = new JSONObject();
                try {
                    jb.put("isSubmitImage", isSubmitImage);
                    jb.put("isGetGift", isGetGift);
                    jb.put("status", status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String js_data = "1|" + "onSuccess" + "|" + jb.toString();
                Log.i("app_market", "getPraiseStatus onSuccess  js_data=" + js_data);
                runGameJsMsg(js_data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // A failure also shows the SDK's message as a short toast before reporting
                // "1|onFail|{errorCode,msg}"; success shows nothing on screen.
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();

                JSONObject jb = new JSONObject();
                try {
                    jb.put("errorCode", errorCode);
                    jb.put("msg", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String js_data = "1|" + "onFail" + "|" + jb.toString();
                Log.i("app_market", "getPraiseStatus onFail js_data=" + js_data);
                runGameJsMsg(js_data);
            }
        });
    }

    /**
     * 获取应用市场地址
     */
    @Override
    public void getPraiseLinkUrl() {
        Log.i("app_market", "getPraiseLinkUrl");
        // The link request is keyed by the current ChannelConfig.appChannel.
        XYSdk.getInstance().getPraiseLinkUrl(this, ChannelConfig.appChannel, new XYCallback() {
            @Override
            public void onSuccess(Bundle params) {
                String channel_link = "";
                if (params != null) {
                    channel_link = params.getString("FLAG_CHANNEL_LINK");
                }

                // A missing or empty link ends silently, so the game gets neither success nor
                // failure. onFail, by contrast, always reports "2|onFail|…".
                if (TextUtils.isEmpty(channel_link)) {
                    return;
                }

                // Success sends the raw link text as the third field rather than JSON, e.g.
                // "2|onSuccess|" followed by the link.
                String js_data = "2|" + "onSuccess" + "|" + channel_link;
                Log.i("app_market", "getPraiseLinkUrl onSuccess js_data=" + js_data);
                runGameJsMsg(js_data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                JSONObject jb = new JSONObject();
                try {
                    jb.put("errorCode", errorCode);
                    jb.put("msg", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String js_data = "2|" + "onFail" + "|" + jb.toString();
                Log.i("app_market", "getPraiseLinkUrl onFail js_data=" + js_data);
                runGameJsMsg(js_data);
            }
        });
    }

    /**
     * 提交好评截图
     *
     * @param xyUid      用户Uid
     * @param serverId   服务器Id
     * @param userName   用户名称，为空时使用登录昵称
     * @param serverName 服务器名称
     * @param roleLevel  角色等级
     * @param roleId     角色Id
     * @param roleName   角色名称
     */
    @Override
    public void submitPraiseImage(String xyUid, String serverId, String userName, String serverName, String roleLevel, String roleId, String roleName) {
        Log.i("app_market", "submitPraiseImage roleName=" + roleName + " roleId=" + roleId);
        // An empty userName falls back to nickName, which is itself empty if no login has
        // succeeded in this activity.
        String userNameStr = userName.equals("") ? nickName : userName;
        XYSdk.getInstance().submitPraiseImage(this, xyUid, serverId, userNameStr, serverName, roleLevel, roleId, roleName, ChannelConfig.appChannel, new XYCallback() {
            @Override
            public void onSuccess(Bundle params) {
                // Success carries no payload: the message is exactly "3|onSuccess".
                String js_data = "3|" + "onSuccess";
                Log.i("app_market", "submitPraiseImage onSuccess js_data=" + js_data);
                runGameJsMsg(js_data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                JSONObject jb = new JSONObject();
                try {
                    jb.put("errorCode", errorCode);
                    jb.put("msg", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String js_data = "3|" + "onFail" + "|" + jb.toString();
                Log.i("app_market", "submitPraiseImage onFail js_data=" + js_data);
                runGameJsMsg(js_data);
            }


        });

    }

    @Override
    public void getPraiseGift(String xyUid, String serverId, String userName, String serverName, String roleLevel, String roleId, String roleName) {
        // Uses the same nickName fallback as submitPraiseImage. Success sends exactly
        // "4|onSuccess", and failure sends "4|onFail|{errorCode,msg}".
        String userNameStr = userName.equals("") ? nickName : userName;
        Log.i("app_market", "getPraiseGift roleName=" + roleName + " roleId=" + roleId);
        XYSdk.getInstance().getPraiseGift(this, xyUid, serverId, userNameStr, serverName, roleLevel, roleId, roleName, ChannelConfig.appChannel, new XYCallback() {
            @Override
            public void onSuccess(Bundle params) {
                String js_data = "4|" + "onSuccess";
                Log.i("app_market", "getPraiseGift onSuccess js_data=" + js_data);
                runGameJsMsg(js_data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                JSONObject jb = new JSONObject();
                try {
                    jb.put("errorCode", errorCode);
                    jb.put("msg", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String js_data = "4|" + "onFail" + "|" + jb.toString();
                Log.i("app_market", "getPraiseGift onFail js_data=" + js_data);
                runGameJsMsg(js_data);
            }


        });
    }

}
