package com.sl.sdk.activity;

import android.app.Activity;

/**
 * 悬浮菜单: shows and hides the float icon of the game activity. The icon is looked up on every
 * call, because FloatingFlowView.destroy() drops the shared view.
 */
public class FloatMenu {
    private final Activity activity;

    public FloatMenu(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        FloatingFlowView.getInstance(activity).show();
    }

    public void hide() {
        FloatingFlowView.getInstance(activity).hide();
    }
}
