/*
 * Connects the real-name page's title bar to navigation: back calls the fragment's showMore, and
 * show and hide events do nothing.
 */
package com.sl.sdk.ui.main.fragment.more;

import com.sl.sdk.api.impl.PageStateListener;

class TitleBarCallback implements PageStateListener {

    final SlRealNameFragment fragment;

    TitleBarCallback(SlRealNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBack() {
        fragment.showMore();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }
}
