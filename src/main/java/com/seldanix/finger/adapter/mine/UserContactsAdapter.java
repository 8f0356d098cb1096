/*
 * ListView adapter for contacts grouped by initial letter: each row shows the note or nickname and
 * the avatar, plus a catalog header with the uppercased letter only on the first row whose letter
 * matches. Headers form proper groups only when the list is ordered by getNicknameLett, since
 * getPositionForSection finds the first match anywhere. Views are reused through a ViewHolder
 * stored in the row's tag.
 */
package com.seldanix.finger.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldanix.commonlib.bean.ContactsBean;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.widget.CircleImageView;
import com.seldanix.finger.R;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.List;

public class UserContactsAdapter extends BaseAdapter {
    private Context mContext;
    private List<ContactsBean> list;

    public UserContactsAdapter(Context context, List<ContactsBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * A different list makes the adapter clear the old list object before switching references;
     * passing the same list only triggers a refresh.
     */
    public void setData(List<ContactsBean> list) {
        if (this.list != list) {
            this.list.clear();
        }
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout's root layout parameters are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_contacts, null);
            viewHolder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.tv_nick);
            viewHolder.mCircleImageView = (CircleImageView) convertView.findViewById(R.id.iv_head);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ContactsBean bean = list.get(position);
        // 设置昵称
        viewHolder.nameTextView.setText(StringUtil.isEmpty(bean.getNicknameNote()) ? bean.getNickname()
                : bean.getNicknameNote());
        // 加载头像
        ImageUtils.loadImage(viewHolder.mCircleImageView, bean.getHeadPronImg(), 1);
        // 如果position等于该分类首字母的Char的位置 则认为是第一次出现
        if (position == getPositionForSection(bean.getNicknameLett())) {
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(bean.getNicknameLett().toUpperCase());
        } else {
            viewHolder.catalog.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Scans from the top and returns the first index whose letter matches c, ignoring case, or -1
     * if none does; e.g. letters [a, A, b] give 0 for "a" and 2 for "b", so only rows 0 and 2 get
     * headers. c must be non-null, and each bound row costs one scan.
     */
    public int getPositionForSection(String c) {
        for (int i = 0; i < getCount(); i++) {
            ContactsBean bean = list.get(i);
            String name = bean.getNicknameLett();
            if (c.equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps the three views found once per inflated row so later binds skip findViewById.
     */
    static final class ViewHolder {
        TextView catalog;
        TextView nameTextView;
        CircleImageView mCircleImageView;
    }

}
