/*
 * Plain holder for a user's ID, name and session ID, with getters, setters and a multi-line
 * toString. Nothing is checked or derived here.
 */
package com.sl.sdk.models;

/**
 * 用户信息类
 *
 */
public class SlSdkUser {

    private String userID;

    private String userName;

    private String sessionID;

    public String getSessionID() {
        return sessionID;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }


    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Prints one field per line; null values show as null.
        return "SlSdkUser{" + "\n" +
                "userID='" + userID + "\n" +
                ", userName='" + userName + "\n" +
                ", sessionID='" + sessionID + "\n" +
                "}";
    }
}
