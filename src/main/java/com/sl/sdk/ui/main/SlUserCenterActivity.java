/*
 * Hosts the user center screen with two tabs, account and more, and each tab owns a group of
 * fragments. onCreate registers a broadcast receiver and then calls initView, initData and
 * initOnClick in that order. initData needs the loading helper built in initView, and initOnClick
 * needs the layouts that initView finds. Pages are swapped by showFragment, which matches
 * fragments by simple class name and records that name in currentTag. Back presses go from a
 * sub-page to its tab's root page, and from a root page they close the activity.
 */
package com.sl.sdk.ui.main;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sl.sdk.net.request.UserApi;
import com.sl.sdk.ui.base.SlBaseActivity;
import com.sl.sdk.ui.main.fragment.account.SlAccountFragment;
import com.sl.sdk.ui.main.fragment.account.SlChangePasswordFragment;
import com.sl.sdk.ui.main.fragment.account.SlExpenseCalendarFragment;
import com.sl.sdk.ui.main.fragment.account.SlNickNameFragment;
import com.sl.sdk.ui.main.fragment.account.SlSecurityBindingFragment;
import com.sl.sdk.ui.main.fragment.more.SlMoreFragment;
import com.sl.sdk.ui.main.fragment.more.SlRealNameFragment;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.widget.LoadingHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
public class SlUserCenterActivity extends SlBaseActivity {
    /**
     * Receives broadcasts whose action is this class's simple name. It is created and registered
     * in onCreate, then unregistered and set to null in onDestroy, so unregistering happens only
     * once.
     */
    BroadcastReceiver receiver;
    /**
     * Holds the transaction from the latest showFragment call; removeFragments and hideFragments
     * queue work on it and do nothing while it is null.
     */
    private FragmentTransaction transaction;
    private ImageView accountImg;
    private ImageView moreImg;
    /**
     * Loading overlay shown while user info is requested; onClick ignores tab taps while it
     * reports loading.
     */
    LoadingHelper progressDialog;
    LinearLayout accountLayout;
    LinearLayout moreLayout;
    /**
     * Simple names of the account tab's fragments; onBackPressed uses them to tell which tab the
     * current page belongs to.
     */
    List<String> accountTags;
    /**
     * Simple names of the more tab's fragments, used the same way as accountTags.
     */
    List<String> moreTags;
    /**
     * Every page fragment, created in initData; showFragment finds the one to show by comparing
     * simple class names.
     */
    private List<Fragment> fragments;
    /**
     * Simple class name of the fragment last shown by showFragment, or null before any match.
     */
    private String currentTag;
    private IntentFilter intentFilter;
    TextView titleView;

    /**
     * Shows the loading helper and then requests user info; UserInfoCallback gets this activity to
     * report back. progressDialog must already exist, which is why initView has to run before
     * initData.
     */
    final void loadUserInfo() {
        log("getUserInfo", "");
        progressDialog.show();
        UserApi.getInstance().getUserInfo(new UserInfoCallback(this));
    }

    /**
     * Starts a new transaction, queues removal of every added fragment, then adds and shows each
     * fragment whose simple class name equals tag in the frame layout. With tag
     * "SlNickNameFragment", only that fragment ends up added and currentTag becomes that name. An
     * unknown tag removes every fragment and leaves currentTag unchanged. commitAllowingStateLoss
     * lets the switch go through even after the activity state has been saved.
     */
    final void showFragment(String tag) {
        log("showFragment", "tag:" + tag);
        // The field must be assigned first, because removeFragments reads it to queue the
        // removals.
        transaction = getSupportFragmentManager().beginTransaction();
        removeFragments();

        for (Fragment f : fragments) {
            if (f != null && f.getClass().getSimpleName().equals(tag)) {
                currentTag = f.getClass().getSimpleName();

                transaction.add(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_frame_layout"), f);
                transaction.show(f);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Resets both tab icons to their plain drawables; each icon is skipped if its view was not
     * found.
     */
    private void setDefaultImages() {
        log("defaultImg", "");
        if (accountImg != null) {
            accountImg.setImageResource(ResourceUtil.getResourceId(instance, ResourceTypes.drawableType, "sl_account"));
        }
        if (moreImg != null) {
            moreImg.setImageResource(ResourceUtil.getResourceId(instance, ResourceTypes.drawableType, "sl_more"));
        }
    }

    private void removeFragments() {
        if (transaction != null) {
            for (Fragment f : fragments) {
                if (f != null && f.isAdded()) {
                    transaction.remove(f);
                }
            }
        }
    }

    private void hideFragments() {
        if (transaction != null) {
            for (Fragment f : fragments) {
                if (f != null) {
                    transaction.hide(f);
                }
            }
        }
    }

    /**
     * Sets instance back to this activity before running the base class's onResume.
     */
    protected void resumeActivity() {
        instance = this;
        super.onResume();
    }

    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }

        super.onDestroy();
    }

    /**
     * 切换高亮提示
     */
    public void hoverImg(View v) {

        log("hoverImg", "view:" + v);

        // Clearing both icons first means at most one tab is left highlighted after the tap.
        setDefaultImages();

        if (accountImg != null && v.getId() == accountLayout.getId()) {
            accountImg.setImageResource(ResourceUtil.getResourceId(instance, ResourceTypes.drawableType, "sl_account_hover"));
        } else if (moreImg != null && v.getId() == moreLayout.getId()) {
            moreImg.setImageResource(ResourceUtil.getResourceId(instance, ResourceTypes.drawableType, "sl_more_hover"));
        }
    }

    /**
     * Starts the user info request, builds the fragment list and the two tag lists, then shows the
     * account tab. Each fragment is created with its own simple class name, which matches the
     * names in the tag lists. That shared name is what lets showFragment and onBackPressed line
     * them up.
     */
    @Override
    public void initData() {

        loadUserInfo();

        fragments = new ArrayList<>();
        fragments.add(SlAccountFragment.getInstance(SlAccountFragment.class.getSimpleName()));
        fragments.add(SlNickNameFragment.getInstance(SlNickNameFragment.class.getSimpleName()));
        fragments.add(SlChangePasswordFragment.getInstance(SlChangePasswordFragment.class.getSimpleName()));
        fragments.add(SlSecurityBindingFragment.getInstance(SlSecurityBindingFragment.class.getSimpleName()));
        fragments.add(SlExpenseCalendarFragment.getInstance(SlExpenseCalendarFragment.class.getSimpleName()));

        fragments.add(SlMoreFragment.getInstance(SlMoreFragment.class.getSimpleName()));
        fragments.add(SlRealNameFragment.getInstance(SlRealNameFragment.class.getSimpleName()));

        accountTags = new ArrayList<>();
        accountTags.add(SlAccountFragment.class.getSimpleName());
        accountTags.add(SlNickNameFragment.class.getSimpleName());
        accountTags.add(SlChangePasswordFragment.class.getSimpleName());
        accountTags.add(SlSecurityBindingFragment.class.getSimpleName());
        accountTags.add(SlExpenseCalendarFragment.class.getSimpleName());

        moreTags = new ArrayList<>();
        moreTags.add(SlMoreFragment.class.getSimpleName());
        moreTags.add(SlRealNameFragment.class.getSimpleName());

        //显示账户信息
        showAccount();
    }

    @Override
    public void initOnClick() {
        accountLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
    }

    /**
     * Looks up views by resource name through ResourceUtil, so any id missing from the layout
     * gives null. It also creates the loading helper that loadUserInfo shows.
     */
    @Override
    public void initView() {
        titleView = (TextView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_tab_title_tv"));
        accountLayout = (LinearLayout) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_account_layout"));
        moreLayout = (LinearLayout) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_more_layout"));

        accountImg = (ImageView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_account_img"));
        moreImg = (ImageView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_more_img"));

        progressDialog = new LoadingHelper(instance);
    }

    /**
     * LogManager is reached as a single instance, so this class sets its tag on every call before
     * passing the message to the base log.
     */
    @Override
    public void log(String method, Object msg) {
        LogManager.getInstance().setTag(SlUserCenterActivity.class.getSimpleName());
        super.log(method, msg);
    }

    /**
     * On a tab's root page (SlAccountFragment or SlMoreFragment), back closes the activity. On any
     * other page of a tab, it returns to that tab's root through showAccount or showMore. Before
     * any page is shown, it closes. For example, with currentTag "SlChangePasswordFragment", the
     * account list matches and showAccount runs.
     */
    @Override
    public void onBackPressed() {
        if (currentTag != null) {

            if (accountTags.contains(currentTag)) {
                if (currentTag.equals(SlAccountFragment.class.getSimpleName())) {
                    closeActivity(instance);
                } else {
                    showAccount();
                }
            }

            if (moreTags.contains(currentTag)) {
                if (currentTag.equals(SlMoreFragment.class.getSimpleName())) {
                    closeActivity(instance);
                } else {
                    showMore();
                }
            }
        } else {
            closeActivity(instance);
        }
    }

    /**
     * Ignores taps while user info is loading. A tab is reshown only when its root page isn't
     * already current, so tapping account while on SlNickNameFragment returns to
     * SlAccountFragment.
     */
    @Override
    public void onClick(View v) {
        if (progressDialog.isLoading()) {
            return;
        }

        if (accountLayout != null && v.getId() == accountLayout.getId()) {
            if (!currentTag.equals(SlAccountFragment.class.getSimpleName())) {
                showAccount();
            }
        } else if (moreLayout != null && v.getId() == moreLayout.getId()) {
            if (!currentTag.equals(SlMoreFragment.class.getSimpleName())) {
                showMore();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // instance must be set before the ResourceUtil lookups below, because they resolve ids
        // through it.
        instance = SlUserCenterActivity.this;

        setWindowSize(instance);

        setContentView(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_activity_user_center"));

        // The receiver and filter are each made once. Registration happens together with creating
        // the filter, for the action named after this class, at priority 1000.
        if (receiver == null) {
            receiver = new UserCenterReceiver(this);
        }

        if (intentFilter == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction(SlUserCenterActivity.class.getSimpleName());
            intentFilter.setPriority(1000);
            registerReceiver(receiver, intentFilter);
        }

        // The order matters: initData uses the loading helper created here, and initOnClick uses
        // the layouts found here.
        initView();

        initData();

        initOnClick();
    }
}
