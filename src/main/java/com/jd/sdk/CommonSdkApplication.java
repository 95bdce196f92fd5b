/*
 * An application-level hook that JDAnySDK calls through IApplicationListener. On proxy creation it
 * passes the JDAnySDK Application to SlSdk.initThridSDK, and it ignores configuration changes and
 * base-context attachment.
 */
package com.jd.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.jd.anysdk.game.JDAnySDK;
import com.jd.anysdk.game.impl.IApplicationListener;
import com.sl.sdk.SlSdk;

public class CommonSdkApplication implements IApplicationListener{

	@Override
	public void onProxyCreate() {
		Log.d("infojd", "CommonSdkApplication>>>>>onProxyCreate");
		// 获取当前程序信息
		Application mApplication = JDAnySDK.getInstance().getApplication();
		SlSdk.getInstance().initThridSDK(mApplication);
	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onProxyAttachBaseContext(Context base) {
		
	}

}
