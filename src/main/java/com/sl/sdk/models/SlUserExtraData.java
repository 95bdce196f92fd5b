/*
 * Role and server details reported together with an operation type. The dataType field takes one
 * of the TYPE_ constants. This class only stores values, and the caller decides what the dataType
 * means.
 */
package com.sl.sdk.models;

/**
 * 用户附加数据模型
 *
 */
public class SlUserExtraData {

    /**
     * These are the two operation codes for dataType. The field defaults to 0, which matches
     * neither code, so it must be set explicitly.
     */
    public static final int TYPE_ENTER_GAME = 1;
    public static final int TYPE_EXIT_GAME = 2;

    /**
     * 操作类型
     */
    private int dataType;

    /**
     * 角色ID
     */
    private String roleID;

    /**
     * 角色名称
     */
    private String roleName;

    /**
     * 角色等级
     */
    private String roleLevel;

    /**
     * 服务器ID
     */
    private int serverID;

    /**
     * 服务器名称
     */
    private String serverName;

    /**
     * 创建时间
     */
    private int createTime;

    /**
     * Held as an int, and 0 when never set. No unit is enforced here.
     */
    public int getCreateTime() {
        return createTime;
    }

    public int getDataType() {
        return dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    /**
     * The level is a String while serverID is an int, so the two are set in different forms.
     */
    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }


    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * Only numeric server IDs fit this field. Other server identifiers can only go in serverName.
     */
    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        // Prints one field per line, with numeric fields unquoted.
        return "SlUserExtraData{" + "\n" +
                "dataType=" + dataType + "\n" +
                ", roleID='" + roleID + "\n" +
                ", roleName='" + roleName + "\n" +
                ", roleLevel='" + roleLevel + "\n" +
                ", serverID=" + serverID + "\n" +
                ", serverName='" + serverName + "\n" +
                ", createTime=" + createTime + "\n" +
                '}';
    }
}
