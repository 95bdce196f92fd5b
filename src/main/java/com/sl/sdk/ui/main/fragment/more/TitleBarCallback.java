package com.sl.sdk.ui.main.fragment.more;

import com.sl.sdk.api.impl.PageStateListener;

class TitleBarCallback implements PageStateListener {

    final SlRealNameFragment forwarder;

    TitleBarCallback(SlRealNameFragment forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public void onBack() {
        forwarder.showMore();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }
}
