package com.cyvidex.imcommonkit.common.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvidex.imcommonkit.common.IMApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class IMAppUtils {

    /**
     * 获取meta data
     *
     * @param key
     * @return
     */
    @Nullable
    public static String getMetaDataString(@Nullable String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            PackageManager packageManager =
                    IMApplication.sAppContext.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(
                    IMApplication.sAppContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key, null);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    public static String getVersionName() {
        PackageInfo packageInfo = getPackageInfo2();
        return packageInfo == null ? "" : packageInfo.versionName;
    }


    public static String getProcessName(Context context) {
        final String cmdlineProcessName = getProcessNameFromCmdline();
        if (!TextUtils.isEmpty(cmdlineProcessName))
            return cmdlineProcessName;
        final String activityThreadProcessName = getProcessNameFromActivityManager(context);
        if (!TextUtils.isEmpty(activityThreadProcessName))
            return activityThreadProcessName;
        final String reflectProcessName = getProcessNameFromReflection(context);
        return reflectProcessName;
    }

    private static String getProcessNameFromActivityManager(Context context) {
        try {
            ActivityManager am = ((ActivityManager) context.getSystemService("activity"));
            if (am == null) {
                return "";
            }
            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
            if ((processInfoList == null) || (0 == processInfoList.size())) {
                return "";
            }
            int mypid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                if (info.pid == mypid) {
                    if (info.processName != null) {
                        return info.processName;
                    }
                }
            }
        } catch (Exception ignored) {

        }
        return "";
    }

    private static String getProcessNameFromCmdline() {
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressWarnings({"JavaReflectionInvocation", "JavaReflectionMemberAccess"})
    private static String getProcessNameFromReflection(Context context) {
        String processName = "";
        try {
            @SuppressLint("PrivateApi") Field loadedApkField = context.getClass()

                    .getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(context);
            @SuppressLint("DiscouragedPrivateApi") Field activityThreadField = loadedApk.getClass().getDeclaredField("mActivityThread");
            activityThreadField.setAccessible(true);
            Object activityThread = activityThreadField.get(loadedApk);
            Method getProcessName = activityThread.getClass().getDeclaredMethod("getProcessName");
            processName = (String) getProcessName.invoke(activityThread);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }


    @Nullable
    private static PackageInfo getPackageInfo2() {
        if (IMApplication.sAppContext == null) {
            return null;
        }
        try {
            return IMApplication.sAppContext.getPackageManager()
                    .getPackageInfo(IMApplication.sAppContext.getPackageName(),
                            0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static boolean isDebuggable() {
        if (IMApplication.sAppContext == null) {
            return false;
        }
        return (0 != (IMApplication.sAppContext.getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    /**
     * 判断当前进程是否为主进程
     *
     * @param context
     * @return
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager =
                (ActivityManager)
                        context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                manager.getRunningAppProcesses();
        String packageName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (myPid == process.pid && packageName.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }
}
