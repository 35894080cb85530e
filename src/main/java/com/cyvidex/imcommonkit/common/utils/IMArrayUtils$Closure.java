package com.cyvidex.imcommonkit.common.utils;

public interface IMArrayUtils$Closure<E> {
  void execute(int index, E event);
}
