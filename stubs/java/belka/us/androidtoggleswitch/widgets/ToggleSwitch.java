// Stand-in for the belka Android-Toggle-Switch ToggleSwitch: two labelled buttons, one checked, changes reported.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldanix.finger.R;

public class ToggleSwitch extends LinearLayout {
    /**
     * Colours are fixed and only the left and right labels are read in this stub; the library also
     * takes colours, a centre label and a width from attributes such as activeBgColor,
     * textToggleCenter and toggleWidth.
     */
    private static final int CHECKED_BG = Color.parseColor("#ED495B");
    private static final int UNCHECKED_BG = Color.parseColor("#EEEEEE");
    private static final int UNCHECKED_TEXT = Color.parseColor("#666666");

    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChangeListener(int position, boolean isChecked);
    }

    private int mChecked = -1;
    private OnToggleSwitchChangeListener mListener;

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleSwitch);
        String[] labels = {a.getString(R.styleable.ToggleSwitch_textToggleLeft),
                a.getString(R.styleable.ToggleSwitch_textToggleRight)};
        a.recycle();
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.length; i++) {
            TextView button = new TextView(context);
            button.setText(labels[i]);
            button.setGravity(Gravity.CENTER);
            button.setPadding(pad, pad / 2, pad, pad / 2);
            final int position = i;
            button.setOnClickListener(v -> setCheckedTogglePosition(position));
            addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showChecked();
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        mListener = listener;
    }

    public void setCheckedTogglePosition(int position) {
        if (position == mChecked) {
            return;
        }
        mChecked = position;
        showChecked();
        if (mListener != null) {
            mListener.onToggleSwitchChangeListener(position, true);
        }
    }

    private void showChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView button = (TextView) getChildAt(i);
            button.setBackgroundColor(i == mChecked ? CHECKED_BG : UNCHECKED_BG);
            button.setTextColor(i == mChecked ? Color.WHITE : UNCHECKED_TEXT);
        }
    }
}
