/*
 * Declares a converter whose single operation reports success as a boolean.
 */
package com.cyvidex.dimenconvert;

interface AndroidDpConvertMobile$DimenConverter {

    boolean convert();

}
