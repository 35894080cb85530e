/*
 * Integer constants naming four image crop modes, numbered 0 to 3.
 */
package com.cyvidex.selectpic.takephoto;

public @interface ImageCutType {

    int SYS = 0;

    int POSTER = 1;

    int SCAN_ORDER = 2;

    int OTHER = 3;

}
