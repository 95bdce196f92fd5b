/*
 * Shows the "more" page as a grid of entries and routes taps through MoreItemClickListener. Today
 * the grid has a single real-name item. onCreateView inflates the layout once and keeps it in
 * rootView. It then runs initView, initData and initOnClick in that order, because the adapter and
 * listener need the grid that initView finds. getInstance stores its tag under "title" in the
 * arguments.
 */
package com.sl.sdk.ui.main.fragment.more;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.sl.sdk.adapter.MoreAdapter;
import com.sl.sdk.ui.base.SlBaseFragment;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

/**
 * 更多Fragment
 */
public class SlMoreFragment extends SlBaseFragment {

    private View rootView;
    private GridView gridView;
    private MoreAdapter adapter;
    /**
     * titles and itemIds are index-aligned: entry i pairs titles[i] with icon itemIds[i]. That
     * index is also the position MoreItemClickListener switches on, so adding an entry means
     * changing all three together.
     */
    private String[] titles = {"实名认证"};
    private int[] itemIds;

    public static SlMoreFragment getInstance(String tag) {
        SlMoreFragment fragment = new SlMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // Icon IDs are looked up by name at run time, which needs the fragment's context, so this
        // cannot be a field initialiser.
        itemIds = new int[]{
                ResourceUtil.getResourceId(getContext(), ResourceTypes.drawableType, "sl_real_name")
        };
        adapter = new MoreAdapter(getContext(), itemIds, titles);
        gridView.setAdapter(adapter);
    }

    @Override
    public void initOnClick() {
        gridView.setOnItemClickListener(new MoreItemClickListener(this));
    }

    @Override
    public void initView() {
        gridView = (GridView) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_grid_view"));
    }

    @Override
    public void log(String msg, Object object) {
        LogManager.getInstance().log(SlMoreFragment.class.getSimpleName());
        super.log(msg, object);
    }

    @Override
    public void onClick(View v) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view kept from an earlier call is reused, but all three init steps still run. A fresh
        // adapter and a fresh item listener simply replace the old ones, since a grid holds a
        // single item-click listener.
        if (rootView == null) {
            rootView = inflater.inflate(ResourceUtil.getResourceId(getContext(), ResourceTypes.layoutType, "sl_fragment_more"), container, false);
        }
        initView();
        initData();
        initOnClick();
        return rootView;
    }
}
