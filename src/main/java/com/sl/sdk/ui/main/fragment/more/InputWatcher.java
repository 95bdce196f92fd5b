package com.sl.sdk.ui.main.fragment.more;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

/**
 * 输入框Watcher
 */
class InputWatcher implements TextWatcher {

    final SlRealNameFragment forwarder;

    InputWatcher(SlRealNameFragment forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String _username = forwarder.nameInput.getText();
        String _password = forwarder.idNumberInput.getText();
        if (!TextUtils.isEmpty(_username) && !TextUtils.isEmpty(_password)) {
            forwarder.submitButton.setBackgroundResource(ResourceUtil.getResourceId(forwarder.getContext(), ResourceTypes.drawableType, "sl_btn_orange"));
        } else {
            forwarder.submitButton.setBackgroundResource(ResourceUtil.getResourceId(forwarder.getContext(), ResourceTypes.drawableType, "sl_btn_gray"));
        }
    }
}
