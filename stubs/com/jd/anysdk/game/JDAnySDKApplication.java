// Stand-in of the JD channel framework's Application: records itself in JDAnySDK and calls the plug-ins' application hooks.
package com.jd.anysdk.game;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.jd.anysdk.game.impl.IApplicationListener;

import java.util.ArrayList;
import java.util.List;

public class JDAnySDKApplication extends Application {

    /** The plug-ins' application hooks, created by class name. */
    private static final String[] LISTENERS = { "com.jd.sdk.CommonSdkApplication" };

    private final List<IApplicationListener> listeners = new ArrayList<IApplicationListener>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        for (String name : LISTENERS) {
            try {
                listeners.add((IApplicationListener) Class.forName(name).newInstance());
            } catch (Exception e) {
                Log.e("JDAnySDK", "application listener " + name + " not created", e);
            }
        }
        for (IApplicationListener l : listeners) {
            l.onProxyAttachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JDAnySDK.getInstance().setApplication(this);
        for (IApplicationListener l : listeners) {
            l.onProxyCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (IApplicationListener l : listeners) {
            l.onProxyConfigurationChanged(newConfig);
        }
    }
}
