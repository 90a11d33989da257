/*
 * Stand-in for the XY channel SDK's role report: the fields MainActivity fills.
 */
package com.xy.mid_common.config;

public class RoleInfo {
    public String uid;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String level;
    public String createRoleTime;
}
