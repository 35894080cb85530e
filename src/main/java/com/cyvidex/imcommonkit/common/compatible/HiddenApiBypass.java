package com.cyvidex.imcommonkit.common.compatible;

import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

//hidden api 免崩
class HiddenApiBypass {
    private static Object vmRuntime;
    private static Method hiddenApiExemptionMethod;

    static {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            try {
                Method forName = Class.class.getDeclaredMethod("forName", String.class);
                Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);

                Class<?> vmRuntimeClass = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");

                Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null);
                hiddenApiExemptionMethod = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "setHiddenApiExemptions", new Class[]{String[].class});

                if (getRuntime != null) {
                    vmRuntime = getRuntime.invoke(null);
                }
            } catch (Throwable e) {
                Log.w("ReflectionCompat", "reflect bootstrap failed:", e);
            }
        }
    }

    private static boolean setExemptions(String... exemptions) {
        if (vmRuntime == null || hiddenApiExemptionMethod == null) {
            return false;
        }

        try {
            hiddenApiExemptionMethod.invoke(vmRuntime, (Object) exemptions);
        } catch (Throwable e) {
            return false;
        }

        return true;
    }

    private static boolean exemptAllHiddenApis() {
        return setExemptions("L");
    }

    public static int ensureHiddenApiExemption() {
        if (Build.VERSION.SDK_INT < 28) {
            return 0;
        }
        if (exemptAllHiddenApis()) {
            return 0;
        }
        return -1;
    }
}
