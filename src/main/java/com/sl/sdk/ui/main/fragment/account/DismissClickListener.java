package com.sl.sdk.ui.main.fragment.account;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog and does nothing else.
 */
class DismissClickListener implements View.OnClickListener {
    final SlAccountFragment fragment;
    final Dialog dialog;

    DismissClickListener(SlAccountFragment fragment, Dialog builder) {
        this.fragment = fragment;
        this.dialog = builder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
