/*
 * Lists the user's recharge orders page by page. initData starts with an empty record list, wraps
 * it in a RechargeAdapter, attaches the adapter and a RechargeRefreshListener to the list view,
 * and then loads page 0. loadPage asks UserApi for one page of orders, and a RechargeDataCallback
 * tagged with that page number receives the result. The records list, the page counter and the
 * handler live on this fragment so that these helpers can share them.
 */
package com.sl.sdk.ui.main.fragment.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sl.sdk.adapter.RechargeAdapter;
import com.sl.sdk.models.SlRechargeBean;
import com.sl.sdk.net.request.UserApi;
import com.sl.sdk.ui.base.SlBaseFragment;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.widget.SlSwipeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录Fragment
 */
public class SlRechargeFragment extends SlBaseFragment {
    private View rootView;

    SlSwipeListView listView;
    RechargeAdapter adapter;
    List<SlRechargeBean> records;

    static final int refreshCode = 0x101;
    static final int loadMoreCode = 0x102;

    /**
     * Zero-based; initData resets it to 0 each time the view is built.
     */
    int page = 0;// 当前页码

    public static SlRechargeFragment getInstance(String title) {
        SlRechargeFragment f = new SlRechargeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        f.setArguments(bundle);
        return f;
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new RechargeHandler(this);

    final void loadPage(int page) {
        log("getData", "page:" + page);
        // The refresh indicator is started only for the first page; later pages load without it.
        if (page == 0) {
            listView.startRefreshing();
        }
        // The callback carries the requested page number so the result can be matched to that
        // page.
        UserApi.getInstance().getOrderInfo(page, new RechargeDataCallback(this, page));
    }

    @Override
    public void initData() {
        // A new empty list and a new adapter are made on every initData, so records from an
        // earlier view are not kept.
        records = new ArrayList<>();
        adapter = new RechargeAdapter(getContext(), records);
        // Refresh is turned off on the list view before the adapter and the refresh listener are
        // attached.
        listView.setEnableRefresh(false);
        listView.initData(adapter, new RechargeRefreshListener(this));
        page = 0;
        loadPage(page);
    }

    @Override
    public void initOnClick() {
    }

    @Override
    public void initView() {
        listView = new SlSwipeListView(getActivity(), rootView);
    }

    @Override
    public void log(String funcName, Object msg) {
        LogManager.getInstance().setTag(SlRechargeFragment.class.getSimpleName());
        super.log(funcName, msg);
    }

    @Override
    public void onClick(View v) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(ResourceUtil.getResourceId(getContext(), ResourceTypes.layoutType, "sl_fragment_recharge"), container, false);
        }
        initView();
        initData();
        initOnClick();
        return rootView;
    }

}
