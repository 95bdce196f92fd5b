// Stand-in of the JD channel framework: the verified login handed to the game's onAuthResult; new UToken() is a failed one.
package com.jd.anysdk.game.verify;

public class UToken {

    private boolean suc;
    private int userID;
    private String sdkUserID;
    private String username;
    private String sdkUsername;
    private String token;
    private String extension;

    public UToken() {
    }

    public UToken(int userID, String sdkUserID, String username, String sdkUsername, String token, String extension) {
        this.suc = true;
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.username = username;
        this.sdkUsername = sdkUsername;
        this.token = token;
        this.extension = extension;
    }

    public boolean isSuc() { return suc; }
    public boolean isSwitch() { return false; }
    public int getUserID() { return userID; }
    public String getSdkUserID() { return sdkUserID; }
    public String getUsername() { return username; }
    public String getSdkUsername() { return sdkUsername; }
    public String getToken() { return token; }
    public String getExtension() { return extension; }
}
