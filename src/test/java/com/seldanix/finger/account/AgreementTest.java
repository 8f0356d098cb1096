/*
 * Checks that the agreement and privacy links on the log-in screen, and the agreement link on the
 * register screen, each start the protocol web page with the expected title and URL. assertOpens
 * clicks a link and takes the intent the shadow recorded. It then builds the web page from that
 * same intent and reads its title and the last URL its WebView loaded.
 */
package com.seldanix.finger.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.main.LoginActivity;
import com.seldanix.finger.activity.main.RegisterActivity;
import com.seldanix.finger.activity.webview.ProtocolWebViewActivity;
import com.seldanix.finger.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The user agreement and the privacy terms open from the log-in and register screens. */
@RunWith(AppRunner.class)
public class AgreementTest {

    private static void assertOpens(Activity from, int link, String title, String url) {
        from.findViewById(link).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ProtocolWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The page is built from the exact intent the click produced, so whatever the link put
        // into that intent decides the title and URL checked below.
        ProtocolWebViewActivity page = Robolectric.buildActivity(ProtocolWebViewActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The WebView is taken as the first child of the web_view container; another child order
        // would fail the cast or the URL check.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.web_view)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theAgreementsOpenFromLogInAndRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement link expects PROTOCOL_URL with "1" appended and the privacy link expects
        // "3"; the register screen's agreement link must match the log-in screen's.
        assertOpens(login, R.id.tv_protocol, "使用协议", Constants.PROTOCOL_URL + "1");
        assertOpens(login, R.id.tv_privacy, "隐私协议", Constants.PROTOCOL_URL + "3");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertOpens(register, R.id.tv_protocol, "使用协议", Constants.PROTOCOL_URL + "1");
    }
}
