package com.sl.sdk.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Dismisses the dialog and shows the activity's root view again.
 */
class DialogDismissClickListener implements android.view.View.OnClickListener, DialogInterface.OnCancelListener {
    final SlDownLoadActivity activity;
    final Dialog dialog;

    DialogDismissClickListener(SlDownLoadActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        // The root view is made visible after the dialog closes.
        activity.rootView.setVisibility(View.VISIBLE);
    }

    /**
     * The back key cancels the dialog; the screen comes back as after a click.
     */
    @Override
    public void onCancel(DialogInterface d) {
        onClick(null);
    }
}
