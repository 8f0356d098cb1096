/*
 * Tests the web page screen under Robolectric through Robolectric's shadow of its WebView. page()
 * opens the screen with the extras the card lists pass. web() takes the WebView as the first child
 * of the web_view container. Through the shadow, the tests read the loaded address and get the
 * page and chrome clients and the "zjApp" interface. They then call those objects directly as the
 * page would.
 */
package com.seldanix.finger.web;

import static com.seldanix.finger.order.Screens.started;
import static com.seldanix.finger.order.Screens.text;
import static com.seldanix.finger.order.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.discount.StorePayActivity;
import com.seldanix.finger.activity.webview.WebViewActivity;
import com.seldanix.finger.order.Screens;
import com.seldanix.finger.utils.WebViewAgent;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** The web page screen opens the address it is given under its title, and serves the page's file chooser and calls. */
@RunWith(AppRunner.class)
public class WebPageTest {
    /**
     * The tests compare the first load to this exact string.
     */
    private static final String CARD = "https://m.10010.com/scaffold-show/Ali-card?channel=9999";

    /** The screen as the card lists open it: address, title and title-bar colour. */
    private static WebViewActivity page() {
        Bundle extras = new Bundle();
        extras.putString(WebViewActivity.EXTRAS_URL, CARD);
        extras.putString(WebViewActivity.EXTRAS_TITLE, "阿里宝卡");
        // Given without alpha, so the toolbar colour checked later is its opaque form 0xFFEB3333.
        extras.putString(WebViewActivity.EXTRAS_COLOR, "#EB3333");
        return Screens.open(WebViewActivity.class, extras);
    }

    private static WebView web(WebViewActivity page) {
        // The WebView is child 0 of the web_view container, not the container itself.
        return (WebView) ((ViewGroup) page.findViewById(R.id.web_view)).getChildAt(0);
    }

    @Test
    public void theGivenAddressOpensUnderItsTitleAndLinksStayInTheScreen() {
        WebViewActivity page = page();
        assertEquals(CARD, shadowOf(web(page)).getLastLoadedUrl());
        assertEquals("阿里宝卡", text(page, R.id.tv_title));
        assertEquals(0xFFEB3333, ((ColorDrawable) page.findViewById(R.id.toolbar).getBackground()).getColor());
        assertTrue(web(page).getSettings().getJavaScriptEnabled());

        String next = "https://m.10010.com/scaffold-show/Ali-card/step2";
        // True means the screen's client took the link and loaded it in the same WebView, which
        // the last loaded address confirms.
        assertTrue(shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), next));
        assertEquals(next, shadowOf(web(page)).getLastLoadedUrl());
    }

    @Test
    public void thePagesFileChooserGetsThePickedPictureOrNothing() {
        WebViewActivity page = page();
        // Holder arrays let the callback lambda report whether it was called and with what.
        Uri[][] got = new Uri[1][];
        boolean[] answered = new boolean[1];
        // Opens the chooser as the page would, with a callback that records the answer and no
        // chooser parameters.
        shadowOf(web(page)).getWebChromeClient().onShowFileChooser(web(page), v -> {
            answered[0] = true;
            got[0] = v;
        }, null);
        // The chooser is served by the image picker screen.
        Intent picker = started(page, com.yuyh.library.imgsel.ui.ISListActivity.class);
        // Only the path string is compared, so no file is written.
        String path = new File(page.getCacheDir(), "card.png").getAbsolutePath();
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(path))));
        // The picker's path comes back to the page as a file Uri.
        assertEquals(Uri.fromFile(new File(path)), got[0][0]);

        // Reset so the second round proves the cancel path answers too.
        answered[0] = false;
        shadowOf(web(page)).getWebChromeClient().onShowFileChooser(web(page), v -> {
            answered[0] = true;
            got[0] = v;
        }, null);
        picker = started(page, com.yuyh.library.imgsel.ui.ISListActivity.class);
        // A cancelled picker with no data must still answer the page's callback, with null, as
        // WebView expects for a cancelled chooser.
        shadowOf(page).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertTrue(answered[0]);
        assertNull(got[0]);
    }

    @Test
    public void thePageCallsTheAppToPayAStoreShowAMapOrClose() {
        WebViewActivity page = page();
        // The screen registers its WebViewAgent under the name "zjApp".
        WebViewAgent app = (WebViewAgent) shadowOf(web(page)).getJavascriptInterface("zjApp");
        assertNotNull(app);
        // Store id and name go to the store pay screen unchanged.
        app.payMerchant("601", "老街火锅");
        Intent pay = started(page, StorePayActivity.class);
        assertEquals("601", pay.getStringExtra(StorePayActivity.EXTRAS_ID));
        assertEquals("老街火锅", pay.getStringExtra(StorePayActivity.EXTRAS_TITLE));

        // Empty latitude and longitude give the missing-coordinates toast instead of a map.
        app.gotoMap("", "", "五一大道", "老街火锅");
        assertTrue(toast("经纬度不存在"));
        app.close();
        assertTrue(page.isFinishing());
    }
}
