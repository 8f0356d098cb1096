/*
 * Shows a page whose title and URL come from the EXTRAS_TITLE and EXTRAS_URL intent extras,
 * keeping all navigation inside the same WebView. The loading state is replaced with content when
 * a page finishes, and long presses on the page are swallowed.
 */
package com.seldanix.finger.activity.webview;

import android.annotation.SuppressLint;

import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.databinding.ActivityWebviewBinding;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 协议/介绍webview
 */
public class ProtocolWebViewActivity extends BaseDatabingActivity<ActivityWebviewBinding> {

    public static final String EXTRAS_TITLE = "extras.title";
    public static final String EXTRAS_URL = "extras.url";
    private String mUrl;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void init() {
        initTitleBar(getIntent().getExtras().getString(EXTRAS_TITLE), true);
        mUrl = getIntent().getExtras().getString(EXTRAS_URL);
        mViewBinding.webView.setHorizontalScrollBarEnabled(false);   //水平不显示
        mViewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is followed inside this WebView, with no host check.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                mViewBinding.stateView.setState(StateView.STATE_CONTENT);
            }
        });

        // Returning true consumes each long click, so the WebView's own long-press handling does
        // not start.
        mViewBinding.webView.setOnLongClickListener(v -> true);

        mViewBinding.webView.loadUrl(mUrl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void setListeners() {

    }

}
