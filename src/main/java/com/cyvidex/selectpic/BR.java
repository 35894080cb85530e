package com.cyvidex.selectpic;

/**
 * This class is automatically generated and should not be modified directly.
 */
public class BR {
  /**
   * Binding variable ids used by the data-binding runtime.
   */
  public static final int firstBindingId = 1;
  public static final int secondBindingId = 2;
}
