/*
 * Holds the data object of a user reply. Gson fills its fields, which are read through getters
 * only; with no setters, values come only from parsing.
 */
package com.sl.sdk.models.api.response;

/**
 * 用户信息请求结果 (接口返回的 data)
 */
public class SlUserResponse {

    private String userId;
    private String username;
    private String nickName;
    private String token;
    private String phone;
    /**
     * 1 为已实名
     */
    private int identity;
    private String idName;
    private String idNumber;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public int getIdentity() {
        return identity;
    }

    public String getIdName() {
        return idName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    /**
     * Prints every field; a string that is absent shows as null inside its quotes.
     */
    @Override
    public String toString() {
        return "SlUserResponse{" +
                "userId='" + userId + '\'' +
                ", username='" + username + '\'' +
                ", nickName='" + nickName + '\'' +
                ", token='" + token + '\'' +
                ", phone='" + phone + '\'' +
                ", identity=" + identity +
                ", idName='" + idName + '\'' +
                ", idNumber='" + idNumber + '\'' +
                '}';
    }
}
