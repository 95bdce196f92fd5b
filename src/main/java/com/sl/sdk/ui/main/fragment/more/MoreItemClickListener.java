/*
 * Turns a tap on an item of the "more" grid into a switch-fragment broadcast to the user-center
 * activity, naming the target fragment by its simple class name.
 */
package com.sl.sdk.ui.main.fragment.more;

import android.view.View;
import android.widget.AdapterView;

import com.sl.sdk.models.SlReceiverAction;
import com.sl.sdk.ui.main.SlUserCenterActivity;

import java.util.HashMap;
import java.util.Map;

class MoreItemClickListener implements AdapterView.OnItemClickListener {

    final SlMoreFragment fragment;

    MoreItemClickListener(SlMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Map<String,String> parentMap = new HashMap<>();
        parentMap.put("action", SlReceiverAction.SwitchFragment.name());
        // Only position 0 is mapped, to the real-name page. Any other position still sends the
        // broadcast with the action, but with no "fragment" key.
        switch (position) {
            case 0://实名认证
                parentMap.put("fragment",SlRealNameFragment.class.getSimpleName());
                break;
        }
        fragment.sendBroadCast(fragment.getActivity(),SlUserCenterActivity.class.getSimpleName(), parentMap);
    }
}
