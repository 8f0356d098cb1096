/*
 * Lists five fixed common questions. Tapping one opens a web page whose title is the question text
 * and whose URL is QUESTION_URL followed by the item's 1-based position.
 */
package com.seldanix.finger.activity.asset;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.seldanix.commonlib.base.BaseDataBingdingAdapter;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.webview.ProtocolWebViewActivity;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.databinding.ActivityCommonProblemBinding;

import java.util.Arrays;
import java.util.List;

/**
 * -------------------------------------------------------
 * @description : 常见问题
 * -------------------------------------------------------
 */
public class CommonProblemActivity extends BaseDatabingActivity<ActivityCommonProblemBinding> {

    private BaseDataBingdingAdapter mAdapter;

    /**
     * The order here is significant: each question's index picks its page, so reordering or
     * inserting entries changes which page every question opens.
     */
    private List<String> mList = Arrays.asList("如何删除账单？",
            "如何查看已删除的账单？",
            "指甲支付显示支付成功，但商家显示未支付？",
            "账单中的收入和支出是怎么计算的？",
            "如何查询退款记录？");

    @Override
    protected void init() {
        initTitleBar("常见问题", true);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseDataBingdingAdapter<>(R.layout.item_common_problem, 1);
        mViewBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.addData(mList);
    }

    @Override
    protected void setListeners() {
        // Uses mAdapter, so init must already have created it.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("extras.title", (String) adapter.getItem(position));
            // Position is 0-based, hence the +1; tapping the third question (position 2) opens
            // QUESTION_URL + "3".
            bundle.putString("extras.url", Constants.QUESTION_URL + (position + 1));
            jumpActivity(ProtocolWebViewActivity.class, bundle);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_problem;
    }
}
