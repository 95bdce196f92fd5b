// Stand-in of the CS-master channel framework: the user its sign-in service accepted.
package com.cs.master.entity.user;

public class CSMasterGotUserInfo {

    private final String userId;
    private final String username;
    private final String token;

    public CSMasterGotUserInfo(String userId, String username, String token) {
        this.userId = userId;
        this.username = username;
        this.token = token;
    }

    public String getUserId() { return userId; }
    public String getUsername() { return username; }
    public String getToken() { return token; }
}
