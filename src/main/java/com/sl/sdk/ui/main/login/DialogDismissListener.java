package com.sl.sdk.ui.main.login;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final SlLoginActivity activity;
    final Dialog dialog;

    DialogDismissListener(SlLoginActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.rootView.setVisibility(View.VISIBLE);
    }

}
