/*
 * Applies pages of recharge records, posted by RechargeDataCallback, to SlRechargeFragment's
 * records list and refreshes its adapter on the handler's thread. The first page replaces the list
 * and later pages are merged in, so the list grows one page at a time.
 */
package com.sl.sdk.ui.main.fragment.account;

import android.os.Handler;
import android.os.Message;

import com.sl.sdk.models.SlRechargeBean;

import java.util.List;

class RechargeHandler extends Handler {
    final SlRechargeFragment fragment;

    RechargeHandler(SlRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is always the list sent by RechargeDataCallback. refreshCode marks page 0 and
        // loadMoreCode marks later pages.
        List<SlRechargeBean> list = (List<SlRechargeBean>) msg.obj;
        switch (msg.what) {
            // first page: replace the list
            case SlRechargeFragment.refreshCode:
                if (fragment.adapter == null) {
                    fragment.records.addAll(list);
                } else {
                    fragment.records.clear();
                    fragment.records.addAll(list);
                }
                fragment.adapter.notifyDataSetChanged();
                break;
            // further pages: append records not yet present
            case SlRechargeFragment.loadMoreCode:
                for (SlRechargeBean bean : list) {
                    // contains uses SlRechargeBean's equals, so a record already in the list is
                    // skipped; each check scans the whole list.
                    if (!fragment.records.contains(bean)) {
                        fragment.records.add(bean);
                    }
                }
                fragment.log("Handler==>LOAD", "dataList.size:" + fragment.records.size());
                fragment.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
