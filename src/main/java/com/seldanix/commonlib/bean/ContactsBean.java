/*
 * Contact entry that can be sorted alphabetically. It keeps a nickname, an optional note name, an
 * initial-letter key and a pinyin string used for ordering. The nickname and note setters both
 * rewrite pinyin, and compareTo orders entries by the letter key first and then by pinyin. Call
 * setNickname before setNicknameNote: the note falls back to the nickname, and a later setNickname
 * replaces the pinyin taken from the note.
 */
package com.seldanix.commonlib.bean;

import com.seldanix.commonlib.utils.Cn2Spell;
import com.seldanix.commonlib.utils.StringUtils;

import java.io.Serializable;

/**
 * 通讯录联系人对象
 */
public class ContactsBean implements Serializable, Comparable<ContactsBean> {

    private String nickname;
    private int userInfoId;
    private String nailNo;
    private String nicknameLett;
    private String nicknameNote;
    private String pinyin;
    private String headPronImg;
    private boolean isCheck;


    public String getHeadPronImg() {
        return headPronImg;
    }

    public void setHeadPronImg(String headPronImg) {
        this.headPronImg = headPronImg;
    }

    public String getNicknameLett() {
        return nicknameLett;
    }

    public void setNicknameLett(String nicknameLett) {
        this.nicknameLett = nicknameLett;

        // matches requires the whole string to be one uppercase letter, so "b", "AB" and "" are
        // all stored as "#".
        if (!nicknameLett.matches("[A-Z]"))// 不是A-Z的大写字母，就为其他的
            this.nicknameLett = "#";
    }

    public String getNicknameNote() {
        // When the note is empty, this getter writes the current nickname into the field, so later
        // reads keep returning that nickname even if the nickname changes afterwards.
        if (StringUtils.isEmpty(nicknameNote)){
            nicknameNote = nickname;
        }
        return nicknameNote;
    }

    public void setNicknameNote(String nicknameNote) {
        this.nicknameNote = nicknameNote;

        if (StringUtils.isEmpty(nicknameNote)){
            this.nicknameNote = nickname;
        }
        // Pinyin comes from the stored note, which is the nickname whenever the note was empty.
        this.pinyin = Cn2Spell.getPinYin(this.nicknameNote);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        this.pinyin = Cn2Spell.getPinYin(nickname);
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(int userInfoId) {
        this.userInfoId = userInfoId;
    }

    public String getNailNo() {
        return nailNo;
    }

    public void setNailNo(String nailNo) {
        this.nailNo = nailNo;
    }

    /**
     *
     * 按照首字母排序，同时将特殊字符放在最后
     */
    @Override
    public int compareTo(ContactsBean another) {
        //将全部是#的排在其他字符的后面
        if (nicknameLett.equals("#") && !another.getNicknameLett().equals("#")) {
            // Entries keyed "#" sort after lettered ones: a "#" entry compared with an "A" entry
            // returns 1, and the reverse comparison returns -1.
            return 1;
        } else if (!nicknameLett.equals("#") && another.getNicknameLett().equals("#")) {
            return -1;
        } else {
            // Two entries in the same group, both lettered or both "#", are ordered by a
            // case-insensitive comparison of their pinyin.
            return pinyin.compareToIgnoreCase(another.getPinyin());
        }
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
