/*
 * Base for user-center fragments, mirroring SlBaseActivity's helpers: LogManager logging,
 * string-map broadcasts, fragment switching, and screen starts through ActivityNavigator. To
 * switch fragments, it broadcasts to the SlUserCenterActivity action with SwitchFragment and the
 * fragment's simple name. mTitleBar and currentUser are public fields that subclasses fill in. The
 * broadcast helpers use getActivity(), so they only work while the fragment is attached.
 */
package com.sl.sdk.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sl.sdk.activity.ActivityNavigator;
import com.sl.sdk.api.impl.ViewInitializer;
import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.models.SlCurrentUserBean;
import com.sl.sdk.models.SlReceiverAction;
import com.sl.sdk.ui.main.SlUserCenterActivity;
import com.sl.sdk.ui.main.fragment.account.SlAccountFragment;
import com.sl.sdk.ui.main.fragment.more.SlMoreFragment;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.widget.SlTitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * UserCenterActivity 所有Fragment基类
 */
public abstract class SlBaseFragment extends Fragment implements LogCallback, ViewInitializer {
    public SlTitleBar mTitleBar;
    public SlCurrentUserBean currentUser;

    /**
     * Sends the same message as SlBaseActivity's switch broadcast, so receivers handle fragments
     * and activities alike.
     */
    private void sendBroadCast(String fragmentName) {
        Map<String, String> map = new HashMap<>();
        map.put("action", SlReceiverAction.SwitchFragment.name());
        map.put("fragment", fragmentName);
        sendBroadCast(getActivity(), SlUserCenterActivity.class.getSimpleName(), map);
    }

    @Override
    public void error(Throwable tr, String msg) {
        LogManager.getInstance().error(tr, msg);
    }

    @Override
    public void log(String msg, Object o) {
        LogManager.getInstance().log(msg, o);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The default Fragment implementation returns no view, so a subclass that shows UI must
     * override this.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Broadcast with the action alone and no extras.
     */
    public void sendBroadCast(Activity activity, String action) {
        sendBroadCast(activity, action, null);
    }

    public void sendBroadCast(Activity activity, String action, Map<String, String> map) {
        Intent intent = new Intent();
        if (map != null) {
            for (String key : map.keySet()) {
                intent.putExtra(key, map.get(key));
            }
        }
        intent.setAction(action);
        activity.sendBroadcast(intent);
    }

    public void showAccount() {
        sendBroadCast(SlAccountFragment.class.getSimpleName());
    }

    public void showMore() {
        sendBroadCast(SlMoreFragment.class.getSimpleName());
    }

    public void startActivity(Activity activity, Class clazz) {
        startActivity(activity, clazz, null);
    }

    public void startActivity(Activity activity, Class clazz, Map<String, String> map) {
        ActivityNavigator.getInstance().startActivity(activity, clazz, map);
    }
}
