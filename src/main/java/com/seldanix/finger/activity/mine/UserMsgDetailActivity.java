/*
 * Loads one notification's detail, using the "id" string from the launching intent, and binds it
 * to the layout through data binding. The state view shows the content when the server returns a
 * bean. It shows an error message when the request fails or the response parses to no bean.
 */
package com.seldanix.finger.activity.mine;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.mine.UserMsgDetailBean;
import com.seldanix.finger.databinding.ActivityMsgDetailBinding;
import com.seldanix.finger.utils.ZjUtils;

public class UserMsgDetailActivity extends BaseDatabingActivity<ActivityMsgDetailBinding> {

    private String mMsgId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected void init() {
        initTitleBar("通知详情",true);
        // The intent must carry extras, because getExtras() returns null when it has none.
        mMsgId = getIntent().getExtras().getString("id");
        getDetail();
    }

    @Override
    protected void setListeners() {


    }

    private void getDetail() {
        RetrofitManager.getInstance().createService(ApiService.class)
                .getUserMsgDetail(ZjUtils.getToken(), mMsgId)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A response that parses to null is shown as a load failure, not as empty
                        // content.
                        UserMsgDetailBean bean = ZjUtils.getDataBean(jsonObject,UserMsgDetailBean.class);
                        if(bean != null){
                            mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                            // Binding the bean fills the layout's bound fields; the view updates
                            // for the whole detail come from this one call.
                            mViewBinding.setBean(bean);
                        }else{
                            mViewBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewBinding.stateView.setMessage("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mViewBinding.stateView.setState(StateView.STATE_ERROR);
                        // Joining with "" always gives setMessage a string, so a null msg shows as
                        // "null".
                        mViewBinding.stateView.setMessage(""+e.msg);
                    }
                });
    }

}
