/*
 * Draws one contact search result row: the avatar and name from the IContact, and its contact id
 * after the user_zjh_label string. inflate must run before refresh, since refresh writes into the
 * views that inflate looks up.
 */
package com.seldanix.finger.nim.session.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seldanix.finger.R;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/**
 * 联系人搜索结果的一行：头像、名字、指尖号
 */
public class SearchContactHolder extends AbsContactViewHolder<ContactItem> {

    private HeadImageView mHeadImageView;
    private TextView mNameTextView;
    private TextView mAccountTextView;

    @Override
    public View inflate(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout params in item_search_contact are not
        // resolved against a parent.
        View view = inflater.inflate(R.layout.item_search_contact, null);
        mHeadImageView = view.findViewById(R.id.img_head);
        mNameTextView = view.findViewById(R.id.tv_nickname);
        mAccountTextView = view.findViewById(R.id.tv_zjh);
        return view;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, ContactItem item) {
        IContact contact = item.getContact();
        // The contact id serves both as the account for the avatar and as the number shown on the
        // row.
        mHeadImageView.loadBuddyAvatar(contact.getContactId());
        mNameTextView.setText(contact.getDisplayName());
        mAccountTextView.setText(context.getString(R.string.user_zjh_label) + contact.getContactId());
    }
}
