/*
 * Bridges the CSMaster base SDK to the JDAnySDK channel, registered under the channel name
 * "guoke". initGameActivity installs one listener and starts JDAnySDK. After that, login and
 * doPayBySDK only start the channel flow, and their results come back later through that listener,
 * which passes them to the inherited loginCallBack and payCallBack and to the switch callback
 * stored here. The orderId field links a pay request to its later pay result, and every Activity
 * lifecycle hook calls its super method and then the matching JDAnySDK method.
 */
package com.lib.csmaster.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cs.master.api.CSMasterBaseSDK;
import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.jd.anysdk.game.JDAnySDK;
import com.jd.anysdk.game.impl.IJDAnySDKListener;
import com.jd.anysdk.game.models.InitResult;
import com.jd.anysdk.game.models.PayParams;
import com.jd.anysdk.game.models.PayResult;
import com.jd.anysdk.game.models.UserExtraData;
import com.jd.anysdk.game.plguin.JDAnySDKPay;
import com.jd.anysdk.game.plguin.JDAnySDKUser;
import com.jd.anysdk.game.verify.UToken;

import java.util.HashMap;
import java.util.Map;

public class CSMasterSDK extends CSMasterBaseSDK {
	
	/**
	 * Shared instance, created lazily on the first getInstance call.
	 */
	private static CSMasterSDK masterSDK;
	
	private final String CHANNEL_NAME = "guoke";
	
	private String orderId;

	public CSMasterSDK() {
	}
	
	/**
	 * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
	 * the second test inside the lock stops two threads that both saw null from each creating an
	 * instance.
	 */
	public static CSMasterSDK getInstance() {
		if (masterSDK == null) {
			synchronized (CSMasterSDK.class) {
				if (masterSDK == null) {
					masterSDK = new CSMasterSDK();
				}
			}
		}
		return masterSDK;
	}
	
	@Override
	public String getChannelName() {
		return CHANNEL_NAME;
	}

	@Override
	public String getPlatformVersion() {
		return "1.0.4";
	}

	@Override
	public String[] getConfigKeys() {
		// No channel configuration keys are needed, so an empty array is returned rather than
		// null.
		return new String[] {};
	}

	/**
	 * Returns true; quit below hands exiting to JDAnySDKUser.exit.
	 */
	@Override
	public boolean hadPlatformQuitUI() {
		return true;
	}
	
	/**
	 * Must run before login or doPayBySDK, because the listener set here is the only route by
	 * which their results come back. The listener is set before init so that it is already in
	 * place when init runs.
	 */
	@Override
	public void initGameActivity(Activity activity) {
		super.initGameActivity(activity);
		JDAnySDK.getInstance().setSDKListener(initSdkListener());
        JDAnySDK.getInstance().init(activity);
        JDAnySDK.getInstance().onCreate();
	}

	/**
	 * Builds the listener that turns JDAnySDK events into CSMaster callbacks; only the auth,
	 * logout and pay events are acted on, and the other handlers are empty.
	 */
	public IJDAnySDKListener initSdkListener() {
        return new IJDAnySDKListener() {
            @Override
            public void onAuthResult(UToken uToken) {
                // A failed verification ends the login as failed.
                if (!uToken.isSuc()) {
                    loginCallBack.onFailed(new CSMasterErrorInfo(-100101, "登录失败"));
                    return;
                }
                // On success the token's fields are read once and reused for both the log line and
                // the info map.
                int userID = uToken.getUserID();
                String sdkUserID = uToken.getSdkUserID(); // SDK的用户ID
                String username = uToken.getUsername();
                String sdkUsername = uToken.getSdkUsername(); // SDK用户名
                String token = uToken.getToken(); // Token
                String extension = uToken.getExtension();
                boolean isSwitch = uToken.isSwitch(); // 是否切换账号


                // The token is masked as *** so that only the other fields reach the log.
                String log = "UToken [suc=" + uToken.isSuc() + ", userID="
                        + userID + ", sdkUserID=" + sdkUserID + ", username="
                        + username + ", sdkUsername=" + sdkUsername
                        + ", token=***" + ", extension=" + extension
                        + ", isSwitch=" + isSwitch + "]";
                Log.e("tag", "sdk登录成功" + log);

                // The map holds only strings, so the numeric userID is converted to text before it
                // is handed to onGotUserInfo.
                Map<String, String> infos = new HashMap<String, String>();
                infos.put("user_id", String.valueOf(userID));
                infos.put("sdk_user_id", sdkUserID);
                infos.put("username", username);
                infos.put("sdk_username", sdkUsername);
                infos.put("token", token);
                infos.put("extension", extension);
                // Exchanges the channel identity for a CSMaster user through the base SDK and
                // passes its success or failure straight to loginCallBack, so the game's login
                // completes only after this second step.
                onGotUserInfo(mActivity, getChannelName(), infos,
                        new CSMasterCallBack<CSMasterGotUserInfo>() {

							@Override
							public void onFailed(CSMasterErrorInfo errorInfo) {
								loginCallBack.onFailed(errorInfo);
							}

							@Override
							public void onSuccess(CSMasterGotUserInfo sdkInfo) {
								loginCallBack.onSuccess(sdkInfo);
							}
                });
            }

            @Override
            public void onLogout() {
                // switchCallBack is set only through setFloatViewSwitchAccountListener. If it was
                // never set, a channel logout is dropped; when it is set, the user is told the
                // session is invalid with error -1000103.
                if (switchCallBack != null) {
					switchCallBack.onFailed(new CSMasterErrorInfo(-1000103, "用户失效"));
				}
            }

            @Override
            public void onInitResult(InitResult initResult) {
            }

            @Override
            public void onPayResult(PayResult payResult) {
                // The bundle carries, under "key_order_id", the order ID saved by the most recent
                // doPayBySDK.
                Bundle bundle = new Bundle();
    			bundle.putString("key_order_id", orderId);
    			payCallBack.onSuccess(bundle);
            }

            @Override
            public void onResult(int i, String s) {

            }

            @Override
            public void onSwitchAccount(String s) {

            }

            @Override
            public void onLoginResult(String s) {

            }

            @Override
            public void onSwitchAccount() {

            }
        };
    }
	
	/**
	 * Held so that onLogout in the listener can reach the callback given for float-view account
	 * switching.
	 */
	private CSMasterCallBack<CSMasterGotUserInfo> switchCallBack;
	
	@Override
	public void setFloatViewSwitchAccountListener(Context context,
			CSMasterCallBack<CSMasterGotUserInfo> callBack) {
		super.setFloatViewSwitchAccountListener(context, callBack);
		this.switchCallBack = callBack;
	}

	/**
	 * super.login receives the callback first, and then the channel login starts; the outcome
	 * arrives later in onAuthResult.
	 */
	@Override
	public void login(final Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
		super.login(context, callBack);
		JDAnySDKUser.getInstance().login();
	}
	
	@Override
	public void logout(final Context context, CSMasterCallBack<String> callBack) {
		JDAnySDKUser.getInstance().logout();
	}

	@Override
	public void quit(Context context, CSMasterQuitCallBack callBack) {
		JDAnySDKUser.getInstance().exit();
	}

	@Override
	public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		super.onActivityResult(context, requestCode, resultCode, data);
		JDAnySDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy(Context context) {
		super.onDestroy(context);
		JDAnySDK.getInstance().onDestroy();
	}

	@Override
	public void onNewIntent(Context context, Intent intent) {
		super.onNewIntent(context, intent);
		JDAnySDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onPause(Context context) {
		super.onPause(context);
		JDAnySDK.getInstance().onPause();
	}

	@Override
	public void onRestart(Context context) {
		super.onRestart(context);
		JDAnySDK.getInstance().onRestart();
	}

	@Override
	public void onResume(Context context) {
		super.onResume(context);
		JDAnySDK.getInstance().onResume();
	}

	@Override
	public void onStart(Context context) {
		super.onStart(context);
		JDAnySDK.getInstance().onStart();
	}

	@Override
	public void onStop(Context context) {
		super.onStop(context);
		JDAnySDK.getInstance().onStop();
	}
	
	/**
	 * Maps game actions to the data types sent to the channel: LOGIN 1, CREATE_ROLE 2,
	 * ENTER_SERVER 3, LEVEL_UP 4. Any other action goes only to the base SDK.
	 */
	@Override
	public void submitUserInfo(Context context, CSMasterGameAction gameAction, CSMasterPlatformSubUserInfo info) {
		super.submitUserInfo(context, gameAction, info);
		if (gameAction == CSMasterGameAction.LOGIN) {
			submitSDKUserInfo(info, 1);
		} else if (gameAction == CSMasterGameAction.CREATE_ROLE) {
			submitSDKUserInfo(info, 2);
		} else if (gameAction == CSMasterGameAction.LEVEL_UP) {
			submitSDKUserInfo(info, 4);
		} else if (gameAction == CSMasterGameAction.ENTER_SERVER) {
			submitSDKUserInfo(info, 3);
		}
	}
	
	/**
	 * 上传玩家信息
	 */
	private void submitSDKUserInfo(CSMasterPlatformSubUserInfo info, int type) {
		// Copies the CSMaster role info into the channel's record. Numeric fields are parsed with
		// Integer.valueOf, so a value that is not a whole number within int range throws
		// NumberFormatException and nothing is submitted.
		UserExtraData data = new UserExtraData();
		data.setDataType(type);
		// The creation time passes through String.valueOf before parsing, so a time beyond int
		// range, such as 2147483648, throws here.
		data.setCreateTime(Integer.valueOf(String.valueOf(info.getRoleCTime())));
		data.setMoneyNum(Integer.valueOf(info.getBalance()));
		data.setRoleID(info.getRoleId());
		data.setRoleLevel(info.getGameLevel());
		data.setRoleName(info.getRoleName());
		data.setServerID(Integer.valueOf(info.getZoneId()));
		data.setServerName(info.getZoneName());
		data.setUnionName(info.getGender());
		data.setVipLv(Integer.valueOf(info.getVipLevel()));
		JDAnySDKUser.getInstance().submitExtraData(data);
	}
	
	/**
	 * Works in two steps: onGotOrderInfo first obtains a CSMaster order, and only its success
	 * starts the channel payment, whose outcome reaches onPayResult in the listener.
	 */
	@Override
	public void doPayBySDK(final Context context, final CSMasterCpPayInfo cpPayInfo, CSMasterCallBack<Bundle> callBack) {
		super.doPayBySDK(context, cpPayInfo, callBack);
		HashMap<String, Object> extraInfo = new HashMap<String, Object>();
		onGotOrderInfo(context, getChannelName(),
				cpPayInfo, extraInfo,
				new CSMasterCallBack<CSMasterGotPayInfo>() {
					@Override
					public void onFailed(CSMasterErrorInfo errorInfo) {
						// Any order failure reaches payCallBack as error -100201 instead of the
						// base SDK's own error info.
						payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
					}

					@Override
					public void onSuccess(CSMasterGotPayInfo sdkInfo) {
						// Stored for onPayResult. A second payment started before the first result
						// arrives overwrites it.
						orderId = sdkInfo.getOrderId();
						
						PayParams params = new PayParams();
                        params.setProductId(cpPayInfo.getProductId()); // 商品ID
                        params.setProductName(cpPayInfo.getProductName()); // 商品名称
                        params.setProductDesc(cpPayInfo.getProductName()); // 商品描述
                        // The amount is parsed as whole units and multiplied by 100 to give fen;
                        // for example, amount "6" becomes 600. A decimal amount such as "6.5"
                        // throws NumberFormatException.
                        params.setPrice(Integer.valueOf(cpPayInfo.getAmount()) * 100); // 商品价格, 单位为分
                        params.setRatio(cpPayInfo.getRatio()); // 游戏指定的充值比例
                        params.setBuyNum(1); // 购买数量
                        params.setServerId(cpPayInfo.getZoneId()); // 设置游戏当前区服ID
                        params.setServerName(cpPayInfo.getZoneName()); // 设置游戏当前区服名称
                        params.setRoleId(cpPayInfo.getCpUserInfo().getRoleId()); // 设置当前角色的ID
                        params.setRoleName(cpPayInfo.getCpUserInfo().getRoleName()); // 设置当前角色的名称
                        params.setRoleLevel(Integer.valueOf(cpPayInfo.getCpUserInfo().getGameLevel())); // 设置当前角色的等级
                        params.setPayNotifyUrl(cpPayInfo.getDeveloperUrl());
                        params.setVip(cpPayInfo.getCpUserInfo().getVipLevel());
                        // The CSMaster order ID travels in the extension field so the channel
                        // payment can be tied back to it.
                        params.setExtension(orderId);
                        params.setUnion("无");
                        JDAnySDKPay.getInstance().orderAndPay(params);
					}
        });
	}
}
