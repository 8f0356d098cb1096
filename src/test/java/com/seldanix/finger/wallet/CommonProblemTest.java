/*
 * Opens the question list from the first icon in the bill screen's title bar and checks its five
 * entries. It then taps one entry and checks the web page intent that this starts.
 */
package com.seldanix.finger.wallet;

import static com.seldanix.finger.wallet.W.follow;
import static com.seldanix.finger.wallet.W.open;
import static com.seldanix.finger.wallet.W.row;
import static com.seldanix.finger.wallet.W.shown;
import static com.seldanix.finger.wallet.W.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.asset.BillActivity;
import com.seldanix.finger.activity.asset.CommonProblemActivity;
import com.seldanix.finger.activity.webview.ProtocolWebViewActivity;
import com.seldanix.finger.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Common problems, reached from the bills' menu, each opening its page. */
@RunWith(AppRunner.class)
public class CommonProblemTest {

    @Test
    public void aQuestionOpensItsPage() throws Exception {
        W.user();
        BillActivity bills = open(BillActivity.class, null);
        ((ViewGroup) bills.findViewById(R.id.vg_right)).getChildAt(0).performClick();
        CommonProblemActivity problems = follow(bills, CommonProblemActivity.class);
        RecyclerView list = problems.findViewById(R.id.recyclerView);
        // The count is read at once, without waiting, so the five entries must already be filled
        // when the screen is created.
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(shown(list), shown(list).startsWith("如何删除账单？|如何查看已删除的账单？|"));

        row(list, 2).performClick();
        Intent page = started(problems, ProtocolWebViewActivity.class);
        // Row 2 is the third question, and its URL ends in 3, so here row index 2 gives page 3.
        assertEquals("指甲支付显示支付成功，但商家显示未支付？", page.getStringExtra("extras.title"));
        assertEquals(Constants.QUESTION_URL + "3", page.getStringExtra("extras.url"));
    }
}
