// Stand-in for the game SDK com.kyzh.gamesdk, which no registry serves: only what the app calls.
package com.kyzh.gamesdk.bean.params;

public class GameRoleParams {

    private String roleId, roleName, roleLevel, power, serverId, serverName;

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

    public void setPower(String power) { this.power = power; }

    public void setServerId(String serverId) { this.serverId = serverId; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    @Override
    public String toString() {
        return "GameRoleParams{roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", power=" + power + ", serverId=" + serverId + ", serverName=" + serverName + "}";
    }
}
