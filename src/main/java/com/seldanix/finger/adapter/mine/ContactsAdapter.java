/*
 * Lists contacts with an avatar and a nickname. The nickname text is a Spannable that
 * FindUtil.findSearch builds from a fixed colour, the nickname and the current keyword.
 */
package com.seldanix.finger.adapter.mine;

import android.graphics.Color;
import android.text.Spannable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.bean.ContactsBean;
import com.seldanix.commonlib.utils.FindUtil;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.finger.R;

public class ContactsAdapter extends BaseQuickAdapter<ContactsBean, BaseViewHolder> {

    private String mKeyWord;

    public ContactsAdapter() {
        super(R.layout.item_contats_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsBean item) {
        ImageUtils.loadImage((ImageView) helper.getView(R.id.iv_head), item.getHeadPronImg(), 0);
        Spannable span = FindUtil.findSearch(Color.parseColor("#AA5AD8"), item.getNicknameNote(), mKeyWord);
        helper.setText(R.id.tv_nick, span);
    }

    /**
     * Every row is rebound, so every nickname is rebuilt against the new keyword. Before the first
     * call the keyword is null.
     */
    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
        notifyDataSetChanged();
    }
}
