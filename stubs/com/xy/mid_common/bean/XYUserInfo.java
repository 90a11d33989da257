/*
 * Stand-in for the XY channel SDK's signed-in user: the fields MainActivity reads at login.
 */
package com.xy.mid_common.bean;

public class XYUserInfo {
    public String id;
    public String token;
    public String loginTime;
    public String nickName;
}
