/*
 * Turns the register button of SlQuickRegisterActivity orange once both the username and password
 * fields hold text, and gray otherwise. One instance watches each field, and every call reads both
 * fields from the activity.
 */
package com.sl.sdk.ui.main.register;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

class QuickRegisterTextWatcher implements TextWatcher {

    /** Holder */
    final SlQuickRegisterActivity activity;

    /**
     * Constructor
     *
     * @param activity holder
     */
    QuickRegisterTextWatcher(SlQuickRegisterActivity activity) {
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
        String username = activity.usernameEdt.getText();
        String password = activity.passwordEdt.getText();
        // Only emptiness is checked here; length and character rules are applied on click, so an
        // orange button can still lead to a validation toast.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            activity.registerBtn.setBackgroundResource(ResourceUtil.getResourceId(activity.instance, ResourceTypes.drawableType, "sl_btn_gray"));
        } else {
            activity.registerBtn.setBackgroundResource(ResourceUtil.getResourceId(activity.instance, ResourceTypes.drawableType, "sl_btn_orange"));
        }
    }
}
