/*
 * A ListView adapter that shows contacts, each with a check box, nickname, head image and an
 * uppercase pinyin catalog header. The header appears only on the first row of each pinyin group,
 * which getPositionForSection finds by scanning from the start of the list. Check box taps are
 * passed as positions to the registered OnSelectContactListener. The adapter never changes a
 * bean's check flag itself, so the box always shows ContactsBean.isCheck as it stands at bind
 * time. The list is held by reference and read live by getCount and getView.
 */
package com.seldanix.finger.adapter.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.seldanix.commonlib.bean.ContactsBean;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.widget.CircleImageView;
import com.seldanix.finger.R;

import java.util.List;

/**
 * 选择联系人适配器
 */
public class SelectContactAdapter extends BaseAdapter {

    /**
     * Not copied: changes the caller makes to this list show up once notifyDataSetChanged runs.
     */
    private List<ContactsBean> list;
    private Context mContext;

    public SelectContactAdapter(Context mContext, List<ContactsBean> list) {
        this.mContext = mContext;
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

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable across data changes.
        return position;
    }

    /**
     * When a different list is passed, the current list is emptied before the new one is kept by
     * reference, so anyone else holding the old list sees it cleared.
     */
    public void setData(List<ContactsBean> list) {
        if (this.list != list) this.list.clear();
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated once and its child views are cached in a ViewHolder tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_contacts, null);
            viewHolder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.mCheckBox = convertView.findViewById(R.id.checkbox);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.tv_nick);
            viewHolder.mCircleImageView = convertView.findViewById(R.id.iv_head);
            convertView.setTag(viewHolder);

        } else viewHolder = (ViewHolder) convertView.getTag();

        // Every field, including check box and header visibility, is set on each bind because
        // convertView may still hold another position's values.
        final ContactsBean contacts = list.get(position);
        viewHolder.mCheckBox.setVisibility(View.VISIBLE);
        viewHolder.mCheckBox.setChecked(contacts.isCheck());
        viewHolder.nameTextView.setText(contacts.getNicknameNote());
        ImageUtils.loadImage(viewHolder.mCircleImageView, contacts.getHeadPronImg(), 1);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(contacts.getPinyin())) {
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(contacts.getPinyin().toUpperCase());
        } else {
            viewHolder.catalog.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind so the captured position matches the row now
        // shown; taps do nothing while no listener is set.
        viewHolder.mCheckBox.setOnClickListener(v -> {
            if (mOnSelectContactListener != null)
                mOnSelectContactListener.onSelectContactClick(position);
        });

        return convertView;
    }

    final static class ViewHolder {
        TextView catalog, nameTextView;
        CircleImageView mCircleImageView;
        CheckBox mCheckBox;
    }

    private OnSelectContactListener mOnSelectContactListener;

    public void setOnSelectContactListener(OnSelectContactListener listener) {
        this.mOnSelectContactListener = listener;
    }

    public interface OnSelectContactListener {
        void onSelectContactClick(int position);
    }

    /**
     * 根据分类的首字母获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(String catalog) {
        // Compares case-insensitively against each item's pinyin in list order and returns the
        // first matching index, or -1 when none match; catalog must be non-null, since
        // equalsIgnoreCase is called on it.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getPinyin();
            if (catalog.equalsIgnoreCase(sortStr)) {
                return i;
            }
        }
        return -1;
    }
}
