/*
 * Shows a result screen whose title, text colour, icon and message all come from the intent
 * extras. The "完成" button posts an OrderEvaluationBus event and closes the screen.
 */
package com.seldanix.finger.activity.comm;

import android.graphics.Color;

import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.bus.OrderEvaluationBus;
import com.seldanix.finger.databinding.ActivitySuccessBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * 操作成功的界面
 */

public class SuccessActivity extends BaseDatabingActivity<ActivitySuccessBinding> {

    /**
     * Keys callers use to fill the screen: the colour is a string, the icon a drawable resource
     * id, and the result and message are plain strings.
     */
    public static final String EXTRAS_COLOR="extras.color";
    public static final String EXTRAS_ICON="extras.icon";
    public static final String EXTRAS_RESULT="extras.result";
    public static final String EXTRAS_MSG="extras.msg";

    @Override
    protected void init() {
        String color = getIntent().getExtras().getString(EXTRAS_COLOR);
        String result = getIntent().getExtras().getString(EXTRAS_RESULT);
        initTitleBar(result,color,"",false);
        mViewBinding.ivResult.setImageResource(getIntent().getExtras().getInt(EXTRAS_ICON));
        mViewBinding.tvResult.setText(result+"!");
        // Color.parseColor throws IllegalArgumentException if the colour extra is missing or not a
        // valid colour string.
        mViewBinding.tvResult.setTextColor(Color.parseColor(color));
        mViewBinding.tvName.setText(getIntent().getExtras().getString(EXTRAS_MSG));
    }

    @Override
    protected void setListeners() {

        addRightTextView("完成",view->{
            // The event is posted before finishing, so subscribers are notified even though this
            // screen closes right after.
            EventBus.getDefault().post(new OrderEvaluationBus());
            finishActivity();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success;
    }
}
