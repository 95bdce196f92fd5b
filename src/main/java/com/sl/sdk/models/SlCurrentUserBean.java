/*
 * Holds the signed-in user's account, contact and real-name fields, and derives login and
 * verification state from them. setFromResponse replaces every field from a server user response,
 * or clears them all when given null. updateFromResponse instead merges only the non-empty strings
 * and a changed identity into the existing state. isLoggedIn and isIdentityVerified read that
 * shared state, so their answers depend on which fill method ran last.
 */
package com.sl.sdk.models;

import com.sl.sdk.models.api.response.SlUserResponse;

/**
 * 当前用户信息
 *
 */
public class SlCurrentUserBean {
    /**
     * uc用户ID
     */
    private String userId;

    /**
     * uc用户名
     */
    private String userName;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 验证
     */
    private String token;
    /**
     * 手机号
     */
    private String phone;

    /**
     * 是否实名
     */
    private int identity = -1;

    /**
     * 实名姓名
     */
    private String idName;

    /**
     * 实名身份证号
     */
    private String idNumber;

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    /**
     * Overwrites every field, including userId and token, so a response missing a value leaves
     * that field null rather than keeping the old one.
     */
    public void setFromResponse(SlUserResponse response) {
        // A null response resets identity to -1, the field's initial value, so a cleared bean
        // reads the same as a fresh one.
        if (response == null) {
            userId = null;
            userName = null;
            nickName = null;
            token = null;
            phone = null;
            identity = -1;
            idName = null;
            idNumber = null;
        } else {
            userId = response.getUserId();
            userName = response.getUsername();
            nickName = response.getNickName();
            token = response.getToken();
            phone = response.getPhone();
            identity = response.getIdentity();
            idName = response.getIdName();
            idNumber = response.getIdNumber();
        }
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * All three of userId, userName and token must be non-null and non-empty. Example: userId
     * "42", userName "a", token "" gives false. Phone, nickname and identity play no part.
     */
    public boolean isLoggedIn() {
        return userId != null && !"".equals(userId)
                && userName != null && !"".equals(userName)
                && token != null && !"".equals(token);
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The response must be non-null, since its getters are called directly. userId and token are
     * never touched here. A null or empty string in the response leaves the current value in
     * place.
     */
    public void updateFromResponse(SlUserResponse response) {
        if (response.getUsername() != null && !"".equals(response.getUsername())) {
            userName = response.getUsername();
        }
        if (response.getNickName() != null && !"".equals(response.getNickName())) {
            setNickName(response.getNickName());
        }
        if (response.getPhone() != null && !"".equals(response.getPhone())) {
            setPhone(response.getPhone());
        }
        // Unlike the strings, identity is copied whenever it differs, even when the new value is
        // -1 or 0.
        if (response.getIdentity() != identity) {
            setIdentity(response.getIdentity());
        }
        if (response.getIdName() != null && !"".equals(response.getIdName())) {
            setIdName(response.getIdName());
        }
        if (response.getIdNumber() != null && !"".equals(response.getIdNumber())) {
            setIdNumber(response.getIdNumber());
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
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

    /**
     * Only the exact value 1 counts. The unset value -1, 0 and any other number all return false.
     */
    public boolean isIdentityVerified() {
        return identity == 1;
    }

    public String getIdName() {
        return idName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    @Override
    public String toString() {
        // Puts each field on its own line; null fields print as the text null.
        return "SlCurrentUserBean{" + "\n" +
                "userId='" + userId + "\n" +
                ", userName='" + userName + "\n" +
                ", nickName='" + nickName + "\n" +
                ", token='" + token + "\n" +
                ", phone='" + phone + "\n" +
                ", identity=" + identity +  "\n" +
                ", idName='" + idName + "\n" +
                ", idNumber='" + idNumber + "\n" +
                '}';
    }
}
