/*
 * Holds the username text and delete icon of one account-list row, kept in the row's tag so a
 * recycled row skips the view lookups.
 */
package com.sl.sdk.ui.main.login;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final AccountListAdapter adapter;
    TextView usernameView;
    ImageView deleteView;

    ViewHolder(AccountListAdapter adapter) {
        this.adapter = adapter;
    }
}
