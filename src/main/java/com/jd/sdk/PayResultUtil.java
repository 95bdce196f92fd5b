/*
 * Asks the pay server whether an order was paid, on a new thread so the caller is not blocked.
 * checkPay calls checkPayResult once and, on fail, again after 15 seconds; both results are only
 * logged, never returned to the caller. checkPayResult posts the app, channel, order, sub id and a
 * signature built by generateSign, and reads success only from an errorCode of 0 in the JSON
 * reply.
 */
package com.jd.sdk;

import android.annotation.SuppressLint;

import com.jd.anysdk.game.JDAnySDK;
import com.jd.anysdk.game.utils.EncryptUtils;
import com.jd.anysdk.game.utils.JDAnySDKHttpUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayResultUtil {
	public static String CHECK_ORDER_URL = "https://pay.example/finishOrderId.php";
	private static final String SUCCESS = "success";
	private static final String FAIL = "fail";
	
	/**
	 * 开启一个线程进行检查
	 * @param orderId
	 * @param orderExtension
	 */
	public static void check(final String orderId, final String orderExtension) {
		// A new thread is started for each call; nothing limits how many checks run at once.
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				checkPay(orderId, orderExtension);
			}
		});
		
		thread.start();
	}
	
	/**
	 * 检查支付结果，失败时延迟后再检查一次
	 */
	private static void checkPay(String orderId, String orderExtension) {
		try {
			LogUtil.info("now to checkPayResult");
			String result = checkPayResult(orderId, orderExtension);
			LogUtil.info("the PayResult is:" + result);
			if(FAIL.equals(result)) {
				//休眠15秒进行下一个尝试
				Thread.sleep(15000);
				LogUtil.info("now to checkPayResult again");
				String retryResult = checkPayResult(orderId, orderExtension);
				LogUtil.info("the PayResult is:" + retryResult);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 从服务器获取当前订单的支付结果信息
	 * @return 	success 或 fail
	 */
	private static String checkPayResult(String orderId, String orderExtension) {
		// Stays fail for a null reply, an unparseable body, a missing errorCode key or any
		// non-zero code, since every exception is caught below.
		String payResult = FAIL;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appID", JDAnySDK.getInstance().getAppID() + "");
			params.put("channelID", JDAnySDK.getInstance().getCurrChannel() + "");
			// Appending to an empty string turns a null orderId into the text "null", the same
			// text generateSign appends for it, so the signature still matches the sent value.
			params.put("orderID", orderId + "");
			String sign = generateSign(orderId);
			params.put("sign", sign);
			params.put("subID", 
					JDAnySDK.getInstance().getSubId() + "");//渠道SDK分组信息
			// The order extension is sent only when given and is not part of the signature.
			if(orderExtension!=null) {
				params.put("orderExt", orderExtension);
			}

			String payBackResult = JDAnySDKHttpUtils.httpPost(CHECK_ORDER_URL, params);
			LogUtil.info("The yyb payBackResult is " + payBackResult);
			if(payBackResult!=null) {
				JSONObject jsonObj = new JSONObject(payBackResult);
				int state = jsonObj.getInt("errorCode");
				if(state == 0) {
					payResult = SUCCESS;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return payResult;
	}
	
	@SuppressLint("DefaultLocale")
	private static String generateSign(String order) throws UnsupportedEncodingException {
		// Signs the text "appID=<id>&channelID=<channel>&orderID=<order>" with the app key
		// appended directly after it, no separator, e.g. appID 100, channel 5, order A1 gives
		// "appID=100&channelID=5&orderID=A1" followed by the key, then a lowercase MD5 hex.
		StringBuilder sb = new StringBuilder();
		sb.append("appID").append("=").append(JDAnySDK.getInstance().getAppID()).append("&");
		sb.append("channelID").append("=").append(JDAnySDK.getInstance().getCurrChannel()).append("&");
		sb.append("orderID").append("=").append(order);
		sb.append(JDAnySDK.getInstance().getAppKey());
		String sign = EncryptUtils.md5(sb.toString()).toLowerCase();
		LogUtil.info("The getOrderID sign is " + sign);
		return sign;
	}
}
