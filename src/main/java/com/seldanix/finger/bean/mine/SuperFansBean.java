/*
 * Holds one fan entry as plain serializable data: images, ids, a most-recent time and a count.
 * Besides the accessors, getNameAndCount builds a short display suffix from count.
 */
package com.seldanix.finger.bean.mine;

import java.io.Serializable;

public class SuperFansBean implements Serializable {

	private String nickname;
	private String placeImg;
	private String vipImg;
	private int userInfoId;
	private String headPronImg;
	private String memberImg;
	private int subPkId;
	/**
	 * recentTime is a long, so values beyond the int range such as 13-digit times fit.
	 */
	private long recentTime;
	private int count;

	public String getPlaceImg() {
		return placeImg;
	}

	public void setPlaceImg(String placeImg) {
		this.placeImg = placeImg;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getVipImg() {
		return vipImg;
	}

	public void setVipImg(String vipImg) {
		this.vipImg = vipImg;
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

	public String getMemberImg() {
		return memberImg;
	}

	public void setMemberImg(String memberImg) {
		this.memberImg = memberImg;
	}

	public int getSubPkId() {
		return subPkId;
	}

	public void setSubPkId(int subPkId) {
		this.subPkId = subPkId;
	}

	public long getRecentTime() {
		return recentTime;
	}

	public void setRecentTime(long recentTime) {
		this.recentTime = recentTime;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Despite its name, returns only the count in parentheses and no nickname. A count of 5 gives
	 * (5), while 0 or any negative count gives an empty string, so a zero count shows no suffix.
	 */
	public String getNameAndCount() {
		if (count > 0) {
			return "(" + count + ")";
		}
		return "";
	}
}
