/*
 * Bottom sheet that lets the user pick a year, month, day, hour and minute on wheels and hands the
 * chosen Date to a SelectDate callback. onCreateView inflates the layout and builds the WheelTime,
 * then calls initTimePicker, setRangDate and setTime in that order, because initTimePicker is what
 * creates the calendars the other two read. setUiBeforShow wires the two buttons to views found in
 * onCreateView. The confirm button reads the wheel text back through WheelTime.dateFormat, passes
 * the result to the callback and dismisses.
 */
package com.seldanix.finger.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.seldanix.finger.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//时间选择弹窗
public class ActivityDatePickDialog extends BottomBaseDialog<ActivityDatePickDialog> {
    private TextView mCancelTextView;
    private TextView mCompleteTextView;
    private SelectDate mSelectDate;
    /**
     * Wheel widget built in onCreateView; every later step in this class goes through it, so none
     * of them may run before onCreateView.
     */
    private WheelTime pvTime;
    /**
     * Read by initTimePicker as yyyy-MM-dd text for the initial selection; when it does not parse,
     * selectedDate keeps the current moment.
     */
    private String time;
    /**
     * startDate and selectedDate1 are the lower and upper bounds given to setRangDate;
     * selectedDate is the initial wheel position read by setTime.
     */
    private Calendar startDate;
    private Calendar selectedDate;
    private Calendar selectedDate1;
    /**
     * Six flags for WheelTime, in the same order as the six labels set in onCreateView: year,
     * month, day, hour, minute, second.
     */
    boolean[] typeMonth;


    public ActivityDatePickDialog(Context context, SelectDate selectDate) {
        super(context);
        this.mSelectDate = selectDate;
        typeMonth = new boolean[]{true, true, true, true, true, false}; //默认显示年月日 时分

    }

    public interface SelectDate {
        public void selectedDate(Date date);
    }



    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_bill_date_pick, null);
        mCancelTextView = (TextView) inflate.findViewById(R.id.cancel_textView);
        mCompleteTextView = (TextView) inflate.findViewById(R.id.complete_textView);
        pvTime = new WheelTime(inflate, typeMonth, 17, 20);
        // Must run before setRangDate and setTime, which read the calendars it creates.
        initTimePicker();
        pvTime.setRangDate(startDate, selectedDate1);
        setTime();
        pvTime.setLabels("年", "月", "日", "时", "分", "");
        pvTime.setDividerColor(Color.DKGRAY);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mCancelTextView.setOnClickListener(v -> dismiss());
        mCompleteTextView.setOnClickListener(v -> {
            try {
                // The wheel's current text is parsed with WheelTime's shared format; if anything
                // throws, the catch swallows it, the callback is not called and the dialog stays
                // open.
                Date date = WheelTime.dateFormat.parse(pvTime.getTime());
                if (mSelectDate != null) {
                    mSelectDate.selectedDate(date);
                }
                // Dismisses even when no callback was given.
                dismiss();
            } catch (Exception ignored) {

            }
        });
    }

    private void setTime() {
        int year, month, day, hours, minute, seconds;
        Calendar calendar = Calendar.getInstance();
        // After initTimePicker has run, selectedDate is set, so the else branch supplies the
        // starting values.
        if (selectedDate == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hours = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            seconds = calendar.get(Calendar.SECOND);
        } else {
            year = selectedDate.get(Calendar.YEAR);
            month = selectedDate.get(Calendar.MONTH);
            day = selectedDate.get(Calendar.DAY_OF_MONTH);
            hours = selectedDate.get(Calendar.HOUR_OF_DAY);
            minute = selectedDate.get(Calendar.MINUTE);
            seconds = selectedDate.get(Calendar.SECOND);
        }

        //月份会从0-11
        pvTime.setPicker(year, month, day, hours, minute, seconds);

    }


    /**
     * Range: the lower bound is January 1 of the current year and the upper bound is January 1 of
     * the fixed year set on selectedDate1. For example, when the dialog is opened in year Y, the
     * earliest selectable day is January 1 of Y.
     */
    private void initTimePicker() {
        selectedDate1 = Calendar.getInstance();
        startDate = Calendar.getInstance();
        selectedDate = Calendar.getInstance();
        int year;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            selectedDate.setTime(format.parse(time));
        } catch (Exception ignored) {

        }
        // Read before selectedDate1 is moved two lines below, so year is still the current year.
        year = selectedDate1.get(Calendar.YEAR);
        startDate.set(year, 0, 1);
        selectedDate1.set(2100, 0, 1);


    }

    /**
     * Formats date with a new SimpleDateFormat built from pattern s on each call.
     */
    private String getTime(Date date, String s) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat(s);
        return format.format(date);
    }

}
