package com.seldanix.finger.order;

import com.seldanix.finger.Ui;

import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.OrderApi;

/** What the order and market tests share beyond Ui: pager pages, lists, texts under a view, orders. */
public final class Screens extends Ui {
    private Screens() {
    }

    /** The view of the pager's page, shown. */
    public static View page(Activity a, int id, int position) {
        ViewPager pager = a.findViewById(id);
        pager.setCurrentItem(position);
        waitFor(() -> true);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** Waits until the list under root holds that many rows and gives it. */
    public static RecyclerView list(View root, int rows) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        assertEquals(rows, list.getAdapter().getItemCount());
        layout(list);
        return list;
    }

    /**
     * Lets more than the pay button's one-second guard against repeated taps go by (the guard's
     * last tap is a static that outlives a test, while each test's clock starts anew).
     */
    public static void later() throws Exception {
        freshClicks();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * A coupon order of the user for count of the seeded hot-pot set, bought as the coupon
     * screens do; the status given (1 unpaid, 2 paid, 7 cancelled ...) as the server would hold it.
     */
    public static JSONObject couponOrder(TestUsers user, int count, int status) throws Exception {
        JSONObject coupon = (JSONObject) AppRunner.store().table("coupons").get(0).clone();
        coupon.put("rule", "每桌限用一张");
        coupon.put("tips", "请提前预约");
        JSONObject order = OrderApi.addCouponOrder(AppRunner.store(), user.record(), coupon, 2, count,
                128.0 * count);
        order.put("status", status);
        return order;
    }

    /** The payments the server recorded for the order. */
    public static List<JSONObject> payments(String orderNo) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : AppRunner.store().table("payments")) {
            if (orderNo.equals(p.getString("orderNo"))) list.add(p);
        }
        return list;
    }
}
