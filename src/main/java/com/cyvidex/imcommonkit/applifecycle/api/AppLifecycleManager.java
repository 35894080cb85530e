package com.cyvidex.imcommonkit.applifecycle.api;

import android.content.Context;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppLifecycleManager {

    // No-op.
    public static void init() {
    }

    private static List<IAppLifecycleCallback> callbacks =
            new ArrayList<>();

    public static void dispatchCreate(Context context) {
        if (callbacks.isEmpty()) {
            return;
        }
        Collections.sort(callbacks, new PriorityComparator());
        for (IAppLifecycleCallback iAppLifecycleCallback : callbacks) {
            iAppLifecycleCallback.onCreate(context);
        }

    }

    public static void dispatchTerminate() {
        if (callbacks.isEmpty()) {
            return;
        }
        for (IAppLifecycleCallback iAppLifecycleCallback : callbacks) {
            iAppLifecycleCallback.onTerminate();
        }
    }

    public static void dispatchLowMemory() {
        if (callbacks.isEmpty()) {
            return;
        }
        for (IAppLifecycleCallback iAppLifecycleCallback : callbacks) {
            iAppLifecycleCallback.onLowMemory();
        }
    }

    public static void dispatchTrimMemory(int level) {
        if (callbacks.isEmpty()) {
            return;
        }
        for (IAppLifecycleCallback iAppLifecycleCallback : callbacks) {
            iAppLifecycleCallback.onTrimMemory(level);
        }
    }


    private static class PriorityComparator
            implements Comparator<IAppLifecycleCallback> {

        @Override
        public int compare(IAppLifecycleCallback iAppLifecycleCallback1, IAppLifecycleCallback iAppLifecycleCallback2) {
            Annotation annotation1 = iAppLifecycleCallback1.getClass()
                    .getAnnotation(AppLifecycle.class);
            Annotation annotation2 = iAppLifecycleCallback2.getClass()
                    .getAnnotation(AppLifecycle.class);
            int priority1 = ((AppLifecycle) annotation1).priority();
            int priority2 = ((AppLifecycle) annotation2).priority();
            return priority2 - priority1;
        }
    }
}
