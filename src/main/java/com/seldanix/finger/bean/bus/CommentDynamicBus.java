/*
 * Serializable holder of one public, mutable message string set at construction.
 */
package com.seldanix.finger.bean.bus;

import java.io.Serializable;

public class CommentDynamicBus implements Serializable {
    public String msg;

    public CommentDynamicBus(String msg) {
        this.msg = msg;
    }
}
