package com.cyvidex.imcommonkit.common.encryp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Digest {
    String SHA1 = "SHA1";
    String MD5 = "MD5";
    String SHA256 = "SHA256";
}
