/*
 * Recolours the real-name page's submit button on every text change by rereading both inputs from
 * the shared fragment: orange when both are non-empty, gray otherwise.
 */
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

    final SlRealNameFragment fragment;

    InputWatcher(SlRealNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = fragment.nameInput.getText();
        String idNumber = fragment.idNumberInput.getText();
        // Both fields are reread on each change, so the same class can watch either input. Null or
        // empty text in either field selects gray. Only the background changes here; the button
        // stays clickable, and the fragment's onClick does the real validation.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idNumber)) {
            fragment.submitButton.setBackgroundResource(ResourceUtil.getResourceId(fragment.getContext(), ResourceTypes.drawableType, "sl_btn_orange"));
        } else {
            fragment.submitButton.setBackgroundResource(ResourceUtil.getResourceId(fragment.getContext(), ResourceTypes.drawableType, "sl_btn_gray"));
        }
    }
}
