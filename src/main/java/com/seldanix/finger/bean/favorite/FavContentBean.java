/*
 * Holds one saved chat item: who said it, its text or voice address, when it was added and a
 * length.
 */
package com.seldanix.finger.bean.favorite;

/**
 * 收藏的聊天内容：文本或语音地址，语音时长毫秒（-1 为未知）
 */
public class FavContentBean {

    private String nickname;
    private String msg;
    private long addTime;
    /**
     * A long, so the -1 marker fits. Handle negative values before any arithmetic: with integer
     * division, -1 divided by 1000 gives 0, which hides the unknown marker.
     */
    private long duration;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
