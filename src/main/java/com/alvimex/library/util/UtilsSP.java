package com.alvimex.library.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * One SharedPreferences file per name, opened on the application context. Writes use apply().
 */
public final class UtilsSP {

    private static final Map<String, UtilsSP> INSTANCES = new HashMap<>();

    private final SharedPreferences sp;

    private UtilsSP(String name) {
        sp = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The instance of the file with this name, created on first use and shared afterwards.
     */
    public static UtilsSP getInstance(String name) {
        synchronized (INSTANCES) {
            UtilsSP instance = INSTANCES.get(name);
            if (instance == null) {
                instance = new UtilsSP(name);
                INSTANCES.put(name, instance);
            }
            return instance;
        }
    }

    /**
     * The stored string, or "" when the key is absent.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void put(String key, Set<String> values) {
        sp.edit().putStringSet(key, values).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
