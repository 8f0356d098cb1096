/*
 * Constant int ids for bindable names; _all is 0 and the rest run from 1 to 4.
 */
package com.seldanix.finger;

public class BR {
  public static final int _all = 0;

  public static final int itemData = 1;

  public static final int billInfo = 2;

  public static final int bean = 3;

  public static final int info = 4;
}
