/*
 * Event carrying the name and account of a user picked for an @-mention.
 */
package com.seldanix.commonlib.eventBus;

/**
 * Description：@某人事件bus
 */
public class AitMsgEventBus {
    public String name;
    public String account;


    public AitMsgEventBus(String name,String account) {
        this.name = name;
        this.account = account;
    }
}
