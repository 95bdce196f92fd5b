/*
 * Shows the current user's nickname in an editable field under a title bar set to the Submit
 * style. The submit action goes through the NickNameCallback given to the title bar, which holds
 * this fragment; taps on the view itself do nothing here.
 */
package com.sl.sdk.ui.main.fragment.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.ui.base.SlBaseFragment;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.widget.LoadingHelper;
import com.sl.sdk.widget.SlCleanEditTextLayout;
import com.sl.sdk.widget.SlTitleBar;

/**
 * 修改昵称Fragment
 */
public class SlNickNameFragment extends SlBaseFragment {
    private View rootView;

    SlCleanEditTextLayout nicknameEdt;

    LoadingHelper loadingDialog;

    public static SlNickNameFragment getInstance(String title) {
        SlNickNameFragment f = new SlNickNameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void initData() {
        // The Submit title style and its callback are the only action hooks this screen sets up,
        // which is why initOnClick and onClick are empty.
        mTitleBar.configure("修改昵称", SlTitleBar.TitleShowType.Submit, new NickNameCallback(SlNickNameFragment.this));
        currentUser = SdkManager.getInstance().getCurrentUser();
        log("initData", currentUser);
        // The field is filled from the user held by SdkManager each time the view is created.
        nicknameEdt.setText(currentUser.getNickName());
    }

    @Override
    public void initOnClick() {
    }

    @Override
    public void initView() {
        mTitleBar = new SlTitleBar(getActivity(), rootView);
        nicknameEdt = (SlCleanEditTextLayout) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_nickname_edt"));
        loadingDialog = new LoadingHelper(getActivity(), rootView);
    }

    @Override
    public void log(String funcName, Object msg) {
        LogManager.getInstance().setTag(SlNickNameFragment.class.getSimpleName());
        super.log(funcName, msg);
    }

    @Override
    public void onClick(View v) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only once; later calls rebuild the title bar and loading helper over the same
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(ResourceUtil.getResourceId(getContext(), ResourceTypes.layoutType, "sl_fragment_nickname"), container, false);
        }
        initView();
        initData();
        initOnClick();
        return rootView;
    }
}
