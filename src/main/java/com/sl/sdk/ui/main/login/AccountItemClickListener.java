/*
 * Fills the login form from the tapped row of the saved-accounts popup, using the user stored at
 * that row's position, and then closes the popup.
 */
package com.sl.sdk.ui.main.login;

import android.view.View;
import android.widget.AdapterView;

import com.sl.sdk.models.user.SlUser;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final SlLoginActivity activity;

    AccountItemClickListener(SlLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same list the adapter displays, so the two must hold the same
        // entries in the same order.
        SlUser userInfo = activity.userList.get(position);
        activity.log("onItemClick", userInfo);

        activity.usernameEdit.setText(userInfo.getUserName());
        activity.passwordEdit.setText(userInfo.getUserPassword());
        activity.userAccountsPopup.dismiss();
    }

}
