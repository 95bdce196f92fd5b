/*
 * Keeps the submit button of SlChangePasswordFragment styled to match its three password fields:
 * after each edit it reads the old, new and repeated passwords.
 */
package com.sl.sdk.ui.main.fragment.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

class PasswordTextWatcher implements TextWatcher {
    final SlChangePasswordFragment fragment;

    PasswordTextWatcher(SlChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only emptiness decides the style, and only the background changes, not whether the button is
     * enabled. Example: with old and new filled and the repeat empty the button is gray; typing
     * one character into the repeat turns it orange.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String oldPassword = fragment.oldPasswordEdt.getText();
        String password = fragment.passwordEdt.getText();
        String rePassword = fragment.rePasswordEdt.getText();

        if ((TextUtils.isEmpty(oldPassword)) || (TextUtils.isEmpty(password)) || TextUtils.isEmpty(rePassword)) {
            fragment.submitBtn.setBackgroundResource(ResourceUtil.getResourceId(fragment.getContext(), ResourceTypes.drawableType, "sl_btn_gray"));
        } else {
            fragment.submitBtn.setBackgroundResource(ResourceUtil.getResourceId(fragment.getContext(), ResourceTypes.drawableType, "sl_btn_orange"));
        }
    }
}
