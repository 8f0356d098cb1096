/*
 * Runs a countdown on a TextView, disabling it and showing the remaining seconds on each tick,
 * then re-enabling it and restoring the request-code label when the timer finishes.
 */
package com.seldanix.finger.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCountDown extends CountDownTimer {

    private TextView mTimeTextView;

    public TimeCountDown(long millisInFuture, long countDownInterval, TextView timeTextView) {
        super(millisInFuture, countDownInterval);
        mTimeTextView = timeTextView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTimeTextView.setEnabled(false);
        // Integer division truncates, so 59999 ms shows 59.
        long second = millisUntilFinished / 1000;
        mTimeTextView.setText(second + "秒后再次获取");
    }

    @Override
    public void onFinish() {
        mTimeTextView.setEnabled(true);
        mTimeTextView.setText("获取验证码");
    }
}
