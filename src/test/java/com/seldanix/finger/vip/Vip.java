package com.seldanix.finger.vip;

import com.seldanix.finger.Ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seldanix.commonlib.widget.arcmenu.SectorMenuButton;
import com.seldanix.commonlib.widget.bottomTab.BottomTabIndicator;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;

import static org.junit.Assert.assertEquals;

/** What the VIP and Unicom tests share: the bottom tabs and the arc menu of their home screens. */
public final class Vip extends Ui {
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
        layout(list);
        return list;
    }

    /** The row at position, scrolled to (rows of a horizontal list fill its width). */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        return Ui.row(list, position);
    }

    /** The text of the view under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the arc menu with its main button, then taps its button number index. */
    public static void tapArc(Activity home, int index) throws Exception {
        tapArc((SectorMenuButton) home.findViewById(R.id.btn_arc_menu), index);
    }
}
