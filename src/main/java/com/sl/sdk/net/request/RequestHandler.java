/*
 * Builds the SDK's non-account requests and sends them over HTTP. Each public method passes post a
 * method name, optional extra fields, a Gson map type and a ResultCallback subclass bound to this
 * handler. The request bean and the flattened map stay in fields until that callback calls
 * clearRequest after its reply. A second call made before the first reply replaces both fields.
 * The LogCallback methods give the callbacks a logger tagged with this class's name.
 */
package com.sl.sdk.net.request;

import com.google.gson.Gson;
import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.api.ApiConfig;
import com.sl.sdk.api.impl.CustomerServiceListener;
import com.sl.sdk.api.impl.DownloadInfoListener;
import com.sl.sdk.api.impl.FlagListener;
import com.sl.sdk.api.impl.JsonResultListener;
import com.sl.sdk.api.impl.NoticeListener;
import com.sl.sdk.api.impl.ProgressListener;
import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.api.impl.sdk.ISlSdkSubmitExtraDataCallback;
import com.sl.sdk.models.SlCurrentUserBean;
import com.sl.sdk.models.SlUserExtraData;
import com.sl.sdk.models.api.request.SlUserRequest;
import com.sl.sdk.utils.HttpClientHelper;
import com.sl.sdk.utils.LogManager;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

/**
 * The SDK's own calls (init, role data, heartbeat, orders), the twin of UserApi: one request per
 * call, flattened into a string map and posted to ApiConfig.apiUrl; the callbacks clear it.
 */
public class RequestHandler implements LogCallback {

    /**
     * Created lazily by the synchronized getInstance. The private constructor means no other
     * instance is made.
     */
    private static RequestHandler instance = null;
    /**
     * The string map last sent by post. It is null until the first post and again after
     * clearRequest.
     */
    private Map<String, String> params;
    private SlUserRequest request;

    private RequestHandler() {
    }

    /**
     * Synchronized so two threads calling it at once still share one instance.
     */
    public static synchronized RequestHandler getInstance() {
        if (null == instance) {
            instance = new RequestHandler();
        }
        return instance;
    }

    /**
     * ResultCallback calls this after every reply or network failure. It only drops references and
     * does not stop a request that is still in flight.
     */
    final void clearRequest() {
        request = null;
        params = null;
    }

    /**
     * Posts method with the base fields, the current user's uid and token when there is a user,
     * and the fields of extra (a bean or map, read through Gson) when it is not null.
     */
    void post(String method, Object extra, Type mapType, JsonResultListener callback) {
        // A new bean is built for each call. With no current user, uid and token are simply not
        // set.
        request = new SlUserRequest();
        SlCurrentUserBean user = SdkManager.getInstance().getCurrentUser();
        if (user != null) {
            request.setUid(user.getUserId());
            request.setToken(user.getToken());
        }
        request.setMethod(method);

        Gson gson = new Gson();
        // The round trip through JSON turns the bean's fields into map entries keyed by their Gson
        // names. mapType tells Gson which map type to build.
        params = gson.fromJson(gson.toJson(request), mapType);
        if (extra != null) {
            // Extras are added after the base fields, so an extra key equal to a base key
            // overwrites it. For example getNotice(2, listener) adds type=2.
            params.putAll(gson.<Map<String, String>>fromJson(gson.toJson(extra), mapType));
        }

        // Returns once the post is handed to HttpClientHelper. The result comes back later through
        // the callback's onSuccess or onFailed.
        HttpClientHelper.getInstance().post(ApiConfig.apiUrl, params, callback);
    }

    /**
     * 首次安装上报
     */
    public void reportFirstInstall() {
        // No listener is involved: InstallRequestCallback only receives this handler.
        post("install", null, new HeartbeatMapType(this).getType(), new InstallRequestCallback(this));
    }

    /**
     * 获取客服信息
     */
    public void getCustomerServiceInfo(CustomerServiceListener callback) {
        post("getServiceInfo", null, new HeartbeatMapType(this).getType(), new ServiceInfoRequestCallback(this, callback));
    }

    /**
     * 获取公告: type 0 关服, 1 开服, 2 退出
     */
    public void getNotice(int type, NoticeListener callback) {
        // The int is sent as text, so type 1 goes out as "1".
        post("getNotice", Collections.singletonMap("type", String.valueOf(type)), new HeartbeatMapType(this).getType(), new NoticeRequestCallback(this, callback));
    }

    /**
     * 实名制状态查询
     */
    public void getRealNameStatus(FlagListener callback) {
        post("isRealName", null, new HeartbeatMapType(this).getType(), new RealNameStatusRequestCallback(this, callback));
    }

    /**
     * 强制更新查询
     */
    public void getMandatoryUpdate(DownloadInfoListener callback) {
        post("mandatoryUpdating", null, new HeartbeatMapType(this).getType(), new ForceUpdateRequestCallback(this, callback));
    }

    /**
     * 上报角色信息
     */
    public void submitExtraData(SlUserExtraData extraData, ISlSdkSubmitExtraDataCallback callback) {
        // This is the one call whose extras are a bean. It uses its own map type, while every
        // other call shares the heartbeat map type.
        post("saveRole", extraData, new SubmitExtraDataMapType(this).getType(), new SubmitExtraDataCallback(this, callback));
    }

    /**
     * 发送心跳
     */
    public void sendHeartbeat(int type, ProgressListener callback) {
        // The heartbeat type goes out as a string field named type, the same way getNotice sends
        // its type.
        post("sendHeartbeat", Collections.singletonMap("type", String.valueOf(type)), new HeartbeatMapType(this).getType(), new HeartbeatCallback(this, callback));
    }

    @Override
    public void error(Throwable e, String method) {
        // Callbacks report JSONExceptions here under their request's method name. Output appears
        // only when LogManager debug is on.
        LogManager.getInstance().getLogger(RequestHandler.class.getSimpleName()).error(e, method);
    }

    @Override
    public void log(String method, Object content) {
        LogManager.getInstance().getLogger(RequestHandler.class.getSimpleName()).log(method, content);
    }
}
