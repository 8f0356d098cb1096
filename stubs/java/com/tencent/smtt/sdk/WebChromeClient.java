// Stand-in for the Tencent X5 WebChromeClient: file choosing, handed on from android.webkit.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {
    /** Stands for the page's file chooser request. */
    public static class FileChooserParams {
    }

    /** Older engines' file chooser; android.webkit only calls onShowFileChooser. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }
}
