package com.cyvidex.imcommonkit.common.global;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IMLog$Type {
  int V = 2;
  int D = 3;
  int I = 4;
  int W = 5;
  int E = 6;
  int A = 7;
}
