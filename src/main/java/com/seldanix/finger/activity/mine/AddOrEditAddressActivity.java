/*
 * Adds or edits a shipping address, choosing the mode by whether an AddressBean arrived under
 * EXTRAS_ADDRESS. In edit mode, init copies the bean into the form and rebuilds the province, city
 * and area beans from its names and codes, so saving without reopening the picker still sends the
 * old region. The save button checks the form, then calls addAddress or updateAddress, and both
 * send the map from getParam. The city picker reports a new region through onAddressSelected.
 * Delete removes the address by its id.
 */
package com.seldanix.finger.activity.mine;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.comm.AreaBean;
import com.seldanix.finger.bean.comm.CityBean;
import com.seldanix.finger.bean.comm.ProvinceBean;
import com.seldanix.finger.bean.mine.AddressBean;
import com.seldanix.finger.databinding.ActivityAddShipAddressBinding;
import com.seldanix.finger.dialog.CityPickerDialog;
import com.seldanix.finger.utils.ZjUtils;
import com.seldanix.finger.utils.citypicker.AddressSelector;
import com.seldanix.finger.utils.citypicker.OnAddressSelectedListener;

import java.util.HashMap;
import java.util.Map;

public class AddOrEditAddressActivity extends BaseDatabingActivity<ActivityAddShipAddressBinding>
        implements OnAddressSelectedListener,AddressSelector.OnDialogCloseListener,AddressSelector.onSelectorAreaPositionListener{

    /**
     * Intent extra key for the AddressBean to edit; if it is absent, the screen adds a new
     * address.
     */
    public static final String EXTRAS_ADDRESS = "extras.address";
    private CityPickerDialog mDialog;//省市区选择器
    private int mType;

    private AddressBean mAddressBean;
    private ProvinceBean mProvinceBean;
    private CityBean mCityBean;
    private AreaBean mAreaBean;
    /**
     * Default flag sent as orDefault: "2" when the default switch is on, "1" when it is off. A new
     * address starts at "1".
     */
    private String mDefault = "1";//设为默认

    @Override
    protected void init() {
        // getExtras() must be non-null here, so callers must pass a Bundle even when adding; only
        // the bean itself may be missing.
        mAddressBean = (AddressBean) getIntent().getExtras().getSerializable(EXTRAS_ADDRESS);
        String title = "";
        // In add mode the delete button is hidden, so deleteAddres can only run when mAddressBean
        // is set.
        if(mAddressBean == null){
            //添加
            mViewBinding.tvDelete.setVisibility(View.GONE);
            title = "新增收货地址";

        }else {
            //编辑
            mViewBinding.etName.setText(mAddressBean.getName());
            // Each setSelection puts the cursor at the end of the prefilled text.
            mViewBinding.etName.setSelection(mAddressBean.getName().length());
            mViewBinding.etMobile.setText(mAddressBean.getPhone());
            mViewBinding.etMobile.setSelection(mAddressBean.getPhone().length());

            mProvinceBean = new ProvinceBean();
            mProvinceBean.setProvince(mAddressBean.getPname());
            mProvinceBean.setCode(mAddressBean.getPcode());
            mCityBean = new CityBean();
            mCityBean.setCity(mAddressBean.getCname());
            // City and area codes are turned into strings by concatenation before being stored in
            // the beans.
            mCityBean.setCode("" + mAddressBean.getCcode());
            mAreaBean = new AreaBean();
            mAreaBean.setArea(mAddressBean.getDname());
            mAreaBean.setCode("" + mAddressBean.getDcode());

            mViewBinding.tvProvince.setText(mAddressBean.getPname());
            mViewBinding.tvCity.setText(mAddressBean.getCname());
            mViewBinding.tvArea.setText(mAddressBean.getDname());
            mViewBinding.etAddress.setText(mAddressBean.getAddress());
            mViewBinding.etAddress.setSelection(mAddressBean.getAddress().length());

            // An orDefault of 1 leaves the switch off and mDefault at "1". Any other value, such
            // as 2, turns the switch on and sets "2", which matches the switch listener below.
            mViewBinding.sbDefault.setChecked(mAddressBean.getOrDefault() != 1);
            mDefault = mAddressBean.getOrDefault() != 1 ? "2" : "1";

            title = "编辑收货地址";

        }
        initTitleBar(title,true);
    }

    @Override
    protected void setListeners() {
        //保存
        addRightTextView("保存",v->{
            String name = mViewBinding.etName.getText().toString().trim();
            String phone = mViewBinding.etMobile.getText().toString().trim();
            String address = mViewBinding.etAddress.getText().toString().trim();

            // Checks stop at the first failure: name, then phone present, then phone format, then
            // each of province, city and area chosen, then street address.
            if(StringUtils.isEmpty(name)){
                ToastUtils.toastMessage(0,"请输入收货人姓名");
                return;
            }
            if(StringUtils.isEmpty(phone)){
                ToastUtils.toastMessage(0,"请输入收货人联系电话");
                return;
            }
            if(!StringUtils.isPhone(phone)){
                ToastUtils.toastMessage(0,"请输入正确的收货人联系电话");
                return;
            }
            // In add mode these beans stay null until onAddressSelected runs, so a region must be
            // picked before saving.
            if(mProvinceBean == null){
                ToastUtils.toastMessage(0,"请选择收货人地址");
                return;
            }
            if(mCityBean == null){
                ToastUtils.toastMessage(0,"请选择收货人地址");
                return;
            }
            if(mAreaBean == null){
                ToastUtils.toastMessage(0,"请选择收货人地址");
                return;
            }
            if(StringUtils.isEmpty(address)){
                ToastUtils.toastMessage(0,"请输入收货地址");
                return;
            }
            //保存地址
            if(mAddressBean == null){
                // The loading dialog is shown here, and addAddress or updateAddress dismisses it
                // in both the success and error callbacks.
                showLoadingDialog("正在添加...");
                addAddress(name,phone,address);
            }else {
                showLoadingDialog("正在修改...");
                updateAddress(name,phone,address);
            }
        });

        //选择省市区
        mViewBinding.chooseLayout.setOnClickListener(v->{
            // The picker is built and set up once, on the first tap, then reused with its
            // listeners still registered to this activity.
            if(mDialog != null){
                mDialog.show();
            }else {
                mDialog = new CityPickerDialog(this);
                mDialog.setOnAddressSelectedListener(this);
                mDialog.setDialogDismisListener(this);
                mDialog.setTextSize(14.0f);
                mDialog.setIndicatorBackgroundColor(R.color.red);
                mDialog.setTextSelectedColor(R.color.red);
                mDialog.setTextUnSelectedColor(R.color.gray6);
                mDialog.setSelectorAreaPositionListener(this);
                mDialog.show();
            }
        });

        //设为默认
        mViewBinding.sbDefault.setOnCheckedChangeListener((v,b)->{
            mDefault = b ? "2" : "1";
        });

        //删除收货地址
        mViewBinding.tvDelete.setOnClickListener(v->{
            deleteAddres();
        });
    }

    /**
     * Region names and codes are added only for non-null beans, which the save checks guarantee.
     * userAddressId is added only in edit mode, where it identifies the record for
     * updateShipAddress.
     */
    private Map<String,String> getParam(String name,String phone,String address) {
        Map<String,String> params = new HashMap<>();
        if(mProvinceBean != null){
            params.put("pname",mProvinceBean.getProvince());
            // The province code is turned into a string by concatenation, while the city and area
            // codes are already strings.
            params.put("pcode","" +  mProvinceBean.getCode());
        }
        if(mCityBean != null){
            params.put("cname",mCityBean.getCity());
            params.put("ccode",mCityBean.getCode());
        }
        if(mAreaBean != null){
            params.put("dname",mAreaBean.getArea());
            params.put("dcode",mAreaBean.getCode());
        }
        params.put("name",name);
        params.put("address",address);//地址
        params.put("phone",phone);
        params.put("orDefault",mDefault);
        if(mAddressBean != null){
            params.put("userAddressId","" + mAddressBean.getUserAddressId());
        }

        return params;

    }

    /**
     * Both this and updateAddress finish the activity on success. On error they leave it open, so
     * the form can be corrected and saved again.
     */
    private void addAddress(String name, String phone, String address) {
        RetrofitManager.getInstance().createService(ApiService.class)
                .addShipAddress(ZjUtils.getToken(),getParam(name,phone,address))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        ToastUtils.toastMessage(R.drawable.ic_toast_success,"添加成功");
                        dismissDialog();
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed,"添加失败");
                        dismissDialog();
                    }
                });
    }

    /**
     * Sends the same parameters as addAddress, plus userAddressId, through updateShipAddress.
     */
    private void updateAddress(String name, String phone, String address) {
        RetrofitManager.getInstance().createService(ApiService.class)
                .updateShipAddress(ZjUtils.getToken(), getParam(name, phone, address))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success,"修改成功");
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed,"修改失败");
                    }
                });
    }

    /**
     * Reached only from the delete button, which is visible only in edit mode, so mAddressBean is
     * set. Unlike add and update, it shows its own loading dialog.
     */
    private void deleteAddres() {
        showLoadingDialog("正在删除...");
        RetrofitManager.getInstance().createService(ApiService.class)
                .deleteUserAddress(ZjUtils.getToken(),"" + mAddressBean.getUserAddressId())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success,"删除成功");
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {

                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed,"删除失败");
                    }
                });
    }

    @Override
    public void selectorAreaPosition(int i, int i1, int i2) {

    }

    /**
     * Called by the picker's close action; it dismisses the dialog and keeps any earlier
     * selection.
     */
    @Override
    public void dialogclose() {
        if(mDialog != null){
            mDialog.dismiss();

        }

    }

    /**
     * Stores the chosen province, city and area for getParam, shows their names and closes the
     * picker. Each call replaces the earlier selection.
     */
    @Override
    public void onAddressSelected(ProvinceBean provinceBean, CityBean cityBean, AreaBean areaBean) {
        mProvinceBean = provinceBean;
        mCityBean = cityBean;
        mAreaBean = areaBean;
        mViewBinding.tvProvince.setText(provinceBean.getProvince());
        mViewBinding.tvCity.setText(cityBean.getCity());
        mViewBinding.tvArea.setText(areaBean.getArea());
        if(mDialog != null){
            mDialog.dismiss();
        }

    }

    @Override
    protected int getLayoutId() {
        // This layout is the one bound to ActivityAddShipAddressBinding through mViewBinding.
        return R.layout.activity_add_ship_address;
    }
}
