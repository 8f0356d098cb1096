/*
 * Holds one store amenity row, set only through the constructor with a name, an int state and an
 * int icon; getters cover name and icon.
 */
package com.seldanix.finger.bean.merchant;

/**
 * 商户服务项（停车位、WIFI 等），icon 为图标资源
 */
public class ShopServiceBean {

    private String name;
    private int state;
    private int icon;

    public ShopServiceBean(String name, int state, int icon) {
        this.name = name;
        this.state = state;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
