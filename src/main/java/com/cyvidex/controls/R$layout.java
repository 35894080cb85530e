/*
 * Holds a single layout resource id as a static int constant.
 */
package com.cyvidex.controls;

public final class R$layout {
  public static final int controlsFragmentHome = 2131492934;

  public R$layout() {
  }
}
