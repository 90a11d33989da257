/*
 * Stand-in for the XY channel SDK's game settings: the fields the app sets and reads. Login and
 * pay are allowed ("1") until something sets is_login or is_pay to "0".
 */
package com.xy.mid_common.config;

public class XyConfig {
    public static String gameId;
    public static String fgameId;
    public static String gameFlag;
    public static boolean isInit;
    public static boolean isFaInit;
    public static String payPackageName;
    public static String is_login = "1";
    public static String is_pay = "1";
}
