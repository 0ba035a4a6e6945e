/*
 * Static integer constants numbered from zero, one per listed name.
 */
package com.chad.library;

public class BR {
  public static final int _all = 0;

  public static final int viewmodel = 1;

  public static final int vm = 2;
}
