/*
 * Hosts the expense-record tabs, currently just a recharge tab, and swaps the matching child
 * fragment into the sl_frame_layout container. initData rebuilds the list of child fragments and
 * selects tab 0. selectTab restyles the tab headers and calls showFragment. showFragment opens a
 * new child transaction, stores it in the transaction field, removes every child that is already
 * added, adds the one whose class simple name matches, and commits.
 */
package com.sl.sdk.ui.main.fragment.account;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sl.sdk.ui.base.SlBaseFragment;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.widget.SlTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录Fragment
 */
public class SlExpenseCalendarFragment extends SlBaseFragment {
    private View rootView;

    private TextView rechargeTv;// 充值tv
    private View rechargeLineView;// 充值下划线

    private String unselectedColor = "#999999";// 未选中时字体颜色
    private String selectedColor = "#FF9933";// 选中时字体颜色
    /**
     * Tapping the tab that is already selected does nothing; onClick compares against this value.
     */
    private int currentTab = 0;// 当前选中tab下标

    /**
     * Lookup in showFragment uses each element's class simple name, so the list holds at most one
     * useful fragment per class.
     */
    private List<Fragment> fragments;
    /**
     * Holds the transaction opened by showFragment so that removeFragments can add its removals to
     * the same commit.
     */
    private FragmentTransaction transaction;

    public static SlExpenseCalendarFragment getInstance(String title) {
        SlExpenseCalendarFragment f = new SlExpenseCalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void initData() {
        mTitleBar.configure("消费记录", SlTitleBar.TitleShowType.Default, new ExpenseCalendarCallback(SlExpenseCalendarFragment.this));
        // The list is rebuilt on every initData, so each view creation makes a new
        // SlRechargeFragment instance.
        fragments = new ArrayList<>();
        fragments.add(SlRechargeFragment.getInstance(SlRechargeFragment.class.getSimpleName()));
        // Tab 0 is always selected when the view is built, whatever currentTab held before.
        selectTab(0);
    }

    @Override
    public void initOnClick() {
        rechargeTv.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mTitleBar = new SlTitleBar(getActivity(), rootView);
        rechargeTv = (TextView) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_recharge_tv"));
        rechargeLineView = rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_recharge_line_view"));
    }

    @Override
    public void log(String funcName, Object msg) {
        LogManager.getInstance().setTag(SlExpenseCalendarFragment.class.getSimpleName());
        super.log(funcName, msg);
    }

    @Override
    public void onClick(View v) {
        if (rechargeTv != null && v.getId() == rechargeTv.getId()) {// 充值
            // Skipping re-selection avoids a remove-and-add cycle that would restart the recharge
            // list.
            if (currentTab != 0) {
                selectTab(0);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(ResourceUtil.getResourceId(getContext(), ResourceTypes.layoutType, "sl_fragment_expense_calendar"), container, false);
        }
        initView();
        initData();
        initOnClick();
        return rootView;
    }

    /**
     * 删除存在的fragment
     */
    private void removeFragments() {
        // Does nothing until showFragment has begun a transaction. It only queues removals, so
        // showFragment must begin the transaction before calling it.
        if (transaction != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isAdded()) {
                    transaction.remove(fragment);
                }
            }
        }
    }


    /**
     * 重置TAB样式
     */
    private void resetTabs() {
        rechargeTv.setTextColor(Color.parseColor(unselectedColor));
        rechargeLineView.setVisibility(View.GONE);
    }

    /**
     * 选中对应的TAB
     *
     * @param index 选中的下标
     */
    private void selectTab(int index) {
        // All tabs are reset first and then only the chosen one is highlighted. An unknown index
        // leaves every tab unhighlighted and shows no fragment.
        resetTabs();
        switch (index) {
            case 0:// 充值
                rechargeTv.setTextColor(Color.parseColor(selectedColor));
                rechargeLineView.setVisibility(View.VISIBLE);
                showFragment(SlRechargeFragment.class.getSimpleName());
                break;
            default:
                break;
        }
        // Recorded even when the index matched no case.
        currentTab = index;
    }

    /**
     * 显示需要显示的fragment
     *
     * @param fragmentName 需要显示的fragment name
     */
    private void showFragment(String fragmentName) {
        log("showFragment", "tag:" + fragmentName);
        // The removals and the add go into one transaction, so the swap is committed as a single
        // step.
        transaction = getChildFragmentManager().beginTransaction();
        removeFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.getClass().getSimpleName().equals(fragmentName)) {
                // The matching child is added into the sl_frame_layout container inside this
                // fragment's view.
                transaction.add(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_frame_layout"), fragment);
                transaction.show(fragment);
            }
        }
        // This commit is allowed even after the state has been saved, so the change may be missing
        // if the fragment is later restored.
        transaction.commitAllowingStateLoss();
    }
}
