/*
 * Click listener for a row's delete icon. It forwards the row position captured at bind time to
 * the adapter's delete listener.
 */
package com.sl.sdk.ui.main.login;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final AccountListAdapter adapter;
    final int position;

    DeleteClickListener(AccountListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is the one the row had when it was bound, not one looked up again at click
        // time.
        adapter.deleteListener.onItemDelete(position);
    }

}
