/*
 * Scans codes with a ZXingView camera preview and returns the first decoded text to the caller
 * under RESULT_SCAN with RESULT_OK. The camera is started and set up in onStart and stopped in
 * onStop, so scanning runs only while the page is visible. The delegate callbacks handle a decoded
 * result, changes in brightness (adding or removing a hint in the scan box) and camera errors (a
 * toast). A flash button switches the flashlight and its icon, and onStop resets that state.
 */
package com.seldanix.finger.activity.comm;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;

/*
 * 扫码界面
 */
public class QRCodeScanActivity extends BaseActivity implements QRCodeView.Delegate{

    /**
     * 扫码内容返回
     */
	public static final String RESULT_SCAN = "resultScan";

    private ZXingView mZXingView;
    private ImageView mFlashImageView;
    /**
     * Tracks whether the flashlight was turned on here and decides the icon. It starts false and
     * goes back to false in onStop.
     */
    private boolean isOpen=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_layout;
    }

    @Override
    protected void init() {
        Toolbar toolbar = (Toolbar) findView(R.id.qrToolBar);
        setToolBar(toolbar);
        // The layout supplies its own toolbar, so the base class's title bar is hidden.
        mTitleBarView.setVisibility(View.GONE);
        
        mZXingView = (ZXingView) findView(R.id.zxingview);
        mFlashImageView = (ImageView) findView(R.id.flashImageView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera starts and the delegate is set before startSpotAndShowRect begins decoding,
        // so results reach this activity. With BarcodeType.ALL the hint map is null.
        mZXingView.startCamera(); // 打开摄像头开始预览
        mZXingView.setDelegate(this);
        mZXingView.changeToScanQRCodeStyle();
        mZXingView.setType(BarcodeType.ALL, null); // 识别所有类型的码
        mZXingView.startSpotAndShowRect(); // 显示扫描框并开始识别
    }

    @Override
    protected void setListeners() {
    	mFlashImageView.setOnClickListener(view -> {
            // Each tap flips isOpen and the icon together, so the icon always shows the last
            // requested flash state.
            if (isOpen){
            	isOpen=false;
                mZXingView.closeFlashlight();
                mFlashImageView.setImageResource(R.drawable.ic_flash_off);
            }else{
            	isOpen=true;
            	mFlashImageView.setImageResource(R.drawable.ic_flash_on);
                mZXingView.openFlashlight();
            }
        });
    }

    @Override
    protected void onStop() {
        // The camera stops when the page leaves the screen. isOpen and the icon are reset so the
        // next onStart begins with the flash shown as off.
        mZXingView.stopCamera(); // 关闭摄像头预览
        isOpen=false;
        mFlashImageView.setImageResource(R.drawable.ic_flash_off);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The scanner view is destroyed before the activity's own teardown.
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The caller reads the decoded text from RESULT_SCAN in onActivityResult, and finish
        // returns control right away.
        Intent intent = new Intent();
        intent.putExtra(RESULT_SCAN,result);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 通过修改提示文案来展示环境是否过暗的状态
        String tipText = mZXingView.getScanBoxView().getTipText();
        // The hint starts with a newline so it sits on its own line. The contains check keeps
        // repeated dark callbacks from adding it twice. When it is bright again, everything from
        // the hint onward is cut off: "Scan" + hint becomes "Scan".
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera failure only shows a toast, and the page stays open.
        ToastUtils.toastMessage(0, "打开相机出错");
    }
}
