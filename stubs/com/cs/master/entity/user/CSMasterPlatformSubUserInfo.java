// Stand-in of the CS-master channel framework: role data the game submits (role creation time in seconds).
package com.cs.master.entity.user;

public class CSMasterPlatformSubUserInfo {

    private long roleCTime;
    private String balance;
    private String roleId;
    private String gameLevel;
    private String roleName;
    private String zoneId;
    private String zoneName;
    private String gender;
    private String vipLevel;

    public long getRoleCTime() { return roleCTime; }
    public void setRoleCTime(long roleCTime) { this.roleCTime = roleCTime; }
    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getGameLevel() { return gameLevel; }
    public void setGameLevel(String gameLevel) { this.gameLevel = gameLevel; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getZoneId() { return zoneId; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public String getZoneName() { return zoneName; }
    public void setZoneName(String zoneName) { this.zoneName = zoneName; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getVipLevel() { return vipLevel; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
}
