/*
 * Holds comment counts per label as four plain ints with no logic. In the sample above, all equals
 * good plus inferior plus secon (7 = 7 + 0 + 0), but nothing here computes or enforces that sum.
 */
package com.seldanix.finger.bean.merchant;

import java.io.Serializable;

public class CommentLabelBean implements Serializable {

	/**
	 * good : 7 inferior : 0 secon : 0 all : 7
	 */

	private int all;
	private int secon;
	private int inferior;
	private int good;

	public int getAll() {
		return all;
	}

	public void setAll(int all) {
		this.all = all;
	}

	public int getSecon() {
		return secon;
	}

	public void setSecon(int secon) {
		this.secon = secon;
	}

	public int getInferior() {
		return inferior;
	}

	public void setInferior(int inferior) {
		this.inferior = inferior;
	}

	public int getGood() {
		return good;
	}

	public void setGood(int good) {
		this.good = good;
	}
}
