/*
 * Bottom sheet for choosing a year, month and day of birth on unlabelled wheels. The choice is
 * limited to January 1 a hundred years back through the moment the sheet is built. onCreateView
 * creates the WheelTime, then initTimePicker fills the bounds before setRangDate and setTime use
 * them. The wheels always start at the fixed values in setTime, not at selectedDate. Confirm
 * parses the wheel text through WheelTime.dateFormat and passes the Date to SelectDate.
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

//出生年时间选择弹窗
public class BirthdayPickDialog extends BottomBaseDialog<BirthdayPickDialog> {
    private TextView mCancelTextView;
    private TextView mCompleteTextView;
    private SelectDate mSelectDate;
    private WheelTime pvTime;
    private String time;
    private Calendar startDate;
    private Calendar selectedDate;
    private Calendar selectedDate1;
    /**
     * Six flags in year, month, day, hour, minute, second order; only the first three are on.
     */
    boolean[] typeMonth;


    public BirthdayPickDialog(Context context, SelectDate selectDate) {
        super(context);
        this.mSelectDate = selectDate;
        typeMonth = new boolean[]{true, true, true, false, false, false}; //显示年月日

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
        // Runs before setRangDate, which needs the startDate and selectedDate1 it creates.
        initTimePicker();
        pvTime.setRangDate(startDate, selectedDate1);
        setTime();
        // All six labels are empty, so the wheels show bare numbers.
        pvTime.setLabels("", "", "", "", "", "");
        pvTime.setDividerColor(Color.DKGRAY);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mCancelTextView.setOnClickListener(v -> dismiss());
        mCompleteTextView.setOnClickListener(v -> {
            try {
                // On a parse error the exception is swallowed and the callback is not called.
                Date date = WheelTime.dateFormat.parse(pvTime.getTime());
                if (mSelectDate != null) {
                    mSelectDate.selectedDate(date);
                }
            } catch (Exception ignored) {

            }
        });
    }

    /**
     * Ignores selectedDate and time. Month 0 is January, so the literals put the wheels on January
     * 1 of the coded year at midnight.
     */
    private void setTime() {
        //月份会从0-11
        pvTime.setPicker(1990, 0, 1, 0, 0, 0);

    }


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
        year = selectedDate1.get(Calendar.YEAR);
        // Built in year Y, the earliest selectable day is January 1 of Y-100; selectedDate1 stays
        // at the current moment as the upper bound.
        startDate.set(year - 100, 0, 1);


    }

    /**
     * Formats date with a new SimpleDateFormat for pattern s.
     */
    private String getTime(Date date, String s) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat(s);
        return format.format(date);
    }

}
