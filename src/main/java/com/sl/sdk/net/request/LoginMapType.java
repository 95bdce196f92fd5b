package com.sl.sdk.net.request;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token that turns a UserApi request into a Map<String, String>.
 */
class LoginMapType extends TypeToken<Map<String, String>> {

    final UserApi api;

    LoginMapType(UserApi api) {
        this.api = api;
    }
}
