/*
 * Checks how UserApi and RequestHandler turn HTTP answers into failure messages. A JDK HttpServer
 * on a free local port returns whatever status and body answer last set. Every listener outcome,
 * success or failure, is appended to failures, and login or waitFor block until the count grows,
 * so the assertions compare the whole list in order.
 */
package com.sl.sdk;

import static org.junit.Assert.assertEquals;

import com.sl.sdk.api.ApiConfig;
import com.sl.sdk.api.impl.UserResponseListener;
import com.sl.sdk.api.impl.sdk.ISlSdkSubmitExtraDataCallback;
import com.sl.sdk.models.SlSdkParams;
import com.sl.sdk.models.SlUserExtraData;
import com.sl.sdk.models.api.response.SlUserResponse;
import com.sl.sdk.net.request.RequestHandler;
import com.sl.sdk.net.request.UserApi;
import com.sl.sdk.utils.AssetConfigReader;
import com.sl.sdk.utils.RsaCrypto;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestRulesTest extends SdkTestBase {
    /**
     * Collects every callback outcome in arrival order; a "success" entry would mean a bad
     * response was accepted.
     */
    private final List<String> failures = new ArrayList<>();
    private HttpServer answers;
    private int status;
    private String body;

    @Before
    public void startAnswers() throws Exception {
        // JUnit runs SdkTestBase.startServer first, and that clears SlSdkParams, so the public key
        // is set again here before any request.
        SlSdkParams.getInstance().setPublicKey(RsaCrypto.getInstance().loadPublicKey(
                AssetConfigReader.getInstance().getPublicKeyStream(RuntimeEnvironment.getApplication())));
        answers = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answers.createContext("/", exchange -> {
            // Status and body are read per request, so answer must be called before the request it
            // is meant for.
            byte[] bytes = body.getBytes("UTF-8");
            // The length is the UTF-8 byte count, not the char count: "密码错误" is 4 chars but 12
            // bytes.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        answers.start();
        // Replaces the URL that startServer pointed at SdkServer.
        ApiConfig.apiUrl = "http://127.0.0.1:" + answers.getAddress().getPort() + "/api.php";
    }

    @After
    public void stopAnswers() {
        answers.stop(0);
    }

    @Test
    public void nonZeroErrorCodeGivesItsErrorMsgOrDataError() {
        answer(200, "{\"errorCode\":1,\"errorMsg\":\"密码错误\",\"data\":null}");
        login();
        // A non-zero code with an empty errorMsg falls back to the generic data-error text.
        answer(200, "{\"errorCode\":2,\"errorMsg\":\"\"}");
        RequestHandler.getInstance().submitExtraData(new SlUserExtraData(), new ISlSdkSubmitExtraDataCallback() {
            @Override
            public void onSuccess() {
                failures.add("success");
            }

            @Override
            public void onFailed(String errorMsg) {
                failures.add(errorMsg);
            }
        });
        waitFor(() -> failures.size() == 2);
        assertEquals(Arrays.asList("密码错误", "数据异常"), failures);
    }

    @Test
    public void networkFailureGivesNetworkError() throws Exception {
        // A 500 with a body that is not JSON must be reported as a network error.
        answer(500, "<html>error</html>");
        login();
        // Binds a free port and closes it at once, so the URL points at a port where nothing
        // listens and the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            ApiConfig.apiUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/api.php";
        }
        login();
        assertEquals(Arrays.asList("网络异常", "网络异常"), failures);
    }

    private void answer(int status, String body) {
        this.status = status;
        this.body = body;
    }

    /** Logs in through UserApi and waits for the listener's answer. */
    private void login() {
        int before = failures.size();
        UserApi.getInstance().login("player1", "secret1", new UserResponseListener() {
            @Override
            public void onSuccess(SlUserResponse userInfo) {
                failures.add("success");
            }

            @Override
            public void onFailed(String msg) {
                failures.add(msg);
            }
        });
        // The answer is delivered on the main looper, which runs only while waitFor idles it.
        waitFor(() -> failures.size() > before);
    }
}
