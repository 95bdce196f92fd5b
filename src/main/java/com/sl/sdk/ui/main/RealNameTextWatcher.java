/*
 * Turns the real-name submit button orange once both the name and ID number fields hold text, and
 * gray otherwise.
 */
package com.sl.sdk.ui.main;

class RealNameTextWatcher implements android.text.TextWatcher {
    final SlRealNameActivity activity;

    RealNameTextWatcher(SlRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(android.text.Editable editable) {
        String name = activity.nameLayout.getText();
        String idnumber = activity.idNumberLayout.getText();
        // Only emptiness is checked, and only the background changes. The ID number format is not
        // validated here, so one character typed in each field already gives the orange style.
        if (!android.text.TextUtils.isEmpty(name) && !android.text.TextUtils.isEmpty(idnumber)) {
            activity.submitButton.setBackgroundResource(com.sl.sdk.utils.ResourceUtil.getResourceId(activity.instance, com.sl.sdk.utils.ResourceTypes.drawableType, "sl_btn_orange"));
        } else {
            activity.submitButton.setBackgroundResource(com.sl.sdk.utils.ResourceUtil.getResourceId(activity.instance, com.sl.sdk.utils.ResourceTypes.drawableType, "sl_btn_gray"));
        }
    }
}
