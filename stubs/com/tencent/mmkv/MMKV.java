// Stand-in for MMKV (com.tencent:mmkv needs its native library libmmkv.so, which can't load on the JVM):
// the default store kept in the SharedPreferences file of MMKV's default id, so values persist across calls,
// across defaultMMKV() instances and across restarts. Like MMKV, numbers are read whatever width they were
// written with (putLong then getInt gives the value). Only the members the app calls.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    private static Context appContext;
    private final SharedPreferences sp;

    private MMKV(SharedPreferences sp) { this.sp = sp; }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (appContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public void removeValueForKey(String key) { sp.edit().remove(key).apply(); }

    private Object number(String key) { Object v = sp.getAll().get(key); return v instanceof Number ? v : null; }

    /**
     * The whole map is returned here; MMKV itself throws UnsupportedOperationException from getAll
     * and offers allKeys instead.
     */
    @Override public Map<String, ?> getAll() { return sp.getAll(); }
    @Override public String getString(String key, String defValue) { return sp.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return sp.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { Object v = number(key); return v == null ? defValue : ((Number) v).intValue(); }
    @Override public long getLong(String key, long defValue) { Object v = number(key); return v == null ? defValue : ((Number) v).longValue(); }
    @Override public float getFloat(String key, float defValue) { Object v = number(key); return v == null ? defValue : ((Number) v).floatValue(); }
    @Override public boolean getBoolean(String key, boolean defValue) { return sp.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return sp.contains(key); }
    @Override public Editor edit() { return this; }
    /**
     * Listeners are registered with the backing SharedPreferences here and in the next method,
     * while MMKV throws UnsupportedOperationException for both calls.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { sp.registerOnSharedPreferenceChangeListener(l); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { sp.unregisterOnSharedPreferenceChangeListener(l); }

    // Writes take effect at once, as in MMKV; commit and apply have nothing left to do.
    @Override public Editor putString(String key, String value) { sp.edit().putString(key, value).apply(); return this; }
    @Override public Editor putStringSet(String key, Set<String> values) { sp.edit().putStringSet(key, values).apply(); return this; }
    @Override public Editor putInt(String key, int value) { sp.edit().putInt(key, value).apply(); return this; }
    @Override public Editor putLong(String key, long value) { sp.edit().putLong(key, value).apply(); return this; }
    @Override public Editor putFloat(String key, float value) { sp.edit().putFloat(key, value).apply(); return this; }
    @Override public Editor putBoolean(String key, boolean value) { sp.edit().putBoolean(key, value).apply(); return this; }
    @Override public Editor remove(String key) { removeValueForKey(key); return this; }
    @Override public Editor clear() { sp.edit().clear().apply(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
