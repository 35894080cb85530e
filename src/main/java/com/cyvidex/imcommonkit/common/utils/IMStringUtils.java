package com.cyvidex.imcommonkit.common.utils;

public class IMStringUtils {

  /**
   * 字符串反转
   * @param text text
   * @return String
   */
  public static String reverse(String text) {
    if (text == null) {
      return "";
    }
    int length = text.length();
    if (length <= 1) {
      return text;
    }
    int mid = length >> 1;
    char[] chars = text.toCharArray();
    char temp;
    for (int i = 0; i < mid; i++) {
      temp = chars[i];
      chars[i] = chars[length - i - 1];
      chars[length - i - 1] = temp;
    }
    return new String(chars);
  }
}
