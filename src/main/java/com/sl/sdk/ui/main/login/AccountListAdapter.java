/*
 * Adapter for the saved-accounts list. It shows one username per row with a delete icon, and hides
 * that icon on the row of the current user. Each row's icon gets a click listener that routes
 * through the delete listener to the activity.
 */
package com.sl.sdk.ui.main.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sl.sdk.database.dao.UserDao;
import com.sl.sdk.models.user.SlUser;
import com.sl.sdk.utils.LocalCacheUtils;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

import java.util.List;

class AccountListAdapter extends BaseAdapter {
    private Context context;
    private List<SlUser> accounts;
    /**
     * Package-visible so that DeleteClickListener can call it with the row's position.
     */
    OnItemDeleteListener deleteListener;

    public AccountListAdapter(Context context, List<SlUser> accounts, OnItemDeleteListener deleteListener) {
        this.context = context;
        this.accounts = accounts;
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows instead of failing.
        return accounts != null ? accounts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise the position must be within range.
        return accounts != null && accounts.size() > 0 ? accounts.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new row is inflated only when none is given, and its views are
        // found once and kept in the tag.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(ResourceUtil.getResourceId(context, ResourceTypes.layoutType, "sl_item_user_data"), null);
            holder.usernameView = (TextView) convertView.findViewById(ResourceUtil.getResourceId(context, ResourceTypes.idType, "sl_username_tv"));
            holder.deleteView = (ImageView) convertView.findViewById(ResourceUtil.getResourceId(context, ResourceTypes.idType, "sl_delete_img"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Text is set on every bind, because a recycled row still shows the previous user.
        holder.usernameView.setText(accounts.get(position).getUserName());

        // The current user comes from the first stored user; when that user has no name, the last
        // login user from the local cache is used instead.
        SlUser curUser = UserDao.getInstance(context).getFirstUser();
        if (curUser.getUserName() == null) {
            curUser = LocalCacheUtils.getInstance().getLastLoginUser();
        }
        // The row whose shown name equals the current user's name gets no delete icon, so the
        // current account cannot be removed from the list.
        if (holder.usernameView.getText().equals(curUser.getUserName())) {
            holder.deleteView.setVisibility(View.GONE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind, so the captured position always matches the row now
        // shown.
        holder.deleteView.setOnClickListener(new DeleteClickListener(this, position));
        return convertView;
    }
}
