/*
 * Holds one followed-user entry as plain serializable data: profile fields plus a follow flag,
 * with no logic beyond getters and setters.
 */
package com.seldanix.finger.bean.mine;

import java.io.Serializable;

public class MyAttentionBean implements Serializable {
	private String nickname;
	private int userInfoId;
	private String headPronImg;
	private String userExplain;
	/**
	 * Defaults to false until setFollow or a deserializer sets it, so a missing flag reads as not
	 * followed.
	 */
	private boolean follow;
	private String nailNo;

	public String getNailNo() {
		return nailNo;
	}

	public void setNailNo(String nailNo) {
		this.nailNo = nailNo;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getUserInfoId() {
		return userInfoId;
	}

	public void setUserInfoId(int userInfoId) {
		this.userInfoId = userInfoId;
	}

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

	public boolean getFollow() {
		return follow;
	}

	public void setFollow(boolean follow) {
		this.follow = follow;
	}
}
