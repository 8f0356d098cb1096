/*
 * Fills an About page with the app name and version from SystemUtils. It also opens web pages for
 * the user agreement and contact details, or an app-market search for this package. init looks up
 * the views and sets their text. setListeners then attaches the update check to the version row,
 * so it depends on init having run first. Each of the three public methods takes a View, which it
 * does not use, and starts another screen.
 */
package com.seldanix.finger.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.utils.SystemUtils;
import com.seldanix.commonlib.widget.ItemInfoView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.webview.ProtocolWebViewActivity;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.dialog.VersionDownloadDialog;
import com.seldanix.finger.utils.VersionUpdateUtils;

public class AboutUsActivtiy extends BaseActivity {
    private TextView mAppNameView,mAppVersionView;
    private ItemInfoView mUpdateView;//检测更新
    private VersionDownloadDialog mDownloadDialog;//版本更新
    private String mVersionCode;

    @SuppressLint("SetTextI18n")
    @Override
    protected void init() {
        initTitleBar("关于我们",true);
        mAppNameView = findView(R.id.tv_app_name);
        mAppVersionView = findView(R.id.tv_version);
        mUpdateView = findView(R.id.iv_version);
        mAppNameView.setText(SystemUtils.getAppName(this));
        mVersionCode = SystemUtils.getVersionName(this);
        // The header and the version row both show the version name with a "V" in front, so a
        // version name of 1.2.0 shows as V1.2.0.
        mAppVersionView.setText("V"+ mVersionCode);
        mUpdateView.setContent("V"+ mVersionCode);

        //版本更新
        mDownloadDialog = new VersionDownloadDialog(this);
    }

    @Override
    protected void setListeners() {

        mUpdateView.setOnClickListener(v->{
            VersionUpdateUtils.checkUpdate(this,true);
        });

    }
    public void userProtocol(View view){
        Bundle bundle = new Bundle();
        bundle.putString("extras.title","使用协议");
        // The agreement URL is PROTOCOL_URL with 1 appended. Both pages open in
        // ProtocolWebViewActivity, which gets its title and address through the extras.title and
        // extras.url keys.
        bundle.putString("extras.url",Constants.PROTOCOL_URL + 1);
        jumpActivity(ProtocolWebViewActivity.class,bundle);
    }
    public void contactUs(View view){
        Bundle bundle = new Bundle();
        bundle.putString("extras.title","联系我们");
        bundle.putString("extras.url", Constants.ABOUT_US_URL);
        jumpActivity(ProtocolWebViewActivity.class,bundle);
    }
    public void gotoMarket(View view){
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=" + getPackageName()));
            startActivity(intent);
        }catch (Exception e){
            Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
