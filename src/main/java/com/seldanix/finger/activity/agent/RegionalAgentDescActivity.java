/*
 * Shows the regional agent description page; tapping its button opens AgentInfoActivity for
 * applying.
 */
package com.seldanix.finger.activity.agent;

import android.view.View;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.finger.R;

public class RegionalAgentDescActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_regional_agent_desc;
    }

    @Override
    protected void init() {
        initTitleBar("区域代理", true);
    }

    @Override
    protected void setListeners() {

    }

    /**
     * Click handler taking a View; it is not registered in setListeners.
     */
    public void agentClick(View view) {
        jumpActivity(AgentInfoActivity.class);
    }
}
