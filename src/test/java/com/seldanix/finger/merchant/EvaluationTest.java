/*
 * Drives the merchant evaluation screen against the test server. The first test rates merchant 602
 * with four stars, attaches one picture through a faked picker result, submits, then finds the
 * saved comment in the server's mchComments table and on the store's evaluation page. The second
 * test checks that a too-short text and an evaluation tied to a freshly created order are both
 * refused. Each test logs in a new user before opening the screen.
 */
package com.seldanix.finger.merchant;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.merchant.Merch.extras;
import static com.seldanix.finger.merchant.Merch.open;
import static com.seldanix.finger.merchant.Merch.page;
import static com.seldanix.finger.merchant.Merch.row;
import static com.seldanix.finger.merchant.Merch.tap;
import static com.seldanix.finger.merchant.Merch.text;
import static com.seldanix.finger.merchant.Merch.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.merchant.EvaluationMerchantActivity;
import com.seldanix.finger.activity.merchant.MerchantInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;

/** Evaluating a merchant — stars, text and an uploaded photo; it then shows in the store's list. */
@RunWith(AppRunner.class)
public class EvaluationTest {

    /** The app's double-submit guard keeps its last click across tests, on a clock each test restarts. */
    @Before
    public void forgetTheLastClick() throws Exception {
        Merch.freshClicks();
    }

    private static EvaluationMerchantActivity evaluate(String orderNo) {
        // Extras go in as alternating key/value strings for merchant 602 and one unit of a named
        // goods; orderNo is passed as the order id, so null opens an evaluation with no order
        // attached.
        Bundle extras = extras(EvaluationMerchantActivity.EXTRAS_ID, "602",
                EvaluationMerchantActivity.EXTRAS_GOODS_NAME, "咖啡双人下午茶",
                EvaluationMerchantActivity.EXTRAS_GOODS_NUM, "1", EvaluationMerchantActivity.EXTRAS_ORDER_ID, orderNo);
        return open(EvaluationMerchantActivity.class, extras);
    }

    /** A picture the image picker hands back for the screen's request. */
    private static void pick(Activity screen) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(Merch.picture("shop.png"));
        // Takes the intent the screen queued when its add cell was tapped; it must be read after
        // that tap, since each call consumes one queued intent.
        Intent asked = shadowOf(screen).getNextStartedActivity();
        // Answers that request with RESULT_OK and one local picture path in the "result"
        // string-list extra.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
    }

    @Test
    public void anEvaluationWithStarsTextAndPhotoShowsInTheStoresList() throws Exception {
        Merch.user();
        EvaluationMerchantActivity screen = evaluate(null);
        ((RatingBar) screen.findViewById(R.id.rb_merchant)).setRating(4);
        assertEquals("好", text(screen, R.id.tv_result));
        RecyclerView pictures = screen.findViewById(R.id.recyclerView);
        row(pictures, 0).findViewById(R.id.addImageView).performClick();
        pick(screen);
        // One picked picture makes the grid hold two items, the picture beside the add cell.
        assertTrue(waitFor(() -> pictures.getAdapter().getItemCount() == 2));
        ((EditText) screen.findViewById(R.id.et_content)).setText("拿铁很顺滑，环境安静。");
        tap(screen, "提交");
        // Finishing is taken as the sign that the submit went through.
        assertTrue(waitFor(screen::isFinishing));

        JSONObject kept = null;
        for (JSONObject c : Merch.table("mchComments")) {
            // The text is unique to this test, so a match is this submission even on a shared
            // server; with no match, kept stays null and the next line fails.
            if ("拿铁很顺滑，环境安静。".equals(c.getString("content"))) kept = c;
        }
        assertEquals(4, kept.getIntValue("score"));
        // The attached picture must come back with a stored path containing /files/.
        assertTrue(kept.getJSONArray("tbCommentPictureList").getJSONObject(0).getString("imgPath").contains("/files/"));

        MerchantInfoActivity shop = open(MerchantInfoActivity.class, extras(MerchantInfoActivity.EXTRAS_ID, "602"));
        assertTrue(waitFor(() -> "街角咖啡".equals(text(shop, R.id.tv_merchant_name))));
        View evaluations = page(shop.findViewById(R.id.viewPager), 2).getView();
        String shown = Merch.rows(evaluations.findViewById(R.id.recyclerView), 1);
        assertTrue(shown, shown.contains("拿铁很顺滑，环境安静。"));
    }

    @Test
    public void aShortTextOrAnOrderNotYetUsedIsRefused() throws Exception {
        TestUsers me = Merch.user();
        EvaluationMerchantActivity screen = evaluate(null);
        ((EditText) screen.findViewById(R.id.et_content)).setText("还行");
        tap(screen, "提交");
        // The two-character text is below the six-character minimum the toast names.
        assertTrue(toast("评价内容至少输入6个字符"));

        // Creates an order for coupon 703 through the server as this same user and takes its order
        // number; it is never paid in this test.
        String unpaid = me.call("user/createTcouponOrder", "couponType=1&couponId=703&totalAmount=68").getString("data");
        EvaluationMerchantActivity early = evaluate(unpaid);
        ((EditText) early.findViewById(R.id.et_content)).setText("还没用过就来评价了");
        tap(early, "提交");
        assertTrue(toast("评价失败，请重试"));
        // A refused evaluation leaves the screen open for another try.
        assertTrue(!early.isFinishing());
    }
}
