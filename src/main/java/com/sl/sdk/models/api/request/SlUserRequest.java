/*
 * Carries the optional parameters of the user endpoints; callers set only the fields a request
 * needs, and the rest stay null. It adds write-only setters to SlBaseRequest. Because Gson uses
 * the field names as parameter names, renaming a field changes what the server receives.
 */
package com.sl.sdk.models.api.request;

import com.sl.sdk.models.api.request.base.SlBaseRequest;

/**
 * 用户接口请求参数: Gson 字段名即提交的参数名, 未设置的字段不提交
 */
public class SlUserRequest extends SlBaseRequest {
    private String uid;
    private String token;
    /**
     * page is a string like every other field, so a page number must be turned into text by the
     * caller.
     */
    private String page;
    private String nickName;
    private String username;
    private String password;
    private String oldPassword;
    private String phone;
    private String code;
    private String idName;
    private String idNumber;
    /**
     * Submitted under the exact name reCommendUid, capitalisation included.
     */
    private String reCommendUid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setReCommendUid(String reCommendUid) {
        this.reCommendUid = reCommendUid;
    }
}
