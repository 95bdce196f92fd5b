/*
 * Click listener that does nothing but dismiss the dialog it was built with, leaving
 * SlAccountFragment unchanged.
 */
package com.sl.sdk.ui.main.fragment.account;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final SlAccountFragment fragment;
    final Dialog dialog;

    DismissClickListener(SlAccountFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
