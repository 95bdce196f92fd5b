/*
 * Writes its log lines through the inherited owner and method, so they read install onSuccess, or
 * install onFailed==> followed by the message.
 */
package com.sl.sdk.net.request;

import org.json.JSONObject;

/**
 * The first-install report has no caller listener; its result is only logged.
 */
class InstallRequestCallback extends ResultCallback {

    InstallRequestCallback(RequestHandler handler) {
        super(handler, "install");
    }

    @Override
    void onData(JSONObject jsonObject) {
        owner.log(method, "onSuccess");
    }

    @Override
    void onFail(String msg) {
        owner.log(method, "onFailed==>" + msg);
    }
}
