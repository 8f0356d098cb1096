/*
 * Lets the user pick one parent category and one or more of its children, then returns the picks
 * to the calling screen. `init` loads the top-level list through `getGoodsCate`, which highlights
 * the first parent and chains into `getChildCate` for its children. Tapping a parent reloads the
 * children, and tapping a child toggles it in `mSelectList`. `chooseOver` turns `mId`,
 * `mSelectList` and `nPname` into the result extras. Every child reload clears the ticks, so the
 * result only holds children of the parent named by `mId`.
 */
package com.seldanix.finger.activity.platform;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.adapter.platform.ChildCateAdapter;
import com.seldanix.finger.adapter.platform.ParentCateAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.merchant.CategoryBean;
import com.seldanix.finger.utils.ZjUtils;
import com.yuyh.library.imgsel.R;

import java.util.ArrayList;
import java.util.List;

public class CateListActivity extends BaseActivity{

    /**
     * Parent (top-level) category list, driven by `mParentCateAdapter`.
     */
    private RecyclerView mRecyclerView;

    private ParentCateAdapter mParentCateAdapter;

    private ChildCateAdapter mChildCateAdapter;

    private StateView mStateView;

    /**
     * Child category list for the highlighted parent, driven by `mChildCateAdapter`.
     */
    private RecyclerView mChildRv;

    /**
     * Id of the highlighted parent. It stays -1 until the first load succeeds or a parent is
     * tapped, and `chooseOver` refuses to finish while it is -1.
     */
    private long mId = -1;

    /**
     * Reset to 0 on each parent tap and each successful child load.
     */
    private int mChildPosition = -1 ;

    /**
     * Title of the highlighted parent; `chooseOver` appends the ticked child names to it.
     */
    private String nPname;

    /**
     * Child categories ticked under the current parent. Every child reload clears it, so
     * picks do not mix children of two parents.
     */
    private List<CategoryBean> mSelectList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // The layout comes from the app's own R class, spelled out because the imported R belongs
        // to the image-selector library.
        return com.seldanix.finger.R.layout.activity_choose_cate;
    }

    @Override
    protected void init() {
        initTitleBar("经营品类",true);

        mRecyclerView = findView(R.id.recyclerView);
        mStateView = findView(com.seldanix.finger.R.id.state_view);
        mChildRv = findView(com.seldanix.finger.R.id.rv_child);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mChildRv.setLayoutManager(new LinearLayoutManager(this));
        mParentCateAdapter = new ParentCateAdapter();
        mChildCateAdapter = new ChildCateAdapter();
        mRecyclerView.setAdapter(mParentCateAdapter);
        mChildRv.setAdapter(mChildCateAdapter);

        // Only the top-level request starts here; the first child request is made from its success
        // callback.
        getGoodsCate();
    }

    @Override
    protected void setListeners() {
        mParentCateAdapter.setOnItemClickListener((adapter, view, position) -> {
            CategoryBean cate = (CategoryBean) adapter.getItem(position);
            if (cate == null){
                return;
            }
            // Highlight the tapped parent, then fetch its children. Any reply clears the
            // earlier ticks.
            mParentCateAdapter.setSelectItem(position);
            // `mId` is set before the request, so `chooseOver` already sees the tapped parent
            // while the children are still loading.
            mId = cate.getId();
            mChildPosition = 0 ;
            getChildCate(mId);
            nPname = cate.getTitle();
        });

        mChildCateAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is the adapter's own object, so the same instance is added here and found
            // again by `contains` on the next tap.
            CategoryBean categoryBean = (CategoryBean) adapter.getItem(position);

            // 点击切换子品类的选中状态
            if(mSelectList.contains(categoryBean)){
                mSelectList.remove(categoryBean);
                mChildCateAdapter.getData().get(position).setCheck(false);
            } else {

                mSelectList.add(categoryBean);
                mChildCateAdapter.getData().get(position).setCheck(true);

            }
            // A full refresh redraws every row's check mark after the flag change.
            mChildCateAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 获取品类
     */
    private void getGoodsCate(){
        // Parent id 0 asks the server for the top-level categories.
        RetrofitManager.getInstance().createService(ApiService.class)
                .getMerchantCate(String.valueOf(0))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>(){

                    @Override
                    public void onSuccess(JSONObject response) {
                        List<CategoryBean> list = ZjUtils.getListOfData(response,CategoryBean.class);
                        // A null or empty reply shows the error state, and no child request is
                        // made.
                        if (list != null && list.size() > 0){
                            mStateView.setState(StateView.STATE_CONTENT);
                            mParentCateAdapter.setNewData(list);
                            // Auto-highlights the first parent so its children show without a tap.
                            mParentCateAdapter.setSelectItem(0);
                            mId = list.get(0).getId();

                            nPname = list.get(0).getTitle();

                            // Drops ticks from any earlier load before the new child list arrives.
                            mSelectList.clear();
                            getChildCate(mId);
                        } else {
                            mStateView.setState(StateView.STATE_ERROR);
                            mStateView.setMessage("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mStateView.setState(StateView.STATE_ERROR);
                        mStateView.setMessage(e.msg);
                    }
                });
    }

    /**
     * 获取子品类
     */
    private void getChildCate(long id){
        RetrofitManager.getInstance().createService(ApiService.class)
                .getMerchantCate(String.valueOf(id))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>(){
                    @Override
                    public void onSuccess(JSONObject object) {
                        List<CategoryBean> list = ZjUtils.getListOfData(object,CategoryBean.class);
                        if (list != null && list.size() > 0){
                            mSelectList.clear();
                            mChildCateAdapter.setNewData(list);
                            // Highlights the first child row, but this is not a tick:
                            // `mSelectList` stays empty until a child is tapped.
                            mChildCateAdapter.setSelectItem(0);
                            mChildPosition = 0 ;
                        } else {
                            // An empty reply empties the child list and mSelectList.
                            mSelectList.clear();
                            mChildCateAdapter.setNewData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the child list and ticks are emptied, so no stale children of
                        // another parent remain selectable.
                        mSelectList.clear();
                        mChildCateAdapter.setNewData(new ArrayList<>());
                        ToastUtils.toastMessage(0, e.msg);
                    }
                });
    }

    public void chooseOver(View view){
        // A parent and at least one ticked child are both required. For example, a parent
        // highlighted with no child tapped only shows the prompt toast.
        if ( mId == -1  || mSelectList.size() < 1){
            ToastUtils.toastMessage(0,"请选择品类");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("pid",mId);
        intent.putExtra("cid", getChooseIds());

        // For parent "A" with children "B" then "C" ticked, the name becomes "A-B、C". `nPname`
        // itself is changed in place.
        nPname += ("-" + getChooseNames());

        intent.putExtra("name", nPname);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Joins the ticked ids in tap order with commas and no trailing comma. For example, ids 5 and
     * 9 become "5,9".
     */
    private String getChooseIds(){
        StringBuilder stringBuffer = new StringBuilder();
        for (int i = 0; i < mSelectList.size(); i++) {
            CategoryBean categoryBean = mSelectList.get(i);
            if (i == mSelectList.size()-1) {
                stringBuffer.append(categoryBean.getId());
            }else {
                stringBuffer.append(categoryBean.getId());
                stringBuffer.append(",");
            }
        }

        return stringBuffer.toString();
    }

    /**
     * Same join as `getChooseIds` but over titles with "、". For example, "B" and "C" become "B、C".
     */
    private String getChooseNames(){
        StringBuilder stringBuffer = new StringBuilder();
        for (int i = 0; i < mSelectList.size(); i++) {
            CategoryBean categoryBean = mSelectList.get(i);
            if (i == mSelectList.size()-1) {
                stringBuffer.append(categoryBean.getTitle());
            }else {
                stringBuffer.append(categoryBean.getTitle());
                stringBuffer.append("、");
            }
        }

        return stringBuffer.toString();
    }

}
