/*
 * Adapts the asynchronous JSON response handler to a JsonResultListener for one
 * HttpClientHelper.post call. It logs through the helper and reports every failure or success to
 * the listener.
 */
package com.sl.sdk.utils;

import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.sl.sdk.api.impl.JsonResultListener;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class JsonResponseCallback extends JsonHttpResponseHandler {
    final HttpClientHelper client;
    final JsonResultListener callback;

    JsonResponseCallback(HttpClientHelper client, JsonResultListener resultEvents) {
        this.client = client;
        this.callback = resultEvents;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        client.log("post==>onFailure==>errorResponse", responseString);
        client.error(throwable, "post==>onFailure==>throwable");

        if (throwable != null || !TextUtils.isEmpty(throwable.toString()))
            callback.onFailed("网络异常");

        // Every outcome ends by dropping the shared singleton and this helper's client, so the
        // next request gets a new AsyncHttpClient.
        HttpClientHelper.instance = null;
        client.httpClient = null;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (errorResponse != null) client.log("post==>onFailure==>errorResponse", errorResponse);
        client.error(throwable, "post==>onFailure==>throwable");

        // Without a JSON error body the listener gets a generic network error message; otherwise
        // it gets the body as text.
        if (errorResponse == null) callback.onFailed("网络异常");
        else callback.onFailed(errorResponse.toString());

        HttpClientHelper.instance = null;
        client.httpClient = null;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        client.log("post==>onSuccess , statusCode:" + statusCode, response);

        // A null response becomes an empty JSONObject, so the listener never receives null.
        if (response == null || response.equals("")) callback.onSuccess(new JSONObject());
        else callback.onSuccess(response);

        HttpClientHelper.instance = null;
        client.httpClient = null;
    }

}
