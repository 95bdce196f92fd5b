/*
 * Closes the account delete dialog and shows the login screen's root view again. It serves both
 * the cancel button and the back key.
 */
package com.sl.sdk.ui.main.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class DialogDismissListener implements View.OnClickListener, DialogInterface.OnCancelListener {
    final SlLoginActivity activity;
    final Dialog dialog;

    DialogDismissListener(SlLoginActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Without this the screen stays hidden once the dialog is gone.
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
