/*
 * Sets this build's static XyConfig and ChannelConfig values when the application starts, then
 * starts Soul and the SDK. It also forwards attachBaseContext and configuration changes to the
 * XYSdk singleton. MainActivity reads gameId and the channel values set here, and
 * Application.onCreate runs before any activity is created.
 */
package com.xy.fusion;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.xy.mid_common.XYSdk;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.ui.CommonApplication;
import com.ys.soul.Soul;

public class MyApp extends CommonApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        // gameId is what MainActivity.SDKAppId returns and what loginSuccess places in gid.
        // game_channel repeats the literal that MainActivity.SDKChannelId returns.
        XyConfig.gameId = "798";
        XyConfig.gameFlag = "gwlm";
        XyConfig.isInit = true;
        XyConfig.isFaInit = false;//是否是法务初始化
        XyConfig.payPackageName = "com.kyruanjian.gwlm.mi";
        ChannelConfig.appChannel = "xiaomi";
        ChannelConfig.game_channel = "10013";
        ChannelConfig.cAppId = "YOUR_XIAOMI_APP_ID";        // 支付包的小米的AppId信息
        ChannelConfig.cAppKey = "YOUR_XIAOMI_APP_KEY";      // 支付包的小米的AppKey信息
        ChannelConfig.cAppSecret = "";
        ChannelConfig.cAppPublKey = "";
        ChannelConfig.xyChannelId = "7723157";
        ChannelConfig.productUnit = "元";
        ChannelConfig.huawei_fenbao = false;                    //true为分包  false为不分包
        ChannelConfig.isHWNewGame = true;//为华为分包时，是否为新游戏（是 true，否 false）
        ChannelConfig.exchangeRate = 10;//为cp时，传递角色页面钻石比例（角色页购买的兑换比例）

        ChannelConfig.cpMerchNo = "";//为cp时传递的商户号
        ChannelConfig.cpPublishKey = "";//为cp时传递的加密公钥

        ChannelConfig.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;   // 竖屏
        // Soul and the SDK start only after every config field above has been assigned.
        Soul.litBonfire(this, false);
        XYSdk.getInstance().initApplication(this);

    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // The context is forwarded after super.attachBaseContext, so the base context is already
        // attached when the SDK receives it.
        XYSdk.getInstance().attachBaseContext(MyApp.this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XYSdk.getInstance().onConfigurationChanged(MyApp.this, newConfig);
    }
}
