/*
 * Stand-in for the XY channel SDK's channel settings: the fields the app sets and reads.
 */
package com.xy.mid_common.config;

public class ChannelConfig {
    public static String appChannel = "";
    public static String game_channel;
    public static String cAppId;
    public static String cAppKey;
    public static String cAppSecret;
    public static String cAppPublKey;
    public static String xyChannelId;
    public static String productUnit;
    public static boolean huawei_fenbao;
    public static boolean isHWNewGame;
    public static int exchangeRate;
    public static String cpMerchNo;
    public static String cpPublishKey;
    public static int screenOrientation;
}
