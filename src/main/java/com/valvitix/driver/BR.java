/*
 * Integer keys for bindable names; _all takes zero, the rest count upward.
 */
package com.valvitix.driver;

public class BR {
	public static final int _all = 0;
	public static final int clickListener = 1;
	public static final int show = 2;
	public static final int viewModel = 3;
	public static final int vm = 4;
}
