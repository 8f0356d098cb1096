/*
 * Serializable holder of a single public int count, set by constructor.
 */
package com.seldanix.finger.bean.bus;

import java.io.Serializable;

public class ContactUnreadBus implements Serializable {
    public int unread;

    public ContactUnreadBus(int unread) {
        this.unread = unread;
    }
}
