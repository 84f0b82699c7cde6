/*
 * Integer ids for data-binding properties, with _all at zero and the named ones numbered from one.
 */
package com.zalritia.databinding;

@SuppressWarnings("ALL")
public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;

  public static final int show = 2;

  public static final int viewModel = 3;

  public static final int vm = 4;
}
