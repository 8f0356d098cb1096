/*
 * Holds one system message detail: title, message body, an affix string and addTime as a long,
 * stored as given with plain accessors and no parsing.
 */
package com.seldanix.finger.bean.mine;

/**
 * 系统消息详情
 */
public class UserMsgDetailBean {

    private String title;
    private String msg;
    /**
     * affix is kept as a single string; nothing here splits or parses it.
     */
    private String affix;
    private long addTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAffix() {
        return affix;
    }

    public void setAffix(String affix) {
        this.affix = affix;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
