/*
 * Reads a third-party config text from the app's assets, parses it as JSON and starts up to three
 * ad-tracking platforms, one for each section that is present. Each private init method reads
 * fixed keys from its section. A missing key or a wrong type throws a JSONException, which that
 * method catches and logs, so only that tracker is skipped. initSdk is the single entry point and
 * runs the sections in a fixed order: Gdt_Tracking, Gdt_DMP_Tracking, TT_Tracking.
 */
package com.sl.sdk.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.sl.sdk.SlSdk;
import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.tracking.platform.AppLogTracker;
import com.sl.sdk.tracking.platform.GdtActionTracker;
import com.sl.sdk.tracking.platform.GdtTracker;
import com.sl.sdk.utils.AssetConfigReader;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ProcessChecker;

import org.json.JSONObject;

/**
 * Tracker管理类
 */
public class TrackerManager implements LogCallback {

    private static TrackerManager instance;


    /**
     * The instance is created lazily; synchronized keeps concurrent first calls on a single
     * instance.
     */
    public static synchronized TrackerManager getInstance() {
        if (instance == null) {
            instance = new TrackerManager();
        }
        return instance;
    }

    /**
     * 初始化GDT的Tracker
     *
     * @param context
     * @param jsonObject
     */
    private void initGdtDmpTracker(Context context, JSONObject jsonObject) {
        log("initGdtDmpTracker", jsonObject);
        // All three keys are read before isOpen is checked, so even a closed section needs them or
        // the catch below is reached.
        try {
            boolean isOpen = jsonObject.getBoolean("isOpen");
            String userActionSetId = jsonObject.getString("UserActionSetID");
            String appSecretKey = jsonObject.getString("AppSecretKey");
            // getString throws when a key is absent rather than returning null, so only the
            // empty-string case needs checking here.
            if (isOpen && !"".equals(userActionSetId) && !"".equals(appSecretKey)) {
                // The application context is passed rather than the caller's context.
                GdtActionTracker.getInstance().init(context.getApplicationContext(), userActionSetId, appSecretKey);
            }
        } catch (Exception e) {
            error(e, "initGdtDmpTracker");
        }
    }

    private void logSdkMessage(String msg) {
        LogManager.getInstance().getLogger(SlSdk.class.getSimpleName()).warn(msg);
    }

    /**
     * 初始化tt的tracker
     *
     * @param context
     * @param jsonObject
     */
    private void initTtTracker(Context context, JSONObject jsonObject) {
        log("initTtTracker", jsonObject);
        try {
            boolean isOpen = jsonObject.getBoolean("isOpen");
            String appName = jsonObject.getString("appName");
            String channel = jsonObject.getString("channel");
            // getInt throws for a missing or non-numeric aid, which skips the TT tracker.
            int aid = jsonObject.getInt("aid");
            boolean isDebug = jsonObject.getBoolean("isDebug");
            boolean isMainProcess = ProcessChecker.getInstance().isMainProcess(context);
            log("init", "是否主进程：" + isMainProcess);
            // The TT tracker is only started in the main process. In any other process only a
            // warning is logged and AppLogTracker stays uninitialized.
            if (isMainProcess) {
                // aid must be positive here. Example: aid 0 or -1 skips initialization even when
                // isOpen is true.
                if (isOpen && !"".equals(appName) && !"".equals(channel) && aid > 0) {
                    logSdkMessage("init TT Tracker");
                    AppLogTracker.getInstance().init(context, appName, channel, aid, isDebug);
                }
            } else {
                logSdkMessage("需在主线程执行");
            }
        } catch (Exception e) {
            error(e, "initTtTracker");
        }
    }

    /**
     * 初始化Gdt基本配置Tracker
     *
     * @param context
     * @param jsonObject
     */
    private void initGdtTracker(Context context, JSONObject jsonObject) {
        log("initGdtTracker", jsonObject);
        try {
            // isAndroid and isRegisterActivateApp are required even when isOpen is false, since
            // they are read before the check.
            boolean isOpen = jsonObject.getBoolean("isOpen");
            boolean isAndroid = jsonObject.getBoolean("isAndroid");
            boolean isRegisterActivateApp = jsonObject.getBoolean("isRegisterActivateApp");
            if (isOpen) {
                logSdkMessage("init Gdt Tracker");
                GdtTracker.getInstance().initGdtTrack(context, isAndroid, isRegisterActivateApp);
            }
        } catch (Exception e) {
            error(e, "initGdtTracker");
        }
    }

    /**
     * 初始化SDK
     *
     * @param context
     */
    public void initSdk(Context context) {
        log("initSDK", "");
        try {
            String thirdInfo = AssetConfigReader.getInstance().getThirdConfigText(context);
            // TextUtils.isEmpty is true for both null and "", so a missing or empty config only
            // logs and starts no tracker.
            if (TextUtils.isEmpty(thirdInfo) || "".equals(thirdInfo)) {
                log("initSDK", "thirdInfo is Null");
            } else {
                JSONObject jsonObject = new JSONObject(thirdInfo);
                log("initSDK", jsonObject);
                // isNull is true for an absent key or a JSON null. A key present with a non-object
                // value makes getJSONObject throw to the outer catch, which also skips the later
                // sections. Example: "Gdt_Tracking": "x" leaves the DMP and TT trackers unstarted.
                if (!jsonObject.isNull("Gdt_Tracking")) {
                    initGdtTracker(context, jsonObject.getJSONObject("Gdt_Tracking"));
                }
                if (!jsonObject.isNull("Gdt_DMP_Tracking")) {
                    initGdtDmpTracker(context, jsonObject.getJSONObject("Gdt_DMP_Tracking"));
                }
                if (!jsonObject.isNull("TT_Tracking")) {
                    initTtTracker(context, jsonObject.getJSONObject("TT_Tracking"));
                }
            }
        } catch (Exception e) {
            error(e, "initSDK");
        }
    }

    @Override
    public void error(Throwable tr, String content) {
        LogManager.getInstance().getLogger(TrackerManager.class.getSimpleName()).error(tr, content);
    }

    @Override
    public void log(String tag, Object content) {
        LogManager.getInstance().getLogger(TrackerManager.class.getSimpleName()).log(tag, content);
    }
}
