/*
 * Click handler for the title bar's close button; each click calls the listener's onShow, and
 * nothing happens when the listener is null.
 */
package com.sl.sdk.widget;

import android.view.View;

import com.sl.sdk.api.impl.PageStateListener;

class CloseClickListener implements View.OnClickListener {
    final SlTitleBar titleBar;
    final PageStateListener listener;

    CloseClickListener(SlTitleBar titleBar, PageStateListener listener) {
        this.titleBar = titleBar;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onShow();
    }
}
