/*
 * Application subclass whose startup only runs the JDAnySDKApplication base behavior.
 */
package com.lib.csmaster.sdk;

import com.jd.anysdk.game.JDAnySDKApplication;

/**
 * 类描述：application<br>
 */
public class CSMasterApplication extends JDAnySDKApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		
	}
}
