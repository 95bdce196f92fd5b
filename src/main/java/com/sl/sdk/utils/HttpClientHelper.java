/*
 * Signs key-value request parameters and posts them asynchronously through one shared
 * AsyncHttpClient. post copies the map into RequestParams and adds an RSA-based sign from
 * buildSignature. For an addOrderInfo call it also adds an MD5 paySign from buildPaySign, then
 * hands the response to JsonResponseCallback. That callback clears both the static instance and
 * this object's httpClient after every response, so each request should start from a fresh
 * getInstance() call. payPending is the per-object state that links the order check in post to the
 * paySign step.
 */
package com.sl.sdk.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import com.sl.sdk.api.impl.JsonResultListener;
import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.models.SlSdkParams;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HttpClientHelper implements LogCallback {

    AsyncHttpClient httpClient;
    /**
     * Created lazily without synchronization and reset to null after each response, so the next
     * getInstance builds a new client.
     */
    static HttpClientHelper instance;

    /**
     * True only between the addOrderInfo check in post and the point where paySign is added or
     * signing fails.
     */
    private boolean payPending = false;

    /**
     * 单例模式
     */
    public static HttpClientHelper getInstance() {
        if (instance == null) {
            instance = new HttpClientHelper();
        }
        return instance;
    }

    /**
     * 构造方法，初始化Http客户端
     */
    public HttpClientHelper() {
        try {
            httpClient = new AsyncHttpClient();
            httpClient.setTimeout(10 * 1000);
            httpClient.setConnectTimeout(10 * 1000);

            //使用系统默认的ssl工厂（校验证书与主机名）
            //设置ssl工厂
            httpClient.setSSLSocketFactory(SSLSocketFactory.getSocketFactory());

        } catch (Exception e) {
            // Timeout or SSL setup failures are only logged, which can leave httpClient null or
            // partly configured.
            error(e, "SlHttpUtils");
        }
    }

    /**
     * 返回RSA签名
     *
     * @param params         参数，key-value形式
     * @param isExcludeExtra 是否排除customInfo字段提交RSA签名
     * @return RSA签名字段 sign的值
     */
    private String buildSignature(Map<String, String> params, boolean isExcludeExtra) {
        Set<String> keySet = params.keySet();
        ArrayList<String> keyList = new ArrayList<>();
        for (String key : keySet) {
            if (isExcludeExtra && "customInfo".equals(key)) continue;
            keyList.add(key);
        }

        // Sorting makes the signed string independent of map order, e.g. {b=2, customInfo=x, a=1}
        // with exclusion gives a=1&b=2; keys whose value is null are left out of the string.
        Collections.sort(keyList);

        String value = "";
        for (String key : keyList) {
            String s = params.get(key);
            if (s != null) value += key + "=" + s + "&";
        }

        // Drops the trailing '&'; if the map is empty or every value is null, the string is empty
        // and substring throws StringIndexOutOfBoundsException, which post does not catch.
        value = value.substring(0, value.length() - 1);
        String sign = "";

        // Any newline-separated lines in the encrypted result are joined into one string; a null
        // result leaves sign empty, which post treats as a signing failure.
        String encrypted = RsaCrypto.getInstance().encryptByPublic(value);
        if (encrypted != null) {
            String[] lines = encrypted.split("\n");
            for (String line : lines) {
                sign += line;
            }
        }

        return sign;
    }

    private String buildPaySign(Map<String, String> params, boolean isExcludeExtra) {
        Set<String> keySet = params.keySet();
        ArrayList<String> keyList = new ArrayList<>();
        for (String key : keySet) {
            if (isExcludeExtra && "customInfo".equals(key)) continue;
            keyList.add(key);
        }

        Collections.sort(keyList);

        String value = "";
        for (String key : keyList) {
            String s = params.get(key);
            if (s != null) value += key + "=" + s + "&";
        }

        value = value.substring(0, value.length() - 1);
        log("getPaySignWith", "value==1==>" + value);
        // Uses the same sorted string as the signature with the app key appended right after the
        // last value before hashing, e.g. a=1&b=2 followed directly by the key.
        value = value + SlSdkParams.getInstance().getAppKey();
        String md5 = HashUtil.md5(value);
        log("getPaySignWith", "MD5：" + md5);

        return md5;
    }

    /**
     * 把请求参数签名后提交到服务器
     *
     * @param url              提交的url地址
     * @param postJson         提交的参数，key-value形式
     * @param jsonResultEvents 提交结果的回调JsonResultListener
     */
    public AsyncHttpClient post(String url, Map<String, String> postJson, JsonResultListener jsonResultEvents) {
        log("post", "url：" + url);
        RequestParams params = new RequestParams();

        // 处理提交的字段
        Iterator<String> iterator = postJson.keySet().iterator();
        // Both flags come from the same test; isAddOrder is local and only controls whether
        // customInfo is excluded from both signatures.
        boolean isAddOrder = false;// 下单标记，下单时签名排除customInfo字段
        while (iterator.hasNext()) {
            String key = iterator.next();
            params.add(key, postJson.get(key));
            if ("method".equals(key) && postJson.get(key).equals("addOrderInfo"))
                payPending = true;

            if ("method".equals(key) && postJson.get(key).equals("addOrderInfo"))
                isAddOrder = true;
        }
        log("post", "isPay：" + payPending);

        String sign = this.buildSignature(postJson, isAddOrder);
        // An empty signature aborts the request: the pending order flag is cleared and the
        // listener gets a failure without any network call.
        if (sign.equals("")) {
            payPending = false;
            jsonResultEvents.onFailed("签名错误");
            return this.httpClient;
        }

        // 加入签名字段
        params.put("sign", sign);
        if (payPending) {
            params.put("paySign", this.buildPaySign(postJson, isAddOrder));
            payPending = false;
        }

        // 发起Http请求
        try {
            log("post", "params：" + postJson.keySet());
            this.httpClient.post(url, params, new JsonResponseCallback(this, jsonResultEvents));
        } catch (Exception ex) {
            this.error(ex, "post");
        }

        // Returned as soon as the asynchronous post is queued; the result arrives later through
        // JsonResponseCallback.
        return this.httpClient;
    }

    @Override
    public void log(String tag, Object msg) {
        // Both logging callbacks go through a logger named after this class's simple name.
        LoggingFactory.getInstance().getLogger(HttpClientHelper.class.getSimpleName()).log(tag, msg);
    }

    @Override
    public void error(Throwable e, String tag) {
        LoggingFactory.getInstance().getLogger(HttpClientHelper.class.getSimpleName()).error(e, tag);
    }
}
