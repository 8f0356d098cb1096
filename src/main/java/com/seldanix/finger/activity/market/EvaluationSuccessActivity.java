/*
 * Confirmation screen shown after a review, with a title bar and a right-hand text button that
 * closes it.
 */
package com.seldanix.finger.activity.market;

import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.finger.R;
import com.seldanix.finger.databinding.ActivityEvaluationSuccessBinding;

/**
 * 评价成功界面
 */
public class EvaluationSuccessActivity extends BaseDatabingActivity<ActivityEvaluationSuccessBinding> {
    @Override
    protected void init() {

        initTitleBar("评价成功", "#FF258D", "", true);
        // The "完成" (done) button closes this screen through finishActivity.
        addRightTextView("完成", v -> finishActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_success;
    }

    @Override
    protected void setListeners() {

    }
}
