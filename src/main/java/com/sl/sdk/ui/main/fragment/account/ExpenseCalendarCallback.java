/*
 * Title-bar page-state listener for SlExpenseCalendarFragment: show and hide are empty, and back
 * returns to the account page.
 */
package com.sl.sdk.ui.main.fragment.account;

import com.sl.sdk.api.impl.PageStateListener;

class ExpenseCalendarCallback implements PageStateListener {
    final SlExpenseCalendarFragment fragment;

    ExpenseCalendarCallback(SlExpenseCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onBack() {
        fragment.showAccount();
    }
}
