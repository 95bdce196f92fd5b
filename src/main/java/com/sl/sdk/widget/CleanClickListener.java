/*
 * Clears the owning layout's edit text when its clear icon is clicked.
 */
package com.sl.sdk.widget;

import android.view.View;

class CleanClickListener implements View.OnClickListener {
    final SlCleanEditTextLayout layout;

    CleanClickListener(SlCleanEditTextLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.cleanImageView.getVisibility() == View.VISIBLE) {
            // Setting empty text fires CleanTextWatcher, which then hides the icon again.
            layout.mEditText.setText("");
            layout.mEditText.requestFocus();
        }
    }
}
