/*
 * Carries four strings about one user in a list of likes: head image, self-description text,
 * nickname and nailNo. Each field is only stored and returned, and stays null until its setter is
 * called.
 */
package com.seldanix.finger.bean.dynamic;

import java.io.Serializable;

public class LikeUserBean implements Serializable {

    private String headPronImg;
    private String userExplain;
    private String nickname;
    private String nailNo;

    public String getHeadPronImg() {
        return headPronImg;
    }

    public void setHeadPronImg(String headPronImg) {
        this.headPronImg = headPronImg;
    }

    public String getUserExplain() {
        return userExplain;
    }

    public void setUserExplain(String userExplain) {
        this.userExplain = userExplain;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNailNo() {
        return nailNo;
    }

    public void setNailNo(String nailNo) {
        this.nailNo = nailNo;
    }
}
