/*
 * Holds one card-application entry as four values fixed at construction; there are getters only,
 * so an instance never changes after it is built.
 */
package com.seldanix.finger.bean.unicom;

/**
 * 联通卡办理入口（图标资源、标题、说明、办理地址）
 */
public class UnicomCardBean {

    private int icon;
    private String title;
    private String desc;
    private String url;

    /**
     * Stores each argument exactly as given, nulls included, with no validation.
     */
    public UnicomCardBean(int icon, String title, String desc, String url) {
        this.icon = icon;
        this.title = title;
        this.desc = desc;
        this.url = url;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
