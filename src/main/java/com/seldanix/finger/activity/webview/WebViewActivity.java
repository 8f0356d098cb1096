/*
 * Shows a web page inside the app in the Tencent X5 web view, with the title bar text and colour
 * taken from the launching intent. init configures the view and installs two clients: a chrome
 * client that catches the page's file-input requests and a view client that keeps links in place.
 * It also exposes a WebViewAgent to page scripts and then loads the URL. File requests open an
 * image picker, and onActivityResult later hands the picked image, or null on cancel, to whichever
 * stored callback is waiting; it also passes shipping-address results to the agent.
 */
package com.seldanix.finger.activity.webview;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;

import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.mine.AddressBean;
import com.seldanix.finger.databinding.ActivityWebviewBinding;
import com.seldanix.finger.utils.WebViewAgent;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.List;

public class WebViewActivity extends BaseDatabingActivity<ActivityWebviewBinding> {
    /**
     * Keys under which the starting intent supplies the title bar colour, the title text and the
     * page URL; init reads all three.
     */
    public static final String EXTRAS_COLOR = "extras.color";
    public static final String EXTRAS_TITLE = "extras.title";
    public static final String EXTRAS_URL = "extras.url";
    private WebViewAgent mAgent;
    /**
     * Pending callbacks from the page's file input. The single-Uri form comes from the
     * openFileChooser overloads and the array form from onShowFileChooser; each is held until the
     * picker returns and is then cleared.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init() {
        // Extras are read straight from the intent, so the activity must be started with an extras
        // bundle.
        String color = getIntent().getExtras().getString(EXTRAS_COLOR);
        String title = getIntent().getExtras().getString(EXTRAS_TITLE);
        initTitleBar(title, color, "", true);
        String url = getIntent().getExtras().getString(EXTRAS_URL);
        WebSettings webSettings = mViewBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(true);
        // The agent is shared: it is exposed to page scripts below and also receives address
        // results in onActivityResult.
        mAgent = new WebViewAgent(this, mViewBinding.webView);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mViewBinding.webView.setHorizontalScrollBarEnabled(false);
        mViewBinding.webView.setWebChromeClient(new WebChromeClient() {

            // The three openFileChooser overloads cover the three argument lists the web view may
            // use to ask for a file; each stores the single-Uri callback and opens the picker.
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Log.i("test", "openFileChooser 3");
                uploadFile = uploadMsg;
                choosePic();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                Log.i("test", "openFileChooser 1");
                uploadFile = valueCallback;
                choosePic();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallbacks) {
                Log.i("test", "openFileChooser 2");
                uploadFile = valueCallbacks;
                choosePic();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
                // Returning true tells the web view that the app handles the request and will
                // answer later through filePathCallback.
                uploadFiles = filePathCallback;
                choosePic();
                return true;
            }
        });
        mViewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded in this same view and true is returned, so page navigation
                // stays inside this activity.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Switches the state view to its content state once a page has finished loading.
                mViewBinding.stateView.setState(StateView.STATE_CONTENT);
            }
        });

        // Registered before the first loadUrl, so scripts on the initial page can already call the
        // agent as the global object zjApp.
        mViewBinding.webView.addJavascriptInterface(mAgent, "zjApp");
        mViewBinding.webView.loadUrl(url);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history; only when there is no history left does the key fall
        // through to the normal handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && mViewBinding.webView.canGoBack()) {
            mViewBinding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns a serializable address under "bean", which goes to the agent;
        // request code 2 is the image picker launched by choosePic.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                AddressBean bean = (AddressBean) data.getSerializableExtra("bean");
                mAgent.setShipAddress(bean);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Uri imgUri = null;
                if (data != null) {
                    // The picker returns paths under "result", and with single selection only the
                    // first is used. For example, one picked path becomes one file Uri plus an
                    // array holding just that Uri.
                    List<String> images = data.getStringArrayListExtra("result");
                    File file = new File(images.get(0));
                    imgUri = Uri.fromFile(file);
                }
                Uri[] imgUris = {imgUri};
                // Whichever callback form is pending gets the answer and is then cleared, so a
                // later file request does not start with a stale callback.
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(imgUri);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(imgUris);
                    uploadFiles = null;
                }
            } else if (resultCode == RESULT_CANCELED) {
                // On cancel the callbacks receive null, which ends the page's pending file request
                // with no file.
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(null);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(null);
                    uploadFiles = null;
                }
            }
        }
    }

    /**
     * Opens the image picker for a single image, with a camera option and no cropping. It uses
     * request code 2 so that onActivityResult can route the result back to the stored callbacks.
     */
    private void choosePic() {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .btnText("Confirm")
                .btnTextColor(Color.WHITE)
                .statusBarColor(Color.parseColor("#d450db"))
                .backResId(R.drawable.ic_back)
                .title("拍照或图片")
                .titleColor(Color.WHITE)
                .allImagesText("所有图片")
                .needCrop(false)
                .needCamera(true)
                .maxNum(9)
                .build();
        ISNav.getInstance().toListActivity(this, config, 2);
    }
}
