/*
 * Singleton entry point that the game calls to initialize, log in, pay, report role data and log
 * out. init validates the config, then initSdkInternal stores parameters and the public key,
 * resolves the channel message from the database or the clipboard, and starts background requests
 * whose callbacks fill the notice and customer-service fields. It then sets the global initialized
 * flag. login, pay and the logout methods use the activity stored during init. pay,
 * submitExtraData and both logouts also treat a non-null currentUser as proof that login has been
 * started.
 */
package com.sl.sdk.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.sl.sdk.SlSdkConfig;
import com.sl.sdk.config.SdkSettings;
import com.sl.sdk.net.request.RequestHandler;
import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.api.impl.sdk.ISlSdkExistGameCallback;
import com.sl.sdk.api.impl.sdk.ISlSdkLoginCallback;
import com.sl.sdk.api.impl.sdk.ISlSdkLogoutCallback;
import com.sl.sdk.api.impl.sdk.ISlSdkSubmitExtraDataCallback;
import com.sl.sdk.database.dao.ChannelMsgDao;
import com.sl.sdk.database.dao.UserDao;
import com.sl.sdk.models.SlCurrentUserBean;
import com.sl.sdk.models.SlCustomerServiceBean;
import com.sl.sdk.models.SlNoticeBean;
import com.sl.sdk.models.SlPayWayTypeName;
import com.sl.sdk.models.SlSdkOrder;
import com.sl.sdk.models.SlSdkParams;
import com.sl.sdk.models.SlUserExtraData;
import com.sl.sdk.models.user.SlUser;
import com.sl.sdk.tracking.TrackerManager;
import com.sl.sdk.ui.main.login.SlAutoLoginActivity;
import com.sl.sdk.ui.main.login.SlLoginActivity;
import com.sl.sdk.ui.main.pay.SlPayActivity;
import com.sl.sdk.utils.AssetConfigReader;
import com.sl.sdk.utils.ChannelReader;
import com.sl.sdk.utils.DeviceInfo;
import com.sl.sdk.utils.LocalCacheUtils;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.RsaCrypto;
import com.sl.sdk.utils.SharedPrefsUtil;
import com.sl.sdk.utils.ToastUtil;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.List;

public class SdkManager implements LogCallback {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SdkManager instance;
    /**
     * Set by initSdkInternal before the parameters are checked, so it holds the config's activity
     * even when init then fails.
     */
    Activity activity;
    /**
     * Null until startLogin runs. startLogin and both logout methods replace it with a new empty
     * bean, and nothing in this class sets it back to null, so the null checks mean "login never
     * started".
     */
    private SlCurrentUserBean currentUser;
    private FloatMenu floatMenu;
    private ISlSdkLoginCallback loginCallback;
    private ISlSdkExistGameCallback existGameCallback;
    private ISlSdkLogoutCallback logoutCallback;
    /**
     * Set from ForceUpdateChecker during init. While it is true, startLogin fails the login
     * callback instead of opening a login screen.
     */
    boolean forceUpdate = false;
    /**
     * This field and the next three are filled later by the callback classes when their requests
     * succeed. They stay null before that, or if the request fails, so their getters can return
     * null.
     */
    SlNoticeBean exitNotice;
    SlNoticeBean closeServiceNotice;
    SlNoticeBean openServiceNotice;
    SlCustomerServiceBean customerServiceBean;
    private boolean shutDownLogout = false;
    /**
     * Set to false at the end of a successful init and reported by isInitRunning.
     */
    private boolean initRunning = false;

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    private void initFloatMenu(Activity activity) {
        this.floatMenu = new FloatMenu(activity);
    }

    /**
     * Scans at most 50 running services and calls killBackgroundProcesses for packageName once for
     * each service owned by that package, so several matching services repeat the same call.
     */
    private void killPackageProcesses(Context context, String packageName) {
        log("getRunningServiceInfo", "packageName:" + packageName);
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(50);
        System.out.println(serviceList.size());
        for (ActivityManager.RunningServiceInfo info : serviceList) {
            ComponentName service = info.service;
            service.getShortClassName();
            String servicePackageName = service.getPackageName();
            if (servicePackageName.equals(packageName)) {
                activityManager.killBackgroundProcesses(packageName);
            }
        }
    }

    /**
     * Returns the text that follows the "channelMsg=" prefix on the first clip item. For example,
     * "channelMsg=abc" gives "abc". It returns "" when there is no clipboard service, no clip, no
     * text, or no prefix.
     */
    private String readClipboardChannelMsg(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
        if (clipboardManager != null) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null) {
                // Non-text clips (images, URIs) have no text
                CharSequence clipText = clipData.getItemAt(0).getText();
                if (clipText != null) {
                    String msg = clipText.toString();
                    if (msg.startsWith("channelMsg=")) {
                        return msg.substring("channelMsg=".length(), msg.length());
                    }
                }
            }
        }
        return "";
    }

    /**
     * Reads "SlIsFirstInit", which defaults to true when absent, and reports the first install
     * only while it is true. Writing false right after the report stops later launches from
     * reporting again.
     */
    private void initFirstInstall(Activity activity) {
        boolean isFirstInit = ((Boolean) SharedPrefsUtil.getValue(activity, "SlIsFirstInit", true)).booleanValue();
        log("initControl", "是否第一次安装-->" + isFirstInit);
        if (isFirstInit) {
            RequestHandler.getInstance().reportFirstInstall();
            SharedPrefsUtil.putValue(activity, "SlIsFirstInit", false);
        }
    }

    private void initSdkInternal(SlSdkConfig sdkConfig) {
        log("init==>config", sdkConfig.toString());
        this.activity = sdkConfig.activity;
        this.logoutCallback = sdkConfig.logoutCallback;
        // If loadParams fails it has already called onFailed. The initialized flag then stays false,
        // so init can be tried again.
        if (loadParams(sdkConfig)) {
            // The channel message is saved into SlSdkParams here, before any of the network
            // requests below are started.
            initChannelMsg(sdkConfig);
            loadRealNameStatus();
            initFloatMenu(sdkConfig.activity);
            ActivityNavigator.getInstance().registerLifecycle(sdkConfig.activity);
            initDeviceIds(sdkConfig.activity);
            // The prefs name is set before initFirstInstall, so the first-install flag is read and
            // written under "SlSdk-Share-DB".
            SharedPrefsUtil.setPrefsName("SlSdk-Share-DB");
            initFirstInstall(sdkConfig.activity);
            // This check is synchronous, so the force-update flag is already in place for any
            // login call that follows a successful init.
            this.forceUpdate = ForceUpdateChecker.getInstance().checkForceUpdate(sdkConfig.activity);
            // These four requests report back through callbacks that fill the fields later. init
            // reports success without waiting for them.
            loadCustomerServiceInfo();
            loadExitNotice();
            loadOpenServiceNotice();
            loadCloseServiceNotice();
            LocalCacheUtils.getInstance().restoreLoginFromCache(sdkConfig.activity);
            this.shutDownLogout = sdkConfig.isShutDownLogout;
            this.initRunning = false;
            // The flag is set before onSuccess is called, so an init call made from inside the
            // success callback is refused as a repeat.
            SdkSettings.setInitialized(true);
            sdkConfig.initCallback.onSuccess();
            return;
        }
        SdkSettings.setInitialized(false);
    }

    private void logWarn(String content) {
        LogManager.getInstance().getLogger(SdkManager.class.getSimpleName()).warn(content);
    }

    /**
     * Checks the fields in a fixed order and logs only the first one that fails. productId,
     * description and customInfo are not checked here and may be null.
     */
    private boolean checkOrderParams(SlSdkOrder slPayOrder) {
        // An amount of 0.0 or -1 fails, while 0.01 passes.
        if (slPayOrder.getAmount() <= 0.0d) {
            logWarn("支付失败，数额不能小于0");
            return false;
        }
        if (slPayOrder.getServerId() == null || TextUtils.isEmpty(slPayOrder.getServerId())) {
            logWarn("支付失败，服务器ID不能为空");
            return false;
        }
        if (slPayOrder.getRoleId() == null || TextUtils.isEmpty(slPayOrder.getRoleId())) {
            logWarn("支付失败，角色ID不能为空");
            return false;
        }
        if (slPayOrder.getRoleName() == null || TextUtils.isEmpty(slPayOrder.getRoleName())) {
            logWarn("支付失败，角色名不能为空");
            return false;
        }
        if (slPayOrder.getProductName() == null || TextUtils.isEmpty(slPayOrder.getProductName())) {
            logWarn("支付失败，商品名称不能为空");
            return false;
        }
        if (slPayOrder.getOrderId() == null || TextUtils.isEmpty(slPayOrder.getOrderId())) {
            logWarn("支付失败，游戏方订单号不能为空");
            return false;
        }
        return true;
    }

    /**
     * Joins the order fields with "&" in a fixed order that the reader relies on by position. Each
     * text field is URI-encoded, so an "&" inside a value stays in its field. For example:
     * "6.0&A1&s1&r1&Tom%20%26%20Bob&p1&Gem&desc&null". A null field is appended as "null".
     */
    private String buildOrderString(SlSdkOrder order) {
        StringBuilder orderSb = new StringBuilder();
        orderSb.append(order.getAmount()).append("&").append(Uri.encode(order.getOrderId())).append("&").append(Uri.encode(order.getServerId())).append("&").append(Uri.encode(order.getRoleId())).append("&").append(Uri.encode(order.getRoleName())).append("&").append(Uri.encode(order.getProductId())).append("&").append(Uri.encode(order.getProductName())).append("&").append(Uri.encode(order.getProductDescription())).append("&").append(Uri.encode(order.getCustomInfo()));
        return orderSb.toString();
    }

    /**
     * Copies the IMEI and MAC values that DeviceInfo returns into SlSdkParams, for use after init.
     */
    private void initDeviceIds(Activity activity) {
        SlSdkParams.getInstance().setImei(DeviceInfo.getInstance().getImei(activity));
        SlSdkParams.getInstance().setMac(DeviceInfo.getInstance().getMacAddress(activity));
    }

    /**
     * Picks the channel message in this order: the stored value for gameId if it decodes to
     * non-empty text other than "0"; otherwise a clipboard value whose first "_"-separated part
     * equals gameId; otherwise "0". For example, with gameId "12", an empty stored value and a
     * clipboard that decodes to "12_abc", the result is "12_abc". A clipboard that decodes to
     * "34_abc" gives "0".
     */
    private void initChannelMsg(SlSdkConfig sdkConfig) {
        ChannelMsgDao.getInstance().init(sdkConfig.activity);
        String base64Msg = ChannelMsgDao.getInstance().getChannelMsg(sdkConfig.gameId);
        // An empty stored value decodes to "" and takes the clipboard branch. Malformed Base64
        // makes Android's decode throw IllegalArgumentException, and nothing here catches it.
        String dataMsg = new String(android.util.Base64.decode(base64Msg, Base64.DEFAULT));
        log("initChannelMsg", "数据库==>dataMsg:" + dataMsg);
        if (TextUtils.isEmpty(dataMsg)) {
            // When nothing matches, readClipboardChannelMsg returns "". That decodes to "" and
            // leads to the "0" default.
            String clipboardMsg = readClipboardChannelMsg(sdkConfig.activity);
            String clipBoardDataMsg = new String(android.util.Base64.decode(clipboardMsg, Base64.DEFAULT));
            log("initChannelMsg", "剪贴板==>clipBoardDataMsg:" + clipBoardDataMsg);
            if (TextUtils.isEmpty(clipBoardDataMsg)) {
                dataMsg = "0";
            } else {
                String[] msgArray = clipBoardDataMsg.split("_");
                // msgArray[0] is the text before the first "_", or the whole string when there is
                // no "_".
                if (msgArray.length > 0 && sdkConfig.gameId.equals(msgArray[0])) {
                    dataMsg = clipBoardDataMsg;
                } else {
                    dataMsg = "0";
                }
            }
        } else if ("0".equals(dataMsg)) {
            log("initChannelMsg", "数据库 ChannelMsg 为 0");
            String clipboardMsg = readClipboardChannelMsg(sdkConfig.activity);
            String clipBoardDataMsg = new String(android.util.Base64.decode(clipboardMsg, Base64.DEFAULT));
            log("initChannelMsg", "剪贴板==>clipBoardDataMsg:" + clipBoardDataMsg);
            if (!TextUtils.isEmpty(clipBoardDataMsg)) {
                String[] msgArray = clipBoardDataMsg.split("_");
                if (msgArray.length > 0 && sdkConfig.gameId.equals(msgArray[0])) {
                    dataMsg = clipBoardDataMsg;
                }
            }
        }
        // The same encoded string goes to SlSdkParams and to the database, so the next launch
        // decodes what is written here.
        String encodedDataMsg = android.util.Base64.encodeToString(dataMsg.getBytes(), Base64.DEFAULT);
        log("initChannelMsg", "dataMsg:" + encodedDataMsg);
        SlSdkParams.getInstance().setChannelMsg(encodedDataMsg);
        ChannelMsgDao.getInstance().saveChannelMsg(sdkConfig.gameId, encodedDataMsg);
    }

    /**
     * Validates gameId and payKey, copies them and the channel ids into SlSdkParams, then loads
     * the RSA public key from assets. Each failure calls onFailed with its own message and returns
     * false. The ids are written before the key is loaded, so a key failure leaves gameId and
     * appKey already set.
     */
    private boolean loadParams(SlSdkConfig sdkConfig) {
        log("getParams==>SlSdkConfig", sdkConfig.toString());
        if (sdkConfig.gameId == null || sdkConfig.gameId.equals("") || TextUtils.isEmpty(sdkConfig.gameId)) {
            sdkConfig.initCallback.onFailed("初始化失败，GameId为空");
            return false;
        }
        if (sdkConfig.payKey == null || sdkConfig.payKey.equals("") || TextUtils.isEmpty(sdkConfig.payKey)) {
            sdkConfig.initCallback.onFailed("初始化失败，AppKey为空");
            return false;
        }
        SlSdkParams.getInstance().setGameId(sdkConfig.gameId);
        SlSdkParams.getInstance().setAppKey(sdkConfig.payKey);
        SlSdkParams.getInstance().setSdkChannelId(sdkConfig.sdkChannelId);
        InputStream publicKeyInputStream = AssetConfigReader.getInstance().getPublicKeyStream(sdkConfig.activity);
        if (publicKeyInputStream == null) {
            sdkConfig.initCallback.onFailed("初始化失败，密钥为空");
            return false;
        }
        try {
            SlSdkParams.getInstance().setPublicKey(RsaCrypto.getInstance().loadPublicKey(publicKeyInputStream));
        } catch (Exception ex) {
            error(ex, "getParams");
            sdkConfig.initCallback.onFailed("初始化失败，密钥发生错误，请重新初始化");
            return false;
        }
        // The id from ChannelReader is stored separately from sdkConfig.sdkChannelId. pay and
        // register compare only sdkChannelId with "107".
        String channelId = ChannelReader.getInstance().getChannelId(sdkConfig.activity);
        SlSdkParams.getInstance().setChannelId(channelId);
        return true;
    }

    /**
     * Runs before anything is stored. A null activity is only logged, and the other failures show
     * a toast. None of these failures call initCallback, so the caller gets neither onSuccess nor
     * onFailed.
     */
    private boolean checkSdkInit(SlSdkConfig sdkInitParams) {
        logWarn("checkSDKInit");
        if (sdkInitParams.activity == null) {
            logWarn("初始化失败，Activity为空指针");
            return false;
        }
        if (sdkInitParams.initCallback == null) {
            ToastUtil.getInstance().showMessage("初始化失败，初始化回调接口不能为空");
            return false;
        }
        if (sdkInitParams.gameId == null || sdkInitParams.gameId.equals("") || TextUtils.isEmpty(sdkInitParams.gameId)) {
            ToastUtil.getInstance().showMessage("初始化失败，游戏ID(GameId)不能为空");
            return false;
        }
        if (sdkInitParams.payKey == null || sdkInitParams.payKey.equals("") || TextUtils.isEmpty(sdkInitParams.payKey)) {
            ToastUtil.getInstance().showMessage("初始化失败，payKey不能为空");
            return false;
        }
        if (sdkInitParams.logoutCallback == null) {
            ToastUtil.getInstance().showMessage("初始化失败，账号注销接口不能为空");
            return false;
        }
        return true;
    }

    /**
     * Builds a themed dialog from the sdk layout. Its submit button hands control to
     * AccountDialogClickListener, which clears the account flag and calls startLogin.
     */
    private void showAccountDialog() {
        Dialog loginDialog = new Dialog(this.activity, ResourceUtil.getResourceId(this.activity, ResourceTypes.styleType, "sl_theme"));
        View loginView = LayoutInflater.from(this.activity).inflate(ResourceUtil.getResourceId(this.activity, ResourceTypes.layoutType, "sl_layout_dialog_show_account"), null);
        Button submitBtn = (Button) loginView.findViewById(ResourceUtil.getResourceId(this.activity, ResourceTypes.idType, "sl_submit_btn"));
        submitBtn.setOnClickListener(new AccountDialogClickListener(this, loginDialog));
        Window window = loginDialog.getWindow();
        WindowManager.LayoutParams loginParams = window.getAttributes();
        loginParams.gravity = Gravity.CENTER;
        // Landscape uses 55% of the width and full height; portrait uses full
        // width and 55% of the height. For example, a 2400 px wide landscape screen gives a width
        // of 1320.
        if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            loginParams.width = (int) (this.activity.getResources().getDisplayMetrics().widthPixels * 0.55d);
            loginParams.height = this.activity.getResources().getDisplayMetrics().heightPixels;
        } else {
            loginParams.width = this.activity.getResources().getDisplayMetrics().widthPixels;
            loginParams.height = (int) (this.activity.getResources().getDisplayMetrics().heightPixels * 0.55d);
        }
        window.setAttributes(loginParams);
        loginDialog.setCanceledOnTouchOutside(false);
        loginDialog.setContentView(loginView);
        loginDialog.show();
    }

    /**
     * Shared by login and the account dialog. With a pending force update it only fails
     * loginCallback. Otherwise it resets currentUser to an empty bean and opens a login screen
     * chosen from the first stored user. loginCallback must already be set, which login does
     * before calling this.
     */
    final void startLogin() {
        if (this.forceUpdate) {
            log("login", "有强制更新");
            this.loginCallback.onFailed("有强制更新包，需要下载");
            return;
        }
        SlUser slUser = UserDao.getInstance(this.activity).getFirstUser();
        log("login", slUser.toString());
        this.currentUser = new SlCurrentUserBean();
        log("login", this.currentUser);
        Intent intent = new Intent();
        // If either field is empty, the user goes to manual login. For example, a stored name with
        // an empty password opens SlLoginActivity, and only both fields filled opens
        // SlAutoLoginActivity.
        if (TextUtils.isEmpty(slUser.getUserName()) || TextUtils.isEmpty(slUser.getUserPassword())) {
            intent.setClass(this.activity, SlLoginActivity.class);
        } else {
            intent.setClass(this.activity, SlAutoLoginActivity.class);
        }
        this.activity.startActivity(intent);
    }

    private void loadCustomerServiceInfo() {
        RequestHandler.getInstance().getCustomerServiceInfo(new CustomerServiceCallback(this));
    }

    /**
     * The notice type codes are 1 for open-service, 0 for close-service and 2 for exit, matching
     * the callbacks that store each result.
     */
    private void loadOpenServiceNotice() {
        RequestHandler.getInstance().getNotice(1, new OpenServiceNoticeCallback(this));
    }

    private void loadCloseServiceNotice() {
        RequestHandler.getInstance().getNotice(0, new CloseServiceNoticeCallback(this));
    }

    private void loadExitNotice() {
        RequestHandler.getInstance().getNotice(2, new ExitNoticeCallback(this));
    }

    private void loadRealNameStatus() {
        RequestHandler.getInstance().getRealNameStatus(new RealNameStatusCallback(this));
    }

    /**
     * Works apart from init: it only starts TrackerManager with the given Context and needs no
     * config.
     */
    public void initSdkContext(Context context) {
        TrackerManager.getInstance().initSdk(context);
    }

    /**
     * Debug logging and the toast view are set up before validation, so even a rejected config
     * changes them.
     */
    public void init(SlSdkConfig sdkConfig) {
        log("initSDK", "");
        LogManager.getInstance().setDebug(sdkConfig.isDebug);
        ToastUtil.getInstance().initView(sdkConfig.activity);
        if (!checkSdkInit(sdkConfig)) {
            return;
        }
        // A true initialized flag means a previous init succeeded.
        if (SdkSettings.getInitialized()) {
            sdkConfig.initCallback.onFailed("初始化操作已完成，请不要重复进行初始化操作");
            return;
        }
        initSdkInternal(sdkConfig);
    }

    /**
     * The callback is stored before startLogin runs, so startLogin can report a force update
     * through it and getLoginCallback returns it.
     */
    public void login(ISlSdkLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
        startLogin();
    }

    /**
     * For sdkChannelId "107" both login checks are skipped. Other channels need currentUser set,
     * with a user name and id that are not "", and a stored user that has a name or a password.
     */
    public void pay(SlSdkOrder slPayOrder) {
        if (!"107".equals(SlSdkParams.getInstance().getSdkChannelId())) {
            if (this.currentUser == null || "".equals(getCurrentUser().getUserName()) || "".equals(getCurrentUser().getUserId())) {
                ToastUtil.getInstance().showMessage("支付失败，请先登录");
                return;
            }
            SlUser user = UserDao.getInstance(this.activity).getFirstUser();
            log("login", user.toString());
            // This check fails only when both fields are empty, so a stored name with no password
            // passes.
            if (TextUtils.isEmpty(user.getUserName()) && TextUtils.isEmpty(user.getUserPassword())) {
                ToastUtil.getInstance().showMessage("支付失败，请先登录");
                return;
            }
        }
        if (!checkOrderParams(slPayOrder)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this.activity, SlPayActivity.class);
        // The whole order travels as the single "&"-joined string, and the pay way passed is
        // always the Alipy name.
        intent.putExtra("order", buildOrderString(slPayOrder));
        intent.putExtra("payWay", SlPayWayTypeName.Alipy.name());
        this.activity.startActivity(intent);
    }

    /**
     * Before any login attempt, this only logs a warning and never calls submitExtraDataCallback.
     * Otherwise SubmitExtraDataTask starts the request on the UI thread.
     */
    public void submitExtraData(SlUserExtraData userExtraData, ISlSdkSubmitExtraDataCallback submitExtraDataCallback) {
        if (this.currentUser == null) {
            logWarn("角色信息上报失败，请先登录");
        } else {
            this.activity.runOnUiThread(new SubmitExtraDataTask(this, userExtraData, submitExtraDataCallback));
        }
    }

    /**
     * Acts only for sdkChannelId "107". It builds a name of "Sl" plus six random uppercase letters
     * and a password of "sL" plus a six-digit number, logs both, and returns.
     */
    public void register(String account) {
        if ("107".equals(SlSdkParams.getInstance().getSdkChannelId())) {
            SecureRandom random = new SecureRandom();
            StringBuilder sbUserName = new StringBuilder();
            for (int index = 0; index < 6; index++) {
                // nextInt(26) gives 0 to 25, and adding 65 maps it onto 'A' to 'Z'. For example, 2
                // becomes 'C'.
                char realChar = (char) random.nextInt(26);
                sbUserName.append((char) (65 + realChar));
            }
            String username = "Sl" + sbUserName.toString();
            // 100000 + nextInt(900000) ranges from 100000 to 999999. For example, a draw of 0
            // gives "sL100000".
            String password = "sL" + (100000 + random.nextInt(900000));
            log("register", "username:" + username + "\npassword:" + password);
            return;
        }
        logWarn("仅适用于107渠道注册");
    }

    /**
     * Does nothing before the first login attempt. Otherwise it hides the float menu, deletes
     * every stored user, swaps in an empty currentUser, notifies the game's logout callback, and
     * hides the floating window if it is shown.
     */
    public void logout() {
        if (this.currentUser == null) {
            log("logout", "currentUser == Null");
            return;
        }
        this.floatMenu.hide();
        UserDao.getInstance(this.activity).removeAllUsers();
        this.currentUser = new SlCurrentUserBean();
        log("logout", "currentUser = " + this.currentUser);
        this.logoutCallback.logout();
        if (FloatingFlowView.getInstance(this.activity).isShown()) {
            FloatingFlowView.getInstance(this.activity).hide();
        }
    }

    /**
     * Does the same steps as logout but skips logoutCallback, so the game is not notified.
     */
    public void logoutLocal() {
        if (this.currentUser == null) {
            log("logout", "currentUser == Null");
            return;
        }
        this.floatMenu.hide();
        UserDao.getInstance(this.activity).removeAllUsers();
        this.currentUser = new SlCurrentUserBean();
        log("logout", "currentUser = " + this.currentUser);
        if (FloatingFlowView.getInstance(this.activity).isShown()) {
            FloatingFlowView.getInstance(this.activity).hide();
        }
    }

    public ISlSdkLoginCallback getLoginCallback() {
        return this.loginCallback;
    }

    /**
     * While no callback is set, each call returns a new DefaultExistGameCallback, so callers
     * always receive a non-null callback.
     */
    public ISlSdkExistGameCallback getExistGameCallback() {
        return this.existGameCallback == null ? new DefaultExistGameCallback(this) : this.existGameCallback;
    }

    /**
     * Together with log below, this implements LogCallback. Both write to the logger named after
     * SdkManager, which the callback classes reach through sdkManager.log.
     */
    @Override
    public void error(Throwable error, String tag) {
        LogManager.getInstance().getLogger(SdkManager.class.getSimpleName()).error(error, tag);
    }

    public SlCurrentUserBean getCurrentUser() {
        return this.currentUser;
    }

    public FloatMenu getFloatMenu() {
        return this.floatMenu;
    }

    public SlNoticeBean getExitNotice() {
        return this.exitNotice;
    }

    public SlNoticeBean getCloseServiceNotice() {
        return this.closeServiceNotice;
    }

    public SlNoticeBean getOpenServiceNotice() {
        return this.openServiceNotice;
    }

    public SlCustomerServiceBean getCustomerServiceBean() {
        return this.customerServiceBean;
    }

    /**
     * Copied from the config at the end of a successful init, and false before that.
     */
    public boolean isShutDownLogout() {
        return this.shutDownLogout;
    }

    /**
     * No setting hides the security-binding entry, so it is always shown.
     */
    public boolean isSecurityBindingHidden() {
        return false;
    }

    @Override
    public void log(String tag, Object object) {
        LogManager.getInstance().getLogger(SdkManager.class.getSimpleName()).log(tag, object);
    }

    public boolean isInitRunning() {
        return this.initRunning;
    }
}
