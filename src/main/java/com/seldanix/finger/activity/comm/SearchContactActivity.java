/*
 * Searches a contact list handed over by the caller and shows the matches in a RecyclerView. init
 * reads the list from the intent extras and attaches an empty ContactsAdapter. setListeners wires
 * the search box so each text change runs filterData and passes the same text to the adapter.
 * Tapping a result opens a user home page for that contact's nail number.
 */
package com.seldanix.finger.activity.comm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.bean.ContactsBean;
import com.seldanix.commonlib.utils.PinyinUtils;
import com.seldanix.commonlib.utils.StatusBarUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.mine.ContactsAdapter;
import com.seldanix.finger.databinding.ActivitySearchContactsBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索联系人
 */

public class SearchContactActivity extends BaseDatabingActivity<ActivitySearchContactsBinding> {

    /**
     * Full contact list received from the caller; every search filters this list, and it is never
     * reloaded on this screen.
     */
    private List<ContactsBean> mList;
    private ContactsAdapter mAdapter;

    @Override
    protected void init() {
        hideTitleBarView();
        ImmersionBar.with(this).titleBar(findView(R.id.sstoolbar)).navigationBarColor(R.color.white).keyboardEnable(true).init();
        StatusBarUtils.setStatusBarLightMode(this);

        // The caller must put a serializable list under "list". The adapter gets no data here, so
        // the list stays empty until the first text change.
        mList = (List<ContactsBean>) getIntent().getExtras().getSerializable("list");
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactsAdapter();
        mViewBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListeners() {
        mViewBinding.ivLeft.setOnClickListener(view -> {
            finishActivity();
        });

        mViewBinding.etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit, including deleting back to an empty box. Filtering happens
                // before the keyword is handed to the adapter.
                filterData(charSequence.toString());
                mAdapter.setKeyWord(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContactsBean bean = (ContactsBean) adapter.getItem(position);
            if (bean != null) {
                Bundle b = new Bundle();
                // These key strings and the value 2 are the same as TabUserInfoActivity's
                // EXTRAS_NIALNO and FROM_ELSE.
                b.putString("extras.nialNo",bean.getNailNo());
                b.putInt("extras.from", 2);
                jumpActivity(UserHomePageActivity.class, b);
            }
        });
    }

    private void filterData(String filterStr) {
        List<ContactsBean> filterDateList = new ArrayList<ContactsBean>();
        // An empty query shows the whole received list. That list object itself is what gets
        // sorted below; it is not copied.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mList;
        } else {
            filterDateList.clear();
            for (ContactsBean bean : mList) {
                String name = bean.getNickname();
                String remark = bean.getNicknameNote();
                // A contact matches if the query occurs anywhere in its nickname, remark or nail
                // number. It also matches if the first-spell string of its nickname or remark
                // starts with the query, as returned, lower-cased or upper-cased. Only the
                // first-spell side is case-folded. If it returns "Zs", typed "zs" or "ZS" match
                // but "zS" does not.
                if (name.indexOf(filterStr) != -1
                        || PinyinUtils.getFirstSpell(name).startsWith(filterStr)
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr)
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr)
                        || remark.indexOf(filterStr) != -1
                        || PinyinUtils.getFirstSpell(remark).startsWith(filterStr)
                        || PinyinUtils.getFirstSpell(remark).toLowerCase().startsWith(filterStr)
                        || PinyinUtils.getFirstSpell(remark).toUpperCase().startsWith(filterStr)
                        || bean.getNailNo().contains(filterStr)
                        ) {
                    filterDateList.add(bean);
                }
            }
        }
        // 排序
        if (filterDateList != null) {
            // Results are ordered by ContactsBean's own compareTo before they replace the adapter
            // data.
            Collections.sort(filterDateList, (lhs, rhs) -> {
                return lhs.compareTo(rhs);
            });

            // 更新列表数据
            mAdapter.setNewData(filterDateList);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_contacts;
    }
}
