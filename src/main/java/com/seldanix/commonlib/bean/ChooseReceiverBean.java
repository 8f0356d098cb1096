package com.seldanix.commonlib.bean;

import java.io.Serializable;

/**
 * 转发消息时可选的接收者：好友（type 1，account 为其号码）或群（type 2，account 为群 id）
 */
public class ChooseReceiverBean implements Serializable {

    private String nick;
    private String account;
    private int type;
    private String avatar;

    public ChooseReceiverBean(String nick, String account, int type, String avatar) {
        this.nick = nick;
        this.account = account;
        this.type = type;
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getAccount() {
        return account;
    }

    public int getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }
}
