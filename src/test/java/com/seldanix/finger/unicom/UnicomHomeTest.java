/*
 * Checks the Unicom home: its first tab shows the current city and a list of seven cards, each
 * card opening the web screen with its own address and title. The test waits for the location
 * helper to have a city before opening the home, so the city label is set when the page is built.
 * The arc menu test checks where three of its buttons lead: one only toasts, the other two open
 * the VIP home and the main home.
 */
package com.seldanix.finger.unicom;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.vip.Vip.row;
import static com.seldanix.finger.vip.Vip.rows;
import static com.seldanix.finger.vip.Vip.tab;
import static com.seldanix.finger.vip.Vip.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.ZjApp;
import com.seldanix.finger.activity.main.MainActivity;
import com.seldanix.finger.activity.unicom.UnicomHomeActivity;
import com.seldanix.finger.activity.vip.VipMainActivity;
import com.seldanix.finger.activity.webview.WebViewActivity;
import com.seldanix.finger.config.UrlConfig;
import com.seldanix.finger.order.Screens;
import com.seldanix.finger.vip.Vip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The card list under the current city; each card hands its page to the web screen. */
@RunWith(AppRunner.class)
public class UnicomHomeTest {

    @Test
    public void eachCardOpensItsPageUnderTheCurrentCity() throws Exception {
        TestUsers.register().logIn();
        // The location label is filled when the home opens; waiting for a city first keeps it from
        // showing nothing.
        assertTrue(waitFor(() -> ZjApp.getInstance().getBdLocationHelper().getCityName() != null));
        UnicomHomeActivity home = Screens.open(UnicomHomeActivity.class, null);
        View page = tab(home, 0);
        assertEquals("(当前位置:长沙市)", text(page, R.id.tv_location));
        // The addresses are listed in the order of the cards; card i must open urls[i].
        String[] urls = {UrlConfig.DW_ONLINE_URL, UrlConfig.AL_ONLINE_URL, UrlConfig.DD_ONLINE_URL, UrlConfig.TSK_ONLINE_URL,
                UrlConfig.DW5_ONLINE_URL, UrlConfig.DDWk_ONLINE_URL, UrlConfig.ZTWK_ONLINE_URL};
        RecyclerView cards = rows(page, R.id.recyclerView, urls.length);
        for (int i = 0; i < urls.length; i++) {
            View card = row(cards, i);
            String title = text(card, R.id.tv);
            card.performClick();
            // getNextStartedActivity takes the intent out of the queue, so each pass reads the one
            // its own card started.
            Intent web = shadowOf(home).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(urls[i], web.getStringExtra("extras.url"));
            // The title sent to the web screen is whatever the card shows, read before the tap.
            assertEquals(title, web.getStringExtra("extras.title"));
        }
        assertEquals("指甲中铁王卡(免费上门办理）", text(row(cards, 6), R.id.tv));
    }

    @Test
    public void theArcMenuLeadsToTheOtherHomes() throws Exception {
        TestUsers.register().logIn();
        UnicomHomeActivity home = Screens.open(UnicomHomeActivity.class, null);
        Vip.tapArc(home, 2);
        // Button 2 starts nothing and only toasts; on this home button 4 leads to the VIP home and
        // 3 to the main home.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        Vip.tapArc(home, 4);
        assertEquals(VipMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Vip.tapArc(home, 3);
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
