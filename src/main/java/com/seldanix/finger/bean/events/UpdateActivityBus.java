package com.seldanix.finger.bean.events;

import java.io.Serializable;

/**
 * 修改资料后的通知
 */
public class UpdateActivityBus implements Serializable {
}
