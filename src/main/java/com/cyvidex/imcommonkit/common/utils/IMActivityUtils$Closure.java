package com.cyvidex.imcommonkit.common.utils;

/**
 * @desc ：Called if activity not found.
 */
public interface IMActivityUtils$Closure {
  void onActNotFound();
}
