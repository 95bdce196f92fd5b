/*
 * Fetches the login type for a channel from the server, falling back to 1 whenever the request,
 * parsing or status check fails. checkSdkType puts the request fields into a key-sorted map, signs
 * them through generateSign, then adds the signature and posts the map. The server must rebuild
 * the same sorted string and key to accept the signature.
 */
package com.jd.sdk;

import android.annotation.SuppressLint;

import com.jd.anysdk.game.JDAnySDK;
import com.jd.anysdk.game.utils.EncryptUtils;
import com.jd.anysdk.game.utils.JDAnySDKHttpUtils;

import java.io.UnsupportedEncodingException;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 用于在客户端获取渠道的登录类型
 *
 */
public class SdkTypeUtil {
	public static String CHECK_URL = "https://pay.example/cpm.php";
	private static final String APPID = "appId";
	private static final String CHANNEL = "channel";
	private static final String SDK_CHANNELID = "sdk_channelid";
	private static final String SUBID = "subId";
	private static final String SIGN = "sign";

	/**
	 * 从服务器获取当前渠道的登录类型，失败时返回1
	 */
	public static int checkSdkType(String sdk_channelid) {
		// Returned unchanged unless the reply carries errorCode 0 and a data object with
		// login_type.
		int login_type = 1;// 登录类型，默认1
		try {
			// 用TreeMap给参数排序，保证签名时参数顺序一致
			Map<String, String> params = new TreeMap<String, String>(new Comparator<String>() {
				public int compare(String obj1, String obj2) {
					// 升序排列
					return obj1.compareTo(obj2);
				}
			});
			params.put(APPID, JDAnySDK.getInstance().getAppID() + "");
			params.put(CHANNEL, JDAnySDK.getInstance().getCurrChannel() + "");
			params.put(SDK_CHANNELID, sdk_channelid);
			params.put(SUBID, JDAnySDK.getInstance().getSubId() + "");
			String sign = generateSign(params);
			// Added only after signing, so the signature never covers itself.
			params.put(SIGN, sign);
			String result = JDAnySDKHttpUtils.httpPost(CHECK_URL, params);
			LogUtil.info("The checkSdkType Result is " + result);
			if (result != null) {
				JSONObject jsonObj = new JSONObject(result);
				int state = jsonObj.getInt("errorCode");// 判断返回状态值
				if (state == 0) {
					JSONObject js = jsonObj.getJSONObject("data");
					login_type = js.getInt("login_type");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return login_type;
	}

	@SuppressLint("DefaultLocale")
	private static String generateSign(Map<String, String> params)
			throws UnsupportedEncodingException {
		// Builds "key=value" pairs joined by &, with no & after the last, e.g.
		// appId=100&channel=5&sdk_channelid=7&subId=0, then appends the app key directly and takes
		// a lowercase MD5 hex.
		StringBuilder data = new StringBuilder();
		// 按键顺序拼装参数
		int i = 0;
		int size = params.size();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			i++;
			data.append(entry.getKey()).append("=")
					.append(entry.getValue());
			// The counter compares with the map size read before the loop, which is why no
			// trailing & appears.
			if (i < size) {
				data.append("&");
			}
		}
		// 日志中不输出appKey
		LogUtil.info("SdkTypeUtil>>>>>>>>>signData:" + data.toString());
		data.append(JDAnySDK.getInstance().getAppKey());
		String signData = data.toString();
		String sign = EncryptUtils.md5(signData).toLowerCase();

		LogUtil.info("The SdkTypeUtil sign is:" + sign);
		return sign;
	}

}
