/*
 * Holds one visitor entry as plain serializable data: a head image path, nickname, nailNo and an
 * addTime kept as a long. There is no logic; each getter returns what its setter last stored.
 */
package com.seldanix.finger.bean.mine;

import java.io.Serializable;

public class LookMeBean implements Serializable {

	private String headPronImg;
	private long addTime;
	private String nickname;
	private String nailNo;

	public String getHeadPronImg() {
		return headPronImg;
	}

	public void setHeadPronImg(String headPronImg) {
		this.headPronImg = headPronImg;
	}

	public long getAddTime() {
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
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
