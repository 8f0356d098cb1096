/*
 * Bottom sheet for choosing a year and month on wheels, following the same flow as the other date
 * dialogs. onCreateView builds the WheelTime, initTimePicker fills the bound calendars,
 * setRangDate limits the wheels and setTime positions them, in that order. The range runs from
 * January 1 of the previous year up to the moment the dialog is built. Confirm parses the wheel
 * text with WheelTime.dateFormat and passes the Date to the SelectDate callback before dismissing.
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
public class BillDatePickDialog extends BottomBaseDialog<BillDatePickDialog> {
    private TextView mCancelTextView;
    private TextView mCompleteTextView;
    private SelectDate mSelectDate;
    private WheelTime pvTime;
    /**
     * Parsed by initTimePicker as yyyy-MM-dd to give the starting selection; on failure the
     * current moment is used.
     */
    private String time;
    private Calendar startDate;
    private Calendar selectedDate;
    private Calendar selectedDate1;
    /**
     * Six flags matching the six label positions in onCreateView; only year and month are switched
     * on.
     */
    boolean[] typeMonth;


    public BillDatePickDialog(Context context, SelectDate selectDate) {
        super(context);
        this.mSelectDate = selectDate;
        typeMonth = new boolean[]{true, true, false, false, false, false}; //只显示年月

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
        // Must come before setRangDate and setTime, since both read calendars created here.
        initTimePicker();
        pvTime.setRangDate(startDate, selectedDate1);
        setTime();
        pvTime.setLabels("年", "月", "日", "", "", "");
        pvTime.setDividerColor(Color.DKGRAY);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mCancelTextView.setOnClickListener(v -> dismiss());
        mCompleteTextView.setOnClickListener(v -> {
            try {
                // A parse failure is swallowed by the catch: no callback, no dismiss.
                Date date = WheelTime.dateFormat.parse(pvTime.getTime());
                if (mSelectDate != null) {
                    mSelectDate.selectedDate(date);
                }
                dismiss();
            } catch (Exception ignored) {

            }
        });
    }

    private void setTime() {
        int year, month, day, hours, minute, seconds;
        Calendar calendar = Calendar.getInstance();
        // selectedDate is created by initTimePicker before this runs, so the else branch gives the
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
     * selectedDate1 is never moved here, so the upper bound is the current moment. startDate is
     * January 1 of the year before: built in year Y, the wheels span January of Y-1 through the
     * current month of Y.
     */
    private void initTimePicker() {
        selectedDate1 = Calendar.getInstance();
        startDate = Calendar.getInstance();
        selectedDate = Calendar.getInstance();
        int year;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // If time does not parse, the exception is ignored and selectedDate stays at the
            // current moment, which setTime then shows.
            selectedDate.setTime(format.parse(time));
        } catch (Exception ignored) {

        }
        year = selectedDate1.get(Calendar.YEAR);
        startDate.set(year - 1, 0, 1);


    }

    /**
     * Formats date with a fresh SimpleDateFormat for pattern s.
     */
    private String getTime(Date date, String s) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat(s);
        return format.format(date);
    }

}
