/*
 * Passes a delete request from the adapter to the activity: it first closes the accounts popup,
 * then opens the delete confirmation for the same position.
 */
package com.sl.sdk.ui.main.login;

class AccountDeleteForwarder implements OnItemDeleteListener {
    final SlLoginActivity activity;

    AccountDeleteForwarder(SlLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDelete(int position) {
        activity.userAccountsPopup.dismiss();
        activity.showDeleteDialog(position);
    }

}
