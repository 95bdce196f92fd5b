/*
 * Exchanges a login extension string for a UToken by posting it to the configured auth URL. auth
 * builds the request parameters from the JDAnySDK singleton and device helpers, signs three of
 * them with the app key, sends them through JDAnySDKHttpUtils.httpPost and hands the response body
 * to parseAuthResult. Any failure returns a UToken made with the no-argument constructor rather
 * than null: a thrown exception, an empty body, a nonzero errorCode or a malformed JSON field.
 */
package com.jd.anysdk.game.verify;

import android.text.TextUtils;
import android.util.Log;

import com.jd.anysdk.game.JDAnySDK;
import com.jd.anysdk.game.utils.EncryptUtils;
import com.jd.anysdk.game.utils.JDAnySDKHttpUtils;
import com.jd.anysdk.game.utils.JdDeviceUtils;
import com.jd.anysdk.game.utils.SDKTools;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JDAnySDKVerify {

    public static UToken auth(String extension) {

        UToken remoteResult;
        try {
            // The extension is URL-encoded once, and the encoded form is both posted and signed,
            // so the two are identical. A null extension makes URLEncoder throw, which falls to
            // the catch below and yields an empty token.
            String encodeExtension = URLEncoder.encode(extension, "UTF-8");
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("appID", JDAnySDK.getInstance().getAppID() + "");
            paramsMap.put("channelID", JDAnySDK.getInstance().getCurrChannel() + "");
            paramsMap.put("logicChannelID", JDAnySDK.getInstance().getLogicChannel() + "");
            paramsMap.put("extension", encodeExtension);
            paramsMap.put("imei", SDKTools.getIMEI(JDAnySDK.getInstance().getContext()));
            paramsMap.put("mac", SDKTools.getMacAddress(JDAnySDK.getInstance().getContext()));
            paramsMap.put("sdkVersionCode", JDAnySDK.getInstance().getSDKVersionCode());
            paramsMap.put("versionCode", JDAnySDK.getInstance().getVersionCode() + "");
            paramsMap.put("subID", JDAnySDK.getInstance().getSubId() + "");
            paramsMap.put("brand", JdDeviceUtils.getDeviceBrand());
            paramsMap.put("model", JdDeviceUtils.getDeviceModel());
            StringBuilder sb = new StringBuilder();
            // The signature covers only appID, channelID and extension, with the app key appended
            // directly after extension and no separator. For example, appID 7, channel 3 and
            // extension ab sign appID=7&channelID=3&extension=ab followed by the key. All other
            // parameters are sent unsigned.
            sb.append("appID=").append(JDAnySDK.getInstance().getAppID()).append("&channelID=")
                .append(JDAnySDK.getInstance().getCurrChannel()).append("&extension=")
                .append(encodeExtension).append(JDAnySDK.getInstance().getAppKey());
            // The MD5 digest is forced to lower case before it is sent as the sign parameter.
            String sign = EncryptUtils.md5(sb.toString()).toLowerCase();
            paramsMap.put("sign", sign);

            String authResult = JDAnySDKHttpUtils.httpPost(JDAnySDK.getInstance().getAuthURL(), paramsMap);
            Log.d("JDAnySDK", "The sign is " + sign + " The auth result is " + authResult);
            remoteResult = JDAnySDKVerify.parseAuthResult(authResult);

        } catch (Exception e) {

            e.printStackTrace();

            remoteResult = new UToken();

        }
        return remoteResult;
    }

    /**
     * Expects a JSON body with an integer errorCode, and reads the data object only when that code
     * is 0.
     */
    private static UToken parseAuthResult(String authResult) {

        UToken result;
        if (TextUtils.isEmpty(authResult)) {

            result = new UToken();
        } else {
            try {

                JSONObject authResultObject = new JSONObject(authResult);
                int resultCode = authResultObject.getInt("errorCode");

                if (resultCode != 0) {

                    Log.d("JDAnySDK", "auth failed. the state is " + resultCode);
                    result = new UToken();
                } else {
                    JSONObject dataObject = authResultObject.getJSONObject("data");
                    // userID is read twice, once as an int and once as a string. If any of the six
                    // fields is missing, a JSONException is thrown and the result falls back to an
                    // empty token.
                    result = new UToken(dataObject.getInt("userID"), dataObject.getString("sdkUserID"),
                        dataObject.getString("userID"), dataObject.getString("sdkUserName"),
                        dataObject.getString("token"), dataObject.getString("extension"));

                }
            } catch (JSONException e) {
                e.printStackTrace();
                result = new UToken();
            }
        }

        return result;
    }

}
