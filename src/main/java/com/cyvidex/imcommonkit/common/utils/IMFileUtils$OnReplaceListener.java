package com.cyvidex.imcommonkit.common.utils;

import java.io.File;

public interface IMFileUtils$OnReplaceListener {
  /**
   * Do something when destination file exists.
   *
   * @param srcFile  srcFile
   * @param destFile destFile
   * @return {@code true}: replace<br>{@code false}: cancel
   */
  boolean onReplace(File srcFile, File destFile);
}
