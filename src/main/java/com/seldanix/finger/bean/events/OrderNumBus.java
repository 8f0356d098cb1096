/*
 * Carries two public int fields, position and nun, set by the only constructor and still writable
 * afterwards.
 */
package com.seldanix.finger.bean.events;

import java.io.Serializable;

public class OrderNumBus implements Serializable {

    public int position;
    public int nun;

    public OrderNumBus(int position, int nun) {
        this.position = position;
        this.nun = nun;
    }
}
