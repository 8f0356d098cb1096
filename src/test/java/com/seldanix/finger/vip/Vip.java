package com.seldanix.finger.vip;

import android.app.Activity;
import android.graphics.PointF;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.seldanix.commonlib.widget.arcmenu.SectorMenuButton;
import com.seldanix.commonlib.widget.bottomTab.BottomTabIndicator;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** What the VIP and Unicom tests share: the bottom tabs and the arc menu of their home screens. */
public final class Vip {
    private Vip() {
    }

    /** Taps the bottom tab and gives the view of the page it shows. */
    public static View tab(Activity home, int position) {
        home.<BottomTabIndicator>findViewById(R.id.tabIndicator).getTabView(position).performClick();
        AppRunner.waitFor(() -> true);
        ViewPager pager = home.findViewById(R.id.viewPager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** Waits until the list holds that many rows, lays it out and gives it. */
    public static RecyclerView rows(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        AppRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        assertEquals(count, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** The row at position, scrolled to (rows of a horizontal list fill its width). */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The text of the view under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the arc menu with its main button, then taps its button number index. */
    public static void tapArc(Activity home, int index) throws Exception {
        SectorMenuButton menu = home.findViewById(R.id.btn_arc_menu);
        touch(menu, point(menu, "mainCenter"));
        AppRunner.waitFor(() -> true);
        touch(menu, point(menu, "subCenter", index));
        AppRunner.waitFor(() -> true);
    }

    private static PointF point(SectorMenuButton menu, String name, Object... index) throws Exception {
        Method m = index.length == 0 ? SectorMenuButton.class.getDeclaredMethod(name)
                : SectorMenuButton.class.getDeclaredMethod(name, int.class, float.class);
        m.setAccessible(true);
        return (PointF) (index.length == 0 ? m.invoke(menu) : m.invoke(menu, index[0], 1f));
    }

    private static void touch(View view, PointF p) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
    }
}
