// Stand-in of the CS-master channel framework: the paying role, part of CSMasterCpPayInfo.
package com.cs.master.entity.pay;

public class CSMasterCpUserInfo {

    private String roleId;
    private String roleName;
    private String gameLevel;
    private String vipLevel;

    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getGameLevel() { return gameLevel; }
    public void setGameLevel(String gameLevel) { this.gameLevel = gameLevel; }
    public String getVipLevel() { return vipLevel; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
}
