/*
 * Converts a size for a given symbol and reports the unit name it produces.
 */
package com.cyvidex.dimenconvert;

public interface AndroidDpConvertMobile$IConverter {

    double conversion(String symbol, double size);

    String getUnits();
}
