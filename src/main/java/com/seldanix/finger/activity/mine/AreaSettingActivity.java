/*
 * Builds a region-setting screen with a location input, a location label and a list backed by
 * AreaAdapter. setListeners attaches no listeners.
 */
package com.seldanix.finger.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.mine.AreaAdapter;

import java.util.Arrays;

/**
 * describe 地区设置
 */

public class AreaSettingActivity extends BaseActivity {
    private EditText mLocationEdit;
    private TextView mLocationTextView;
    private RecyclerView mRecyclerView;
    private AreaAdapter mAdapter;
    @Override
    protected void init() {
        initTitleBar("设置地区",true);
        mLocationEdit = findView(R.id.et_location);
        mLocationTextView = findView(R.id.tv_location);
        mRecyclerView = findView(R.id.recyclerView);
        // LinearLayoutManager lays the rows out in one vertical column.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AreaAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The list is filled with six empty strings, so the adapter binds six rows that carry no
        // text from this data.
        mAdapter.addData(Arrays.asList("","","","","",""));


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_setting;
    }

    @Override
    protected void setListeners() {

    }
}
