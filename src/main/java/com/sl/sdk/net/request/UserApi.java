/*
 * Builds and sends the SDK's user-account requests: login, registration, phone binding,
 * verification codes, password changes, real-name checks, nickname changes, and order or user-info
 * queries. Each public method fills a fresh SlUserRequest, copying uid and token from SdkManager's
 * current user where the operation needs them, and sets the method field. It then flattens the
 * object into a Map<String, String> through Gson and posts it to ApiConfig.apiUrl with a
 * per-operation callback. Callbacks such as RealNameCallback and VerifyCodeCallback receive this
 * singleton, report to the listener, and call clearRequest and error to reset the shared fields
 * and log.
 */
package com.sl.sdk.net.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sl.sdk.api.ApiConfig;
import com.sl.sdk.api.impl.AccountListener;
import com.sl.sdk.api.impl.ErrorListener;
import com.sl.sdk.api.impl.EventListener;
import com.sl.sdk.api.impl.ExitListener;
import com.sl.sdk.api.impl.MapResultListener;
import com.sl.sdk.api.impl.RechargeListListener;
import com.sl.sdk.api.impl.RefreshListener;
import com.sl.sdk.api.impl.ResponseCallback;
import com.sl.sdk.api.impl.ShareListener;
import com.sl.sdk.api.impl.StatusListener;
import com.sl.sdk.api.impl.SwitchListener;
import com.sl.sdk.api.impl.UserInfoCallback;
import com.sl.sdk.api.impl.UserInfoListener;
import com.sl.sdk.api.impl.UserLoginCallback;
import com.sl.sdk.api.impl.UserResponseListener;
import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.models.api.request.SlUserRequest;
import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.utils.HttpClientHelper;
import com.sl.sdk.utils.LogManager;

import java.util.Map;

/**
 * Also serves as the LogCallback for its callbacks, writing through a logger named after this
 * class.
 */
public class UserApi implements LogCallback {

    /**
     * Single shared instance, created on the first getInstance call; the private constructor
     * leaves getInstance as the only source.
     */
    private static UserApi instance = null;
    /**
     * Parameter map of the latest call; overwritten by every public method and set to null by
     * clearRequest.
     */
    private Map<String, String> params;
    /**
     * Request object of the latest call, kept only until clearRequest runs.
     */
    private SlUserRequest request;

    private UserApi() {
    }

    /**
     * synchronized makes the null check and the creation atomic, so two threads calling at once
     * get one instance.
     */
    public static synchronized UserApi getInstance() {

        if (null == instance) {
            instance = new UserApi();
        }

        return instance;
    }

    /**
     * Drops the latest request and map; RealNameCallback and VerifyCodeCallback call it after
     * every outcome, including network failure and parse errors.
     */
    final void clearRequest() {
        if (request != null) {
            request = null;
        }
        if (params != null) {
            params = null;
        }
    }

    /**
     * 获取订单信息
     */
    public void getOrderInfo(int page, final RechargeListListener callback) {

        request = new SlUserRequest();
        // getCurrentUser() is dereferenced directly, so this and the other methods that read uid
        // or token need a logged-in user.
        request.setUid(SdkManager.getInstance().getCurrentUser().getUserId());
        request.setToken(SdkManager.getInstance().getCurrentUser().getToken());
        // The page number travels as text, e.g. page 2 becomes "2".
        request.setPage(String.valueOf(page));
        request.setMethod("getOrderInfo");

        // Gson writes the request to JSON and reads it back as Map<String, String>; by default
        // Gson drops null fields, so fields left null, such as an unset password here, are not
        // posted.
        params = new Gson().fromJson(new Gson().toJson(request), new LoginMapType(this).getType());

        // Every method posts to this one endpoint; the method field selects the server operation.
        // The callback receives this instance so it can clear request and params and log through
        // UserApi.
        HttpClientHelper.getInstance().post(ApiConfig.apiUrl, params, new OrderInfoRequestCallback(this, callback));
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(final UserInfoListener callback) {

        request = new SlUserRequest();
        request.setUid(SdkManager.getInstance().getCurrentUser().getUserId());
        request.setToken(SdkManager.getInstance().getCurrentUser().getToken());
        request.setMethod("getUserInfo");

        params = new Gson().fromJson(new Gson().toJson(request), new LoginMapType(this).getType());

        HttpClientHelper.getInstance().post(ApiConfig.apiUrl, params, new UserInfoRequestCallback(this, callback));

    }

    /**
     * 游客注册
     */
    public void quickRegister(final ShareListener callback) {

        request = new SlUserRequest();
        // Only the method field is set: a guest registration carries no user identity.
        request.setMethod("quickRegister");

        params = new Gson().fromJson(new Gson().toJson(request), new LoginMapType(this).getType());

        HttpClientHelper.getInstance().post(ApiConfig.apiUrl, params, new QuickRegisterRequestCallback(this, callback));

    }

    /**
     * 角色昵称
     */
    public void changeUserNickName(final String nickName, final RefreshListener callback) {

        request = new SlUserRequest();
        request.setUid(SdkManager.getInstance().getCurrentUser().getUserId());
        // Unlike getUserInfo, no token is sent here, only the uid and the new nickname.
        request.setNickName(nickName);
        request.setMethod("changeUserNickName");

        params = new Gson().fromJson(new Gson().toJson(request), new LoginMapType(this).getType());

        HttpClientHelper.getInstance().post(ApiConfig.apiUrl, params, new NicknameRequestCallback(this, callback));

    }

    /**
     * 更新密码
     */
    public void updatePassword(final String password, final String oldPassword, final EventListener callback) {

        request = new SlUserRequest();
        request.setUid(SdkManager.getInstance().getCurrentUser().getUserId());
        // Both the new and old passwords go with the current user's name, uid and token.
        request.setUsername(SdkManager.getInstance().getCurrentUser().getUserName());
        request.setPassword(password);
        request.setOldPassword(oldPassword);
        request.setToken(SdkManager.getInstance().getCurrentUser().getToken());
        request.setMethod("updatePassword");

        params = new Gson().fromJson(new Gson().toJson(request), new LoginMapType(this).getType());

        HttpClientHelper.getInstance().post(ApiConfig.apiUrl, params, new PasswordRequestCallback(this, callback));
    }

    /**
     * 绑定手机号
     */
    public void verifyCodeToBindPhone(String phone, String code, final ErrorListener callback) {

        request = new SlUserRequest();
        request.setPhone(phone);
        request.setCode(code);
        request.setUid(SdkManager.getInstance().getCurrentUser().getUserId());
        request.setToken(SdkManager.getInstance().getCurrentUser().getToken());
        request.setMethod("verifyCodeToBindPhone");

        params = new Gson().fromJson(new Gson().toJson(request), new LoginMapType(this).getType());

        HttpClientHelper.getInstance().post(ApiConfig.apiUrl, params, new BindPhoneRequestCallback(this, callback));
    }

    /**
     * 忘记密码验证验证码是否正确
     */
    public void verifyCodeToResetPassword(String phone, String code, final MapResultListener callback) {

        request = new SlUserRequest();
        request.setPhone(phone);
        request.setCode(code);
        // No uid or token is attached, so this works without a current user.
        request.setMethod("verifyCodeToResetPassword");

        params = new Gson().fromJson(new Gson().toJson(request), new LoginMapType(this).getType());

        HttpClientHelper.getInstance().post(ApiConfig.apiUrl, params, new ResetCodeRequestCallback(this, callback));
    }

    /**
     * 获取注册验证码  忘记密码的验证码
     */
    public void requestVerificationCode(String method, String phone, final ResponseCallback callback) {

        request = new SlUserRequest();
        // Only the method name getVerificationCode attaches the current user's uid and token; any
        // other name, as for registration or password-reset codes, sends phone and method alone.
        // method must be non-null, since equals is called on it.
        if (method.equals("getVerificationCode")) {
            request.setUid(SdkManager.getInstance().getCurrentUser().getUserId());
            request.setToken(SdkManager.getInstance().getCurrentUser().getToken());
        }
        request.setPhone(phone);
        request.setMethod(method);

        // VerifyCodeMapType gives the same Map<String, String> type as LoginMapType.
        params = new Gson().fromJson(new Gson().toJson(request), new VerifyCodeMapType(this).getType());

        HttpClientHelper.getInstance().post(ApiConfig.apiUrl, params, new VerifyCodeCallback(this, callback));
    }

    /**
     * 帐号登录
     */
    public void login(String username, String password, final UserResponseListener callback) {

        request = new SlUserRequest();
        request.setUsername(username);
        request.setPassword(password);
        // Username and password go as given; nothing checks for empty values before posting.
        request.setMethod("login");

        params = new Gson().fromJson(new Gson().toJson(request), new LoginMapType(this).getType());

        HttpClientHelper.getInstance().post(ApiConfig.apiUrl, params, new LoginRequestCallback(this, callback));

    }

    /**
     * 手机登录
     */
    public void phoneLogin(String phone, String code, final UserInfoCallback callback) {

        request = new SlUserRequest();
        request.setPhone(phone);
        request.setCode(code);
        request.setMethod("phonelLogin");

        params = new Gson().fromJson(new Gson().toJson(request), new LoginMapType(this).getType());

        HttpClientHelper.getInstance().post(ApiConfig.apiUrl, params, new PhoneLoginRequestCallback(this, callback));
    }

    /*
    * * 实名认证
     */
    public void idRegister(String name, String number, final SwitchListener callback) {

        request = new SlUserRequest();
        request.setUid(SdkManager.getInstance().getCurrentUser().getUserId());
        request.setIdName(name);
        request.setIdNumber(number);
        request.setToken(SdkManager.getInstance().getCurrentUser().getToken());
        request.setMethod("idRegister");

        params = new Gson().fromJson(new Gson().toJson(request), new LoginMapType(this).getType());

        // The ID name and number go with uid and token; RealNameCallback turns data.flag into the
        // listener's boolean.
        HttpClientHelper.getInstance().post(ApiConfig.apiUrl, params, new RealNameCallback(this, callback));
    }

    /**
     * 手机号快速注册
     */
    public void phoneRegister(String phone, String password, String recommendUid, final UserLoginCallback callback) {

        request = new SlUserRequest();
        request.setPhone(phone);
        request.setPassword(password);
        // recommendUid is set as passed: a null value is dropped by Gson, while an empty string is
        // posted as an empty value.
        request.setReCommendUid(recommendUid);
        request.setMethod("phoneRegister");

        params = new Gson().fromJson(new Gson().toJson(request), new LoginMapType(this).getType());

        HttpClientHelper.getInstance().post(ApiConfig.apiUrl, params, new PhoneRegisterRequestCallback(this, callback));

    }

    /**
     * 手机号注册 验证登录
     */
    public void verifyCodeToPhoneRegister(String phone, String code, String recommendUid, final ExitListener callback) {

        request = new SlUserRequest();
        request.setPhone(phone);
        request.setCode(code);
        request.setReCommendUid(recommendUid);
        request.setMethod("verifyCodeToPhoneRegister");

        // RegisterMapType yields the same Map<String, String> type as LoginMapType.
        params = new Gson().fromJson(new Gson().toJson(request), new RegisterMapType(this).getType());

        HttpClientHelper.getInstance().post(ApiConfig.apiUrl, params, new VerifyRegisterRequestCallback(this, callback));

    }

    /**
     * 帐号注册
     */
    public void register(String username, String password, String recommendUid, final AccountListener callback) {

        request = new SlUserRequest();
        request.setUsername(username);
        request.setPassword(password);
        // Here an empty or null recommendUid is skipped, so "" is not posted, unlike
        // phoneRegister, which would send the empty string.
        if (!TextUtils.isEmpty(recommendUid)) {
            request.setReCommendUid(recommendUid);
        }
        request.setMethod("register");

        params = new Gson().fromJson(new Gson().toJson(request), new LoginMapType(this).getType());

        HttpClientHelper.getInstance().post(ApiConfig.apiUrl, params, new RegisterRequestCallback(this, callback));
    }

    /**
     * 重置密码
     */
    public void resetPassword(String phone, String password, String code, final StatusListener callback) {

        request = new SlUserRequest();
        request.setPhone(phone);
        // Phone, new password and code are sent together; no uid or token is needed.
        request.setPassword(password);
        request.setCode(code);
        request.setMethod("resetPassword");

        params = new Gson().fromJson(new Gson().toJson(request), new LoginMapType(this).getType());

        HttpClientHelper.getInstance().post(ApiConfig.apiUrl, params, new ResetPasswordRequestCallback(this, callback));
    }

    @Override
    public void error(Throwable e, String method) {
        // Callbacks pass a tag such as realName, so the log shows which reply failed to parse.
        LogManager.getInstance().getLogger(UserApi.class.getSimpleName()).error(e, method);
    }

    @Override
    public void log(String method, Object content) {
        // Same logger as error, named UserApi after the class's simple name.
        LogManager.getInstance().getLogger(UserApi.class.getSimpleName()).log(method, content);
    }

}
