/*
 * A store registration form that gathers a store's details and posts them to the addStore API. On
 * init it binds the views, reads optional extras that decide whether a read-only manager section
 * shows, and starts a location service whose listener fills the address from the first good fix.
 * Category, qualification images, verified mobile and map location come back from screens opened
 * for a result and are copied into fields in onActivityResult. The region comes from a city picker
 * dialog through onAddressSelected. submit checks these fields in a fixed order, builds a flat
 * string map and closes the screen once the server accepts it.
 */
package com.seldanix.finger.activity.platform;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.seldanix.finger.utils.BdLocationHelper;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.IDCardValidate;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.finger.R;
import com.seldanix.finger.ZjApp;
import com.seldanix.finger.activity.map.ChooseLocationActivity;
import com.seldanix.finger.activity.webview.ProtocolWebViewActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.comm.AreaBean;
import com.seldanix.finger.bean.comm.CityBean;
import com.seldanix.finger.bean.comm.ProvinceBean;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.dialog.CityPickerDialog;
import com.seldanix.finger.service.LocationService;
import com.seldanix.finger.utils.ZjUtils;
import com.seldanix.finger.utils.citypicker.AddressSelector;
import com.seldanix.finger.utils.citypicker.OnAddressSelectedListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is handed to its own CityPickerDialog as the address-selected, dialog-close and
 * area-position listener, so the picker's results come back through the callback methods at the
 * end of the class.
 */
public class AddStoreActivity extends BaseActivity implements OnAddressSelectedListener, AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener  {
    @Override

    protected int getLayoutId() {
        return R.layout.activity_add_store;
    }

    /**
     * Keys for the optional launch extras read in init; a non-empty nail number switches the form
     * to show the manager rows filled with the passed name and mobile.
     */
    public static final String EXTRAS_NAILNO = "extras.nailNo";
    public static final String EXTRAS_MOBILE = "extras.mobile";
    public static final String EXTRAS_NAME = "extras.name";
    public static final String EXTRAS_USERID = "extras.userId";
    private TextView mCategoryTextView;
    public static final int REQUEST_CATE_CODE = 1;
    /**
     * -1 marks that no category has been chosen and submit rejects any negative value; a category
     * result without a "pid" extra stores 0, which passes that check.
     */
    private long mCatePID = -1;
    /**
     * Empty until a category result arrives; the certification screen only opens once this is set,
     * because it receives this id.
     */
    private String mCateCID = "";
    private ClearEditText mStoreNameEdit;
    private TextView mAreaTextView;
    private ImageView mLocationImageView;
    private ClearEditText mAddressEdit;
    private ClearEditText mUserNameEdit;
    private ClearEditText mUserIdCardEdit;
    private TextView mUserMobileEdit;
    //管理人信息
    private LinearLayout mManagerNameLayout;
    private LinearLayout mManagerMobileLayout;
    private ClearEditText mMangerEdit;
    private ClearEditText mMangerMobileEdit;

    private TextView mCertifyTextView;
    private CityPickerDialog mDialog;
    /**
     * These three are assigned together in onAddressSelected; submit checks only the province for
     * null before reading codes and names from all three.
     */
    private ProvinceBean mProvinceBean;
    private CityBean mCityBean;
    private AreaBean mAreaBean;
    private CheckBox mCheckBox;
    private TextView mProrocolTextView;
    private String mAddress;
    private LocationService locationService;
    /**
     * Mirrors the protocol checkbox through its change listener; submit refuses to post while it
     * is false.
     */
    private boolean mAgree = false;
    /**
     * Set either by the automatic location fix or by the map picker, whichever arrives last; if
     * neither arrives they stay 0.0 and are still sent.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Request codes 1 to 4 tell apart the four screens opened for a result when onActivityResult
     * runs.
     */
    private static final int REQUEST_CERTIFY_CODE = 3;
    private static final int REQUEST_MOBILE_CODE = 2;
    private String mNailNo = "";
    private String mManagerName="";
    private String mMobile="";
    private String mUserId="";
    private static final int REQUEST_LOCATION_CODE = 4;
    /**
     * Image URLs returned by the certification screen; the first three are also sent back to it as
     * extras each time it is reopened.
     */
    private String mLicenseUrl;
    private String mPositiveUrl;
    private String mNegativeIUrl;
    private String mElseImage;

    @Override
    protected void init() {
        initTitleBar("店铺信息", true);
        mCategoryTextView = (TextView) findView(R.id.tv_catogry);
        mStoreNameEdit = (ClearEditText) findView(R.id.tv_store_name);
        mAreaTextView = (TextView) findView(R.id.tv_area);
        mLocationImageView = (ImageView) findView(R.id.iv_location);
        mAddressEdit = (ClearEditText) findView(R.id.et_address);
        mUserNameEdit = (ClearEditText) findView(R.id.et_user_name);
        mUserIdCardEdit = (ClearEditText) findView(R.id.et_user_idcard);
        mUserMobileEdit = (TextView) findView(R.id.et_user_mobile);

        mManagerNameLayout = (LinearLayout) findView(R.id.manager_name_layout);
        mManagerMobileLayout = (LinearLayout) findView(R.id.manager_mobile_layout);
        mMangerEdit = (ClearEditText) findView(R.id.et_manager);
        mMangerMobileEdit = (ClearEditText) findView(R.id.et_manager_mobile);


        mCertifyTextView = (TextView) findView(R.id.tv_certify);
        mCheckBox = (CheckBox) findView(R.id.cb_protocol);
        mProrocolTextView = (TextView) findView(R.id.tv_protocol);
        // An intent with no extras makes getExtras() return null, and the empty catch then leaves
        // these fields at their initial values.
        try {
            mNailNo = getIntent().getExtras().getString(EXTRAS_NAILNO);
            mManagerName = getIntent().getExtras().getString(EXTRAS_NAME);
            mMobile = getIntent().getExtras().getString(EXTRAS_MOBILE);
            mUserId = getIntent().getExtras().getString(EXTRAS_USERID);
        } catch (Exception e) {
        }
        // Manual registration hides the manager rows; with a nail number they show the passed name
        // and mobile and cannot be edited.
        if (StringUtils.isEmpty(mNailNo)) {
            //手动注册店铺
            mManagerNameLayout.setVisibility(View.GONE);
            mManagerMobileLayout.setVisibility(View.GONE);
        } else {
            //带有nailNo跳转过来的
            mMangerEdit.setEnabled(false);
            mMangerMobileEdit.setEnabled(false);
            mMangerEdit.setText(mManagerName);
            mMangerMobileEdit.setText(mMobile);
            mManagerNameLayout.setVisibility(View.VISIBLE);
            mManagerMobileLayout.setVisibility(View.VISIBLE);
        }
        // Runs after the views are bound because the location listener writes into mAddressEdit.
        startLocation();
    }

    @Override
    public void onStop() {
        // Unregistering and stopping here repeats what the listener did if a fix already came in;
        // onStart does not restart location, so coming back to the screen requests no new fix.
        locationService.unregisterListener(mListener);//注销掉监听
        locationService.stop(); //停止定位服务
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void startLocation() {
        // The location service is held by the application object; the listener is registered
        // before options are set and the service is started.
        locationService = ((ZjApp) getApplication()).locationService;
        //获取locationservice实例
        locationService.registerListener(mListener);
        //注册监听
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    /**
     * 实现定位回调监听
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdl) {
            // A failed fix is ignored and the listener stays registered for the next one.
            // The first accepted fix overwrites whatever is in the address field and ends location
            // updates.
            if (BdLocationHelper.isLocated(bdl)) {
                mLatitude = bdl.getLatitude();
                mLongitude = bdl.getLongitude();
                mAddress = bdl.getAddrStr();
                mAddressEdit.setText(mAddress);
                locationService.unregisterListener(mListener); //注销掉监听
                locationService.stop(); //停止定位服务
            }
        }
    };

    @Override
    protected void setListeners() {
        // The picker dialog is built and styled on the first tap only and then reused on later
        // taps.
        mAreaTextView.setOnClickListener(v -> {
            if (mDialog != null) {
                mDialog.show();
            } else {
                mDialog = new CityPickerDialog(AddStoreActivity.this);
                mDialog.setOnAddressSelectedListener(AddStoreActivity.this);
                mDialog.setDialogDismisListener(this);
                mDialog.setTextSize(14);
                mDialog.setIndicatorBackgroundColor(R.color.red);
                mDialog.setTextSelectedColor(R.color.red);
                mDialog.setTextUnSelectedColor(R.color.gray6);
                mDialog.setSelectorAreaPositionListener(AddStoreActivity.this);
                mDialog.show();
            }
        });

        // The mobile field is not typed in; it is filled only from the "mobile" extra returned by
        // MerchantRegisterActivity.
        mUserMobileEdit.setOnClickListener(v -> {
           jumpActivityForResult(MerchantRegisterActivity.class,REQUEST_MOBILE_CODE);
        });

        // The category id and any images already returned are passed so the certification screen
        // has them; without a category the user only gets a prompt.
        mCertifyTextView.setOnClickListener(v -> {
            if (!StringUtils.isEmpty(mCateCID)) {
                Bundle bundle = new Bundle();
                bundle.putString("extras.cateId", String.valueOf(mCateCID));
                bundle.putString("extras.Positive", mPositiveUrl);
                bundle.putString("extras.Negative", mNegativeIUrl);
                bundle.putString("extras.License", mLicenseUrl);
                jumpActivityForResult(CertificationActivity.class, bundle, REQUEST_CERTIFY_CODE);
            } else {
                ToastUtils.toastMessage(0, "请先选择经营品类");
            }
        });

        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mAgree = isChecked;
        });

        // Opens the map picker with both boolean flags set; its result replaces the coordinates
        // and address.
        mLocationImageView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("extras.type", true);
            bundle.putBoolean("extras.showSearch", true);
            jumpActivityForResult(ChooseLocationActivity.class, bundle, REQUEST_LOCATION_CODE);
        });

        mProrocolTextView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("extras.title", "开店协议");
            bundle.putString("extras.url", Constants.PROTOCOL_URL + "2");
            jumpActivity(ProtocolWebViewActivity.class, bundle);
        });
    }

    /**
     * Takes a View, matching the signature used for click handlers named in a layout; the chosen
     * category comes back under REQUEST_CATE_CODE.
     */
    public void getCategory(View view) {
        jumpActivityForResult(CateListActivity.class, REQUEST_CATE_CODE);
    }

    /**
     * Each check shows one message and returns, so only the first problem is reported; for
     * example, an empty store name with no category shows just the store-name message.
     */
    public void submit(View view) {
        String storeName = mStoreNameEdit.getText().toString().trim();
        String address = mAddressEdit.getText().toString().trim();
        String userName = mUserNameEdit.getText().toString().trim();
        String idCard = mUserIdCardEdit.getText().toString().trim();
        String mobile = mUserMobileEdit.getText().toString().trim();
        mMangerEdit.getText().toString().trim();
        mMangerMobileEdit.getText().toString().trim();
        if (StringUtils.isEmpty(storeName)) {
            ToastUtils.toastMessage(0, "请填写店铺名称");
            return;
        }
        if (mCatePID < 0) {
            ToastUtils.toastMessage(0, "请选经营品类");
            return;
        }
        if (mProvinceBean == null) {
            ToastUtils.toastMessage(0, "请选所在区域");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            ToastUtils.toastMessage(0, "请填写详情地址");
            return;
        }
        if (StringUtils.isEmpty(userName)) {
            ToastUtils.toastMessage(0, "请填写注册人姓名");
            return;
        }
        if (StringUtils.isEmpty(idCard)) {
            ToastUtils.toastMessage(0, "请填写注册人身份证信息");
            return;
        }
        if (!IDCardValidate.isIDCard(idCard)) {
            ToastUtils.toastMessage(0, "请填写正确的身份证信息");
            return;
        }
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.toastMessage(0, "请验证手机号码");
            return;
        }
        // Passes when any one of the three URLs is non-empty; for example, with only a licence
        // image the two ID-card entries go into the map with null values.
        if (StringUtils.isEmpty(mLicenseUrl) && StringUtils.isEmpty(mPositiveUrl) && StringUtils.isEmpty(mNegativeIUrl)) {
            ToastUtils.toastMessage(0, "请上传资质证明");
            return;
        }
        if (!mAgree) {
            ToastUtils.toastMessage(0, "请同意协议信息");
            return;
        }

        // The store name is sent under both shopName and shopAk, and the category ids are turned
        // into strings.
        Map<String, String> map = new HashMap<>();
        map.put("username", userName);
        map.put("tel", mobile);
        map.put("cpid", mCatePID + "");
        map.put("cid", mCateCID + "");
        map.put("shopName", storeName);
        map.put("shopAk", storeName);
        map.put("permit", mLicenseUrl);
        map.put("idCardJust", mPositiveUrl);
        map.put("idCardBack", mNegativeIUrl);
        // Codes and names for all three region levels come from the beans set together by the
        // picker callback.
        map.put("pcode", String.valueOf(mProvinceBean.getCode()));
        map.put("ccode", String.valueOf(mCityBean.getCode()));
        map.put("dcode", String.valueOf(mAreaBean.getCode()));
        map.put("pname", mProvinceBean.getProvince());
        map.put("cname", mCityBean.getCity());
        map.put("dname", mAreaBean.getArea());
        map.put("address", address);
        // Coordinates are formatted to 6 decimal places for the request.
        map.put("longitude", ZjUtils.formatNum(mLongitude, 6));
        map.put("latitude", ZjUtils.formatNum(mLatitude, 6));
        // inviter and paper are added only when a user id was passed in or an extra image was
        // returned.
        if (!StringUtils.isEmpty(mUserId)) {
            map.put("inviter", mUserId);
        }
        if (!StringUtils.isEmpty(mElseImage)) {
            map.put("paper", mElseImage);
        }
        // The loading dialog is dismissed in both the success and the error callback.
        showLoadingDialog("提交数据中....");
        RetrofitManager.getInstance().createService(ApiService.class)
                .addStore(map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject s) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "提交成功！");
                        // Closing only on success keeps the form filled so the user can correct it
                        // and resubmit after an error.
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, e.msg + "");
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 equals Activity.RESULT_OK, so cancelled results and results with no data leave every
        // field unchanged.
        if (-1 == resultCode && data != null) {
            if (requestCode == REQUEST_CATE_CODE) {
                mCatePID = data.getLongExtra("pid", 0);
                mCateCID = data.getStringExtra("cid");
                mCategoryTextView.setText(data.getStringExtra("name"));
            } else if (requestCode == REQUEST_CERTIFY_CODE) {
                //设置资质牌照
                mLicenseUrl = data.getStringExtra("license_image");
                mPositiveUrl = data.getStringExtra("positive_image");
                mNegativeIUrl = data.getStringExtra("negative_image");
                mElseImage = data.getStringExtra("else_image");
            } else if (requestCode == REQUEST_MOBILE_CODE) {
                mUserMobileEdit.setText(data.getStringExtra("mobile"));
            } else if (requestCode == REQUEST_LOCATION_CODE) {
                mLatitude = data.getDoubleExtra("latitude", 0);
                mLongitude = data.getDoubleExtra("longitude", 0);
                mAddress = data.getStringExtra("address");
                mAddressEdit.setText(mAddress);
                // Moves the cursor to the end of the address picked on the map so the user can add
                // to it.
                mAddressEdit.setSelection(mAddress.length());
            }
        }
    }


    @Override
    public void dialogclose() {
        // Called by the picker's close control; the dialog is kept for reuse, not discarded.
        mDialog.dismiss();
    }

    /**
     * 地址选择回调
     */
    @Override
    public void onAddressSelected(ProvinceBean provinceBean, CityBean cityBean, AreaBean areaBean) {
        mProvinceBean = provinceBean;
        mCityBean = cityBean;
        mAreaBean = areaBean;
        // The label joins the three names with single spaces, e.g. province "A", city "B", area
        // "C" shows "A B C"; the dialog is then dismissed.
        mAreaTextView.setText(provinceBean.getProvince() + " " + cityBean.getCity() + " " + areaBean.getArea());
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void selectorAreaPosition(int province, int city, int area) {
    }
}
