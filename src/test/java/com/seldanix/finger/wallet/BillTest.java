/*
 * Seeds bills for a fresh user, two in the current month and one in the previous month, then
 * drives the bill list through its type filter, a bill's detail, the month picker, deleting a row
 * and paging. The same RecyclerView is reused after each change, so each step waits for its item
 * count to settle before the next one runs.
 */
package com.seldanix.finger.wallet;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.wallet.W.add;
import static com.seldanix.finger.wallet.W.dialog;
import static com.seldanix.finger.wallet.W.follow;
import static com.seldanix.finger.wallet.W.now;
import static com.seldanix.finger.wallet.W.open;
import static com.seldanix.finger.wallet.W.row;
import static com.seldanix.finger.wallet.W.shown;
import static com.seldanix.finger.wallet.W.tap;
import static com.seldanix.finger.wallet.W.text;
import static com.seldanix.finger.wallet.W.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.asset.AssetPackageActivity;
import com.seldanix.finger.activity.asset.BillActivity;
import com.seldanix.finger.activity.asset.BillDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;

/** Bills — the month's list, filtered by type and by month, a bill's detail, deleting one. */
@RunWith(AppRunner.class)
public class BillTest {

    /**
     * Builds detail rows from flat triples of column, key and value. The number of arguments must
     * be a multiple of three, or reading the last partial triple throws
     * ArrayIndexOutOfBoundsException. JSONObject(true) keeps the keys in insertion order.
     */
    private static JSONArray detail(String... columnKeyValue) {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < columnKeyValue.length; i += 3) {
            JSONObject row = new JSONObject(true);
            row.put("column", columnKeyValue[i]);
            row.put("key", columnKeyValue[i + 1]);
            row.put("value", columnKeyValue[i + 2]);
            rows.add(row);
        }
        return rows;
    }

    private static RecyclerView list(BillActivity bills, int count) {
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        // Waits for the adapter to hold exactly count rows, and fails the test if it never does.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == count));
        return list;
    }

    @Test
    public void billsAreListedFilteredShownAndDeleted() throws Exception {
        TestUsers me = W.user();
        Calendar lastMonth = Calendar.getInstance();
        // lastMonth becomes the first day of the previous month at the current time of day; for
        // example, on 31 March it becomes 1 February.
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        lastMonth.add(Calendar.MONTH, -1);
        add("bills", me, "userBillId", 11L, "name", "超市购物", "style", 6, "free", 20.0, "addTime", now() - 2);
        add("bills", me, "userBillId", 12L, "name", "余额充值", "style", 2, "free", 100.0, "addTime", now() - 1,
                "rows", detail("payType", "支付方式", "2", "state", "状态", "2", "addTime", "创建时间", String.valueOf(now())));
        // Dividing the milliseconds by 1000 gives seconds. This bill belongs to the previous
        // month, so it is missing from the first list.
        add("bills", me, "userBillId", 13L, "name", "订单退款", "style", 4, "free", 8.0,
                "addTime", lastMonth.getTimeInMillis() / 1000);

        AssetPackageActivity asset = open(AssetPackageActivity.class, null);
        asset.findViewById(R.id.tv_balance).performClick();
        BillActivity bills = follow(asset, BillActivity.class);
        RecyclerView list = list(bills, 2);
        // Newest first: the recharge (style 2) shows +100.00 and the shopping bill (style 6) shows
        // -20.00, while the previous month's refund is absent.
        assertTrue(shown(list), shown(list).matches("余额充值\\|.*\\|\\+100.00\\|删除\\|超市购物\\|.*\\|-20.00\\|删除\\|"));

        bills.findViewById(R.id.tv_cate).performClick();
        RecyclerView types = dialog().findViewById(R.id.recyclerView);
        // Row 2 of the type dialog filters to recharge bills, which leaves only bill 12.
        row(types, 2).performClick();
        assertEquals("充值", text(bills, R.id.tv_cate));
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));

        row(list, 0).findViewById(R.id.root_layout).performClick();
        BillDetailActivity detail = follow(bills, BillDetailActivity.class);
        RecyclerView lines = detail.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 3));
        assertEquals("余额充值", text(detail, R.id.tv_name));
        // The detail shows its codes as labels: payType 2 and state 2 from the seeded rows appear
        // as the two labels asserted here.
        assertTrue(shown(lines), shown(lines).startsWith("支付方式|支付宝|状态|已完成|创建时间|"));

        bills.findViewById(R.id.tv_cate).performClick();
        // Row 0 of the type dialog clears the filter and brings back both current-month bills.
        row(dialog().findViewById(R.id.recyclerView), 0).performClick();
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        bills.findViewById(R.id.tv_time).performClick();
        Dialog pick = dialog();
        NumberPicker year = pick.findViewById(R.id.year);
        int was = year.getValue();
        year.setValue(lastMonth.get(Calendar.YEAR));
        // NumberPicker.setValue does not call the value-change listener, so the test calls it by
        // hand to let the picker react to the new year before the month is set.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, was, year.getValue());
        ((NumberPicker) pick.findViewById(R.id.month)).setValue(lastMonth.get(Calendar.MONTH));
        tap(pick, "完成");
        // The month picker was given the zero-based Calendar month while the label adds one, so
        // February is value 1 and label 2月.
        assertEquals(lastMonth.get(Calendar.YEAR) + "年" + (lastMonth.get(Calendar.MONTH) + 1) + "月", text(bills, R.id.tv_time));
        assertTrue(waitFor(() -> shown(list).startsWith("订单退款|")));
        assertEquals(1, list.getAdapter().getItemCount());

        row(list, 0).findViewById(R.id.deleteView).performClick();
        tap(dialog(), "删除");
        assertTrue(toast("删除成功"));
        StateView state = bills.findViewById(R.id.state_view);
        assertTrue(waitFor(() -> state.getState() == StateView.STATE_EMPTY && "暂无数据".equals(state.getMessage())));
        // The deleted bill stays in the store, flagged removed, rather than being dropped.
        assertTrue(me.rows("bills").stream().anyMatch(b -> b.getIntValue("userBillId") == 13 && b.getBooleanValue("removed")));
    }

    @Test
    public void theNextPageLoadsWhenTheListIsScrolledToItsEnd() throws Exception {
        TestUsers me = W.user();
        for (long id = 1; id <= 20; id++) {
            add("bills", me, "userBillId", id, "name", "超市购物", "style", 6, "free", 1.0, "addTime", now() - id);
        }
        BillActivity bills = open(BillActivity.class, null);
        // Twenty bills are seeded but the first load holds 15; scrolling far past the end must
        // bring in the remaining 5.
        RecyclerView list = list(bills, 15);
        list.scrollBy(0, 100000);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 20));
    }
}
