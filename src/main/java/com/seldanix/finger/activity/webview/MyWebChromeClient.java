/*
 * Routes android.webkit file-chooser requests to an OpenFileChooserCallBack and accepts JavaScript
 * alerts without showing them. The one- and three-argument openFileChooser overloads both go
 * through the two-argument one. onShowFileChooser forwards to openFileChooser5CallBack and returns
 * true, which leaves answering the callback to the receiver.
 */
package com.seldanix.finger.activity.webview;

import android.net.Uri;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MyWebChromeClient extends WebChromeClient {

    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    public MyWebChromeClient(OpenFileChooserCallBack openFileChooserCallBack) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        openFileChooser(valueCallback, "");
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        openFileChooser(valueCallback, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Log.e("hagan", "onShowFileChooser");
        mOpenFileChooserCallBack.openFileChooser5CallBack(webView, filePathCallback, fileChooserParams);
        return true;
    }

    /**
     * Single entry point for the Uri forms; it passes the accept type through, and the
     * one-argument form supplies "".
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        mOpenFileChooserCallBack.openFileChooserCallBack(valueCallback, acceptType);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming at once lets the page's script go on without any dialog being shown.
        result.confirm();
        return true;
    }
}
