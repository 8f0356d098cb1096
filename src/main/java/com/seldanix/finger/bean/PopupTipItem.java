/*
 * Holds a final name, set once by the constructor and read by getName.
 */
package com.seldanix.finger.bean;

/**
 * 长按弹出菜单（PopupView）的一项
 */
public class PopupTipItem {
    private final String name;

    public PopupTipItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
