/*
 * Constant names for API operations, grouped by area: service info, login, registration,
 * verification codes, passwords, orders, user info and notices. Each comment gives what the
 * operation does. Values must be used exactly as written, because any code comparing or sending
 * them depends on the exact text. DATA_EXCEPTION and NETWORK_EXCEPTION sit among these names, but
 * they hold message text rather than operation names.
 */
package com.sl.sdk.models.api;

/**
 * API接口名
 */
public class ApiNames {


    public static final String GET_SERVICE_INFO = "getServiceInfo";//获取服务信息
    public static final String CHANGE_USER_NICK_NAME = "changeUserNickName";//修改玩家昵称
    /**
     * These two constants are user-facing message strings, not operation names.
     */
    public static final String DATA_EXCEPTION = "数据异常";
    public static final String NETWORK_EXCEPTION = "网络异常";
    public static final String INSTALL = "install";//安装
    public static final String IS_REAL_NAME = "isRealName";//玩家实名制状态查询
    public static final String SAVE_ROLE = "saveRole";//保存角色信息
    public static final String MANDATORY_UPDATING = "mandatoryUpdating";//强制更新


    public static final String LOGIN = "login";//登录
    /**
     * Both phone login values share the same "phonel" spelling, so keep them as they stand.
     */
    public static final String PHONE_LOGIN_SEND_CODE = "phonelLoginSendCode";//手机快速登录，获取验证码
    public static final String PHONE_LOGIN = "phonelLogin";//手机快速登录


    public static final String QUICK_REGISTER = "quickRegister";//快速注册
    public static final String REGISTER = "register";//注册账号
    public static final String GET_VERIFICATION_CODE_TO_REGISTER = "getVerificationCodeToRegister";//注册获取验证码
    public static final String VERIFY_CODE_TO_PHONE_REGISTER = "verifyCodeToPhoneRegister";//手机注册验证验证码

    public static final String PHONE_REGISTER = "phoneRegister";//手机号注册
    public static final String ID_REGISTER = "idRegister";//身份ID注册


    public static final String GET_VERIFICATION_CODE = "getVerificationCode";//获取手机验证码
    public static final String VERIFY_CODE_TO_BIND_PHONE = "verifyCodeToBindPhone";//手机绑定验证验证码
    public static final String GET_VERIFICATION_CODE_TO_RESET_PASSWORD = "getVerificationCodeToResetPassword";//重置密码，获取验证码
    public static final String VERIFY_CODE_TO_RESET_PASSWORD = "verifyCodeToResetPassword";//找回密码验证验证码

    public static final String UPDATE_PASSWORD = "updatePassword";//修改密码
    public static final String RESET_PASSWORD = "resetPassword";//重置密码


    public static final String GET_ORDER_INFO = "getOrderInfo";//获取订单信息
    public static final String ADD_ORDER_INFO = "addOrderInfo";//添加订单信息


    public static final String GET_USER_INFO = "getUserInfo";//获取用户信息
    public static final String SEND_HEARTBEAT = "sendHeartbeat";//发送心跳


    public static final String GET_NOTICE = "getNotice";//获取公告
}
