// Stand-in of the JD channel framework: role data the game submits (data type 1 login, 2 create role, 3 enter server, 4 level up, 5 exit).
package com.jd.anysdk.game.models;

public class UserExtraData {

    private int dataType;
    private int createTime;
    private int moneyNum;
    private String roleID;
    private String roleLevel;
    private String roleName;
    private int serverID;
    private String serverName;
    private String unionName;
    private int vipLv;

    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public int getCreateTime() { return createTime; }
    public void setCreateTime(int createTime) { this.createTime = createTime; }
    public int getMoneyNum() { return moneyNum; }
    public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public int getServerID() { return serverID; }
    public void setServerID(int serverID) { this.serverID = serverID; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getUnionName() { return unionName; }
    public void setUnionName(String unionName) { this.unionName = unionName; }
    public int getVipLv() { return vipLv; }
    public void setVipLv(int vipLv) { this.vipLv = vipLv; }
}
