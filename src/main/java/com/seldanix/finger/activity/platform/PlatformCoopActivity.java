/*
 * Shows a fixed list of four cooperation options and turns a tap on each row into an action. The
 * first three rows open other screens and the fourth places a phone call. init builds the
 * RecyclerView and fills the adapter with the labels, and setListeners maps row positions to
 * actions, so the label order in init must match the switch cases. The call path asks for the
 * runtime call permission first and dials only after it is granted.
 */
package com.seldanix.finger.activity.platform;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.activity.agent.RegionalAgentDescActivity;
import com.seldanix.finger.adapter.platform.PlatformCoopAdapter;
import com.yanzhenjie.permission.AndPermission;
import com.yuyh.library.imgsel.R;

import java.util.Arrays;

public class PlatformCoopActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private PlatformCoopAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return com.seldanix.finger.R.layout.activity_platform_coop;
    }

    @Override
    protected void init() {
        initTitleBar("平台合作",true);
        mRecyclerView = (RecyclerView) findView(R.id.recyclerView);
        mAdapter = new PlatformCoopAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The list order fixes the positions 0 to 3 that the click switch uses. Reordering labels
        // here without changing the switch sends taps to the wrong action.
        mAdapter.setNewData(Arrays.asList("店铺入驻","区域代理","商务洽谈","联系我们"));
    }

    @Override
    protected void setListeners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Any position outside 0 to 3 matches no case and does nothing.
            switch (position) {
                case 0:
                    jumpActivity(ShopInInfoActivity.class);
                    break;
                case 1:
                    jumpActivity(RegionalAgentDescActivity.class);
                    break;
                case 2:
                    jumpActivity(BusinessMeetActivity.class);
                    break;
                case 3:
                    callPhone("0100-5550123");
                    break;
            }
        });
    }

    /**
     * The tel: URI is built as "tel:" plus the given number. ACTION_CALL dials directly rather
     * than opening a dialer, which is why CALL_PHONE is requested first. On denial only a toast is
     * shown and no intent is started.
     */
    private void callPhone(String phone) {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CALL_PHONE")
                .onGranted(permissions -> {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                })
                .onDenied(permissions -> ToastUtils.toastMessage(0, "获取电话权限失败"))
                .start();
    }
}
