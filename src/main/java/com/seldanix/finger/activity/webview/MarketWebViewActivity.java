/*
 * Opens a store page that needs login in the smtt WebView, with the user token appended to the
 * URL. Without a token it sends the user to login and finishes. The URL comes either from
 * deep-link data (query "type" and "id") or from the EXTRAS_URL extra. A WebViewAgent is exposed
 * to page scripts as "zjApp" and also receives addresses picked on request code 1. Page
 * file-chooser callbacks are kept until the image picker returns on request code 2. Back first
 * walks the web history; after that a deep-link launch goes to MainActivity, and any other launch
 * just finishes.
 */
package com.seldanix.finger.activity.webview;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.main.LoginActivity;
import com.seldanix.finger.activity.main.MainActivity;
import com.seldanix.finger.bean.mine.AddressBean;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.databinding.ActivityWebviewBinding;
import com.seldanix.finger.utils.WebViewAgent;
import com.seldanix.finger.utils.ZjUtils;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.List;

public class MarketWebViewActivity extends BaseDatabingActivity<ActivityWebviewBinding> {

    /**
     * The JS bridge object; onActivityResult also hands it picked shipping addresses.
     */
    private WebViewAgent mAgent;
    public static final String EXTRAS_URL = "extras.url";
    /**
     * Pending chooser callbacks: the single-Uri form comes from the openFileChooser overloads, the
     * Uri[] form from onShowFileChooser. Each is cleared after it is answered, so it is called
     * once.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Non-null only when launched by a deep link. It decides both the URL format and where back
     * navigation goes.
     */
    private Uri mUri;

    @Override
    protected void init() {
        mTitleBarView.setVisibility(View.GONE);
        // The return skips all WebView setup once the login screen is started.
        if (StringUtil.isEmpty(ZjUtils.getToken())) {
            Bundle bundle = new Bundle();
            bundle.putString("extrasMobile", "");
            jumpActivity(LoginActivity.class, bundle);
            finishActivity();
            return;
        }
        mUri = getIntent().getData();
        String url;
        if (mUri != null) {
            String goodsId = mUri.getQueryParameter("id");
            // type "1" selects the online goods URL with "smId"; any other or missing type uses
            // the market URL with "id". Example: data with type=1 and id=5 gives
            // ONLINE_GOODS_DETAIL_URL + "smId=5&token=". A missing id is concatenated as "null".
            if ("1".equals(mUri.getQueryParameter("type"))) {
                url = Constants.ONLINE_GOODS_DETAIL_URL + "smId=" + goodsId + "&token=";
            }else {
                url = Constants.MARKET_GOODS_DETAIL + "id=" + goodsId + "&token=";
            }

        }else {
            url = getIntent().getExtras().getString(EXTRAS_URL);
        }
        // Both deep-link forms end in "token=", so the token becomes that parameter's value. An
        // EXTRAS_URL must end the same way for the token to land in a parameter.
        String webviewUrl = url + ZjUtils.getToken();
        // Logs the URL before the token is appended.
        ZLoger.e("url" + url);
        WebSettings webSettings = mViewBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);  //打开本地缓存提供JS调用
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        // 设置文件file不可以访问带有file的文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        // 设置File域文件上下文不可以访问其他的源，包括http，https等其他的源
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 设置文件可以访问内容提供者
        webSettings.setAllowContentAccess(true);
        // 文件缓存
        webSettings.setAppCacheEnabled(true);

        mAgent = new WebViewAgent(this, mViewBinding.webView);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mViewBinding.webView.setHorizontalScrollBarEnabled(false);   //水平不显示
        mViewBinding.webView.setWebChromeClient(new WebChromeClient() {
            // These overloads carry no @Override; each one stores the single-Uri callback and
            // opens the same image picker as onShowFileChooser.
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                Log.i("test", "openFileChooser 1");
                MarketWebViewActivity.this.uploadFile = uploadFile;
                choosePic();
            }

            public void openFileChooser(ValueCallback<Uri> callback) {
                Log.i("test", "openFileChooser 2");
                uploadFile = callback;
                choosePic();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile,
                                        String acceptType, String capture) {
                Log.i("test", "openFileChooser 3");
                MarketWebViewActivity.this.uploadFile = uploadFile;
                choosePic();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that uploadMsg will be answered later, in
                // onActivityResult.
                Log.i("test", "openFileChooser 4:" + uploadMsg.toString());
                MarketWebViewActivity.this.uploadFiles = uploadMsg;
                choosePic();
                return true;
            }

        });
        mViewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the app's own pages load here, where the zjApp bridge is exposed; other sites
                // open outside the app.
                if (url.startsWith(Constants.H5_HOST)) {
                    view.loadUrl(url);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
                // Both branches handle the URL themselves, so the WebView never loads it on its
                // own. A non-host URL that no app can open is simply dropped.
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Swaps the state view from loading to content once any page finishes, redirects
                // included.
                mViewBinding.stateView.setState(StateView.STATE_CONTENT);
            }
        });

        // Registered before loadUrl so the first page's scripts can already reach the bridge as
        // "zjApp".
        mViewBinding.webView.addJavascriptInterface(mAgent, "zjApp");
        mViewBinding.webView.loadUrl(webviewUrl);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void setListeners() {
        // The title bar is hidden in init, so this listener only matters if mBackImageView is
        // shown some other way.
        mBackImageView.setOnClickListener(v -> {
            if (mUri != null) {
                jumpActivity(MainActivity.class);
            }else {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through web history first; only with no history left does it leave the
            // page.
            if (mViewBinding.webView.canGoBack()) {
                mViewBinding.webView.goBack();
            } else {
                if (mUri != null) {
                    jumpActivity(MainActivity.class);
                    finishActivity();
                }else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI first so the UMeng social SDK receives its share or
        // login callbacks whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                AddressBean addressBean = (AddressBean) data.getSerializableExtra("bean");
                mAgent.setShipAddress(addressBean);
            }
        }else if (requestCode == 2) {
            Uri result = null;
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    List<String> pathList = data.getStringArrayListExtra("result");
                    // Only the first path is used, which matches the picker's single-select
                    // setting.
                    result = Uri.fromFile(new File(pathList.get(0)));
                }
                // If data is null, result stays null and the array holds one null element.
                Uri[] uris = new Uri[]{result};

                // Both callbacks are checked because either chooser path may have stored one; each
                // is nulled after use.
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }

                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(uris);
                    uploadFiles = null;
                }
            } else if (resultCode == RESULT_CANCELED) {
                // Answering with null on cancel releases the request so the page can open the
                // chooser again.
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
     * 图片选择
     */
    private void choosePic() {
        // Single selection with camera and no crop; request code 2 is what onActivityResult
        // matches for the upload result.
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
        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, 2);
    }

}
