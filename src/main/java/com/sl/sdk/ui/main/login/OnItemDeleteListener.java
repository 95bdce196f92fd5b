/*
 * Callback that receives the position of the account-list row whose delete icon was tapped.
 */
package com.sl.sdk.ui.main.login;

public interface OnItemDeleteListener {
    void onItemDelete(int position);
}
