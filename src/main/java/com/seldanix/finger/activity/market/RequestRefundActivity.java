package com.seldanix.finger.activity.market;

/**
 * 申请退款
 */
public class RequestRefundActivity {
}
