/*
 * Text watcher that colours the login button orange when both the username and the password are
 * non-blank after trimming, and grey otherwise.
 */
package com.sl.sdk.ui.main.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

class LoginButtonWatcher implements TextWatcher {
    final SlLoginActivity activity;

    LoginButtonWatcher(SlLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read on every change, whichever field fired, so the colour always
        // reflects the pair.
        String username = activity.usernameEdit.getText().toString().trim();
        String password = activity.passwordEdit.getText().toString().trim();
        // Only spaces count as empty: "  " in either field keeps the button grey.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            activity.loginButton.setBackgroundResource(ResourceUtil.getResourceId(activity.instance, ResourceTypes.drawableType, "sl_btn_orange"));
        } else {
            activity.loginButton.setBackgroundResource(ResourceUtil.getResourceId(activity.instance, ResourceTypes.drawableType, "sl_btn_gray"));
        }
    }
}
