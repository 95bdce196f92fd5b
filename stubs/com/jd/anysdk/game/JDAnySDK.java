// Stand-in of the JD channel framework (the host that loads the channel plug-ins): settings, plug-in creation, lifecycle and result fan-out.
package com.jd.anysdk.game;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jd.anysdk.game.impl.IJDAnySDKListener;
import com.jd.anysdk.game.models.InitResult;
import com.jd.anysdk.game.models.PayResult;
import com.jd.anysdk.game.plguin.JDAnySDKPay;
import com.jd.anysdk.game.plguin.JDAnySDKUser;
import com.jd.anysdk.game.verify.JDAnySDKVerify;
import com.jd.anysdk.game.verify.UToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The game sets the settings with setSDKParams before init: AppID, AppKey, Channel, SubID,
 * LogicChannel, VersionCode, AuthURL, and the plug-in's Ratio, SLGameId and SLPayKey. Then it
 * calls setSDKListener(l), init(activity) and onCreate(); results reach the listener.
 */
public class JDAnySDK {

    private static JDAnySDK instance;

    private SDKParams params = new SDKParams();
    private IJDAnySDKListener listener;
    private Application application;
    private Activity activity;
    private final List<ActivityCallbackAdapter> callbacks = new ArrayList<ActivityCallbackAdapter>();

    public static synchronized JDAnySDK getInstance() {
        if (instance == null) {
            instance = new JDAnySDK();
        }
        return instance;
    }

    public void setSDKParams(SDKParams params) {
        this.params = params;
    }

    public SDKParams getSDKParams() {
        return params;
    }

    public int getAppID() {
        return params.getInt("AppID");
    }

    public String getAppKey() {
        return params.getString("AppKey");
    }

    public int getCurrChannel() {
        return params.getInt("Channel");
    }

    public int getSubId() {
        return params.getInt("SubID");
    }

    public int getLogicChannel() {
        return params.getInt("LogicChannel");
    }

    public int getVersionCode() {
        return params.getInt("VersionCode");
    }

    public String getSDKVersionCode() {
        return "1";
    }

    public String getAuthURL() {
        return params.getString("AuthURL");
    }

    void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return activity != null ? activity : application;
    }

    public void setSDKListener(IJDAnySDKListener listener) {
        this.listener = listener;
    }

    /** Creates the user and pay plug-ins for the game activity. */
    public void init(Activity activity) {
        this.activity = activity;
        if (application == null) {
            application = activity.getApplication();
        }
        JDAnySDKUser.getInstance().init(activity);
        JDAnySDKPay.getInstance().init(activity);
    }

    public static Object newPlugin(String className, Activity activity) {
        try {
            return Class.forName(className).getConstructor(Activity.class).newInstance(activity);
        } catch (Exception e) {
            Log.e("JDAnySDK", "plug-in " + className + " not created", e);
            return null;
        }
    }

    /** A plug-in registers again on each init: a callback of the same class replaces the old one. */
    public void setActivityCallback(ActivityCallbackAdapter callback) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).getClass() == callback.getClass()) {
                callbacks.remove(i);
            }
        }
        callbacks.add(callback);
    }

    public void runOnMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public void onResult(int code, String msg) {
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    public void onInitResult(InitResult result) {
        if (listener != null) {
            listener.onInitResult(result);
        }
    }

    /** Hands the login on, then verifies it on the auth server and gives the game the UToken on the main thread. */
    public void onLoginResult(final String result) {
        if (listener != null) {
            listener.onLoginResult(result);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UToken token = JDAnySDKVerify.auth(result);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAuthResult(token);
                        }
                    }
                });
            }
        }).start();
    }

    public void onLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }

    public void onPayResult(PayResult result) {
        if (listener != null) {
            listener.onPayResult(result);
        }
    }

    public void onCreate() {
        for (ActivityCallbackAdapter c : callbacks) {
            c.onCreate();
        }
    }

    public void onStart() {
        for (ActivityCallbackAdapter c : callbacks) {
            c.onStart();
        }
    }

    public void onResume() {
        for (ActivityCallbackAdapter c : callbacks) {
            c.onResume();
        }
    }

    public void onPause() {
        for (ActivityCallbackAdapter c : callbacks) {
            c.onPause();
        }
    }

    public void onStop() {
        for (ActivityCallbackAdapter c : callbacks) {
            c.onStop();
        }
    }

    public void onRestart() {
        for (ActivityCallbackAdapter c : callbacks) {
            c.onRestart();
        }
    }

    public void onDestroy() {
        for (ActivityCallbackAdapter c : callbacks) {
            c.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (ActivityCallbackAdapter c : callbacks) {
            c.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityCallbackAdapter c : callbacks) {
            c.onActivityResult(requestCode, resultCode, data);
        }
    }
}
