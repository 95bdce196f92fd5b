package com.sl.sdk.ui.main.fragment.account;

import android.os.Message;

import com.sl.sdk.api.impl.RechargeListListener;
import com.sl.sdk.models.SlRechargeBean;
import com.sl.sdk.utils.ToastUtil;

import java.util.List;

class RechargeDataCallback implements RechargeListListener {
    final SlRechargeFragment fragment;
    final int page;

    RechargeDataCallback(SlRechargeFragment slRechargeFragment, int page) {
        this.fragment = slRechargeFragment;
        this.page = page;
    }

    @Override
    public void onFailed(String errorMessage) {
        // Only the page-0 request stops the refresh indicator. A failed load-more goes back a page,
        // so scrolling to the bottom asks for it again.
        if (this.page == 0) {
            this.fragment.listView.stopRefreshing();
        } else {
            this.fragment.page = this.page - 1;
        }
        this.fragment.log("getData", "error:" + errorMessage);
        ToastUtil.getInstance().showMessage(errorMessage);
    }

    @Override
    public void onSuccess(List<SlRechargeBean> dataList) {
        if (this.page == 0) {
            this.fragment.listView.stopRefreshing();
        }

        this.fragment.log("getData==>onSuccess", "size:" + dataList.size());

        // refreshCode makes the handler replace the list and loadMoreCode makes it append. Posting
        // through the handler applies the update on the handler's thread.
        Message msg = new Message();
        if (page == 0) {
            msg.what = SlRechargeFragment.refreshCode;
        } else {
            msg.what = SlRechargeFragment.loadMoreCode;
        }
        msg.obj = dataList;
        fragment.handler.sendMessage(msg);
    }
}
