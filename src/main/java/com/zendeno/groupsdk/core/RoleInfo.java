/*
 * Mutable bean for the game's role, with every field a String except the int dataType. The SDK
 * reads it in submitRole. toString lists every field by name for logging.
 */
package com.zendeno.groupsdk.core;

/**
 * The game's role, sent by FYGameSDK.submitRole and saved as JSON to compare its level.
 */
public class RoleInfo {
    /**
     * Keys the SDK's per-user preferences; FYGameSDKTest reads a long stored under this value
     * followed by "timeStamp".
     */
    private String cpUid;
    private String roleId;
    private String roleName;
    private String serverID;
    /**
     * Kept as text; FYGameSDKTest expects a second submitRole at the same level for the same cpUid
     * to be skipped while the limit is on.
     */
    private String roleLevel;
    private String union;
    private int dataType;

    public String getCpUid() {
        return cpUid;
    }

    public void setCpUid(String cpUid) {
        this.cpUid = cpUid;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getUnion() {
        return union;
    }

    public void setUnion(String union) {
        this.union = union;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public String toString() {
        // Null fields print as "null", as string concatenation does.
        return "RoleInfo{cpUid='" + cpUid + "', roleId='" + roleId + "', roleName='" + roleName
                + "', serverID='" + serverID + "', roleLevel='" + roleLevel + "', union='" + union
                + "', dataType=" + dataType + "}";
    }
}
