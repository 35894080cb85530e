package com.cyvidex.imcommonkit.applifecycle.api;

import android.content.Context;

public interface IAppLifecycleCallback {

    void onCreate(Context context);

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);

}
