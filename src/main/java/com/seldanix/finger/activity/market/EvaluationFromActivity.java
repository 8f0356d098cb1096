/*
 * Screen for writing a review, whose submit button only moves on to the review-success screen.
 */
package com.seldanix.finger.activity.market;

import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.finger.R;
import com.seldanix.finger.databinding.ActivityEvaluationFormBinding;

/**
 * 发表评价界面
 */
public class EvaluationFromActivity extends BaseDatabingActivity<ActivityEvaluationFormBinding> {
    @Override
    protected void init() {
        initTitleBar("发表评价", "#FF258D", "", true);

    }

    @Override
    protected void setListeners() {
        // No form content is read or passed along; jumpActivity receives just the target class.
        mViewBinding.btnSubmit.setOnClickListener(v->jumpActivity(EvaluationSuccessActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_form;
    }

}
