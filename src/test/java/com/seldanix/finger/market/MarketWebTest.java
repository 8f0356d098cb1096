/*
 * Opens the market web screen with a URL extra and reads the address its embedded WebView last
 * loaded. For a logged-in user, the token is appended to both the market URL and the market order
 * URL. With no log-in, the screen starts the log-in activity and finishes.
 */
package com.seldanix.finger.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.webview.MarketWebViewActivity;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.order.Screens;
import com.seldanix.finger.utils.ZjUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The market opens with the user's token in its address; without a log-in, the log-in screen. */
@RunWith(AppRunner.class)
public class MarketWebTest {

    private static MarketWebViewActivity market(String url) {
        Bundle extras = new Bundle();
        extras.putString(MarketWebViewActivity.EXTRAS_URL, url);
        return Screens.open(MarketWebViewActivity.class, extras);
    }

    /**
     * The web_view container holds the WebView as its first child; the shadow reports the last URL
     * loaded into it.
     */
    private static String loaded(MarketWebViewActivity market) {
        ViewGroup x5 = market.findViewById(R.id.web_view);
        return shadowOf((WebView) x5.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void theMarketAndItsOrdersOpenWithTheUsersToken() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        // The expected address is the extra followed directly by the token, with no separator in
        // between.
        assertEquals(Constants.MARKET_URL + me.token, loaded(market(Constants.MARKET_URL)));
        assertEquals(ZjUtils.getMarketOrderUrl(201) + me.token, loaded(market(ZjUtils.getMarketOrderUrl(201))));
    }

    @Test
    public void withoutALogInTheLogInScreenOpensInstead() {
        // No user logs in during this test, so the screen redirects instead of loading a page.
        MarketWebViewActivity market = market(Constants.MARKET_URL);
        assertEquals("com.seldanix.finger.activity.main.LoginActivity",
                shadowOf(market).getNextStartedActivity().getComponent().getClassName());
        assertTrue(market.isFinishing());
    }
}
