/*
 * Gson TypeToken for Map<String, String>, used by UserApi.requestVerificationCode, keeping the
 * given UserApi.
 */
package com.sl.sdk.net.request;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class VerifyCodeMapType extends TypeToken<Map<String, String>> {

    final UserApi api;

    VerifyCodeMapType(UserApi api) {
        this.api = api;
    }
}
