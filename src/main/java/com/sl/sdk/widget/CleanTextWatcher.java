/*
 * Text watcher that shows the layout's clear icon while the field holds non-blank text, and hides
 * it otherwise.
 */
package com.sl.sdk.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CleanTextWatcher implements TextWatcher {
    final SlCleanEditTextLayout layout;

    CleanTextWatcher(SlCleanEditTextLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        layout.log("afterTextChanged", "");
        // Reads the field itself rather than s and trims it, so "  " hides the icon while " a"
        // shows it.
        if (layout.mEditText.getText().toString().trim().length() > 0) {
            layout.cleanImageView.setVisibility(View.VISIBLE);
        } else {
            layout.cleanImageView.setVisibility(View.GONE);
        }
    }
}
