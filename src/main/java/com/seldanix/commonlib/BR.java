package com.seldanix.commonlib;

public class BR {
  public static final int _all = 0;

  public static final int itemData = 1;
}
