/*
 * Gson TypeToken for Map<String, String> that also keeps the RequestHandler passed to its
 * constructor.
 */
package com.sl.sdk.net.request;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class SubmitExtraDataMapType extends TypeToken<Map<String, String>> {
    final RequestHandler handler ;

    SubmitExtraDataMapType(RequestHandler handler) {
        this.handler = handler;
    }

}
