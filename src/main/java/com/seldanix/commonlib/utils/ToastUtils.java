/*
 * Shows toast messages centered on the screen, as plain text or as a dark rounded card with an
 * icon above the text. toastMessage moves the work to the main thread. There, show cancels the
 * toast kept from the previous call, shows the new one and keeps it in sToast instead. sToast is
 * read and written only inside show, which only ever runs on the main thread, so the
 * cancel-then-replace sequence needs no locking.
 */
package com.seldanix.commonlib.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seldanix.commonlib.BaseApplication;

/**
 * Description：全局 Toast。后一条会取消还在显示的前一条。
 */
public class ToastUtils {

    private static Toast sToast;
    /**
     * Bound to the main looper so that posts from worker threads run on the UI thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows msg in the middle of the screen. A non-zero icon is a drawable resource drawn above
     * the text (0, which is also Toast.LENGTH_SHORT, means text only). Callable from any thread.
     */
    public static void toastMessage(int icon, String msg) {
        // When the caller is already on the main thread the toast is shown at once, without
        // waiting in the message queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(icon, msg);
        } else {
            sMainHandler.post(() -> show(icon, msg));
        }
    }

    private static void show(int icon, String msg) {
        Context context = BaseApplication.getApplication();
        // When BaseApplication returns no application, the message only goes to the log and
        // nothing is shown.
        if (context == null) {
            ZLoger.e("toast " + msg);
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // With icon 0 the system's default text view is kept.
        if (icon != 0) {
            toast.setView(createView(context, icon, msg));
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        sToast = toast;
    }

    private static LinearLayout createView(Context context, int icon, String msg) {
        // 16 dp padding and an 8 dp corner radius are converted to pixels for the screen density;
        // the background is black at alpha CC, about 80% opacity.
        int padding = SizeUtils.dp2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(SizeUtils.dp2px(context, 8));
        layout.setBackground(background);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(icon);
        layout.addView(imageView);

        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setPadding(0, SizeUtils.dp2px(context, 8), 0, 0);
        layout.addView(textView);
        return layout;
    }
}
