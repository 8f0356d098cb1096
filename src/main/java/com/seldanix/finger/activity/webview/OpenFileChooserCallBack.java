/*
 * Contract for receiving WebView file-chooser requests: a single-Uri callback with its accept
 * type, or a Uri[] callback with its chooser parameters.
 */
package com.seldanix.finger.activity.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface OpenFileChooserCallBack {

    void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String acceptType);

    void openFileChooser5CallBack(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

}
