/*
 * Event for the main page keyed by an int type; BaseObserver posts -100 on status 401.
 */
package com.seldanix.commonlib.eventBus;

import java.io.Serializable;

/**
 * Description：主页事件总线信息
 */
public class MainPageEventBus implements Serializable {

    public int type;

    public MainPageEventBus(int type) {
        this.type = type;
    }
}
