package com.sl.sdk.net.request;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token for the map sent by verifyCodeToPhoneRegister; register uses LoginMapType.
 */
class RegisterMapType extends TypeToken<Map<String, String>> {

    final UserApi api;

    RegisterMapType(UserApi api) {
        this.api = api;
    }
}
