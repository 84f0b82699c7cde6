// Stand-in for the Firebase Remote Config SDK. Not the vendor's code; written from the app's call sites.
// There is no fetch: values come from setDefaultsAsync, or from setValue for a harness that wants other values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private final Map<String, String> values = new ConcurrentHashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** Replaces the defaults; each value is kept in its string form. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        if (defaultsMap != null) {
            for (Map.Entry<String, Object> e : defaultsMap.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) defaults.put(e.getKey(), asString(e.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** Stand-in only (the real SDK gets these from a fetch): sets an active value, or clears it when null. */
    public void setValue(String key, Object value) {
        if (value == null) values.remove(key);
        else values.put(key, asString(value));
    }

    public String getString(String key) {
        String v = values.get(key);
        if (v == null) v = defaults.get(key);
        return v != null ? v : "";
    }

    public boolean getBoolean(String key) {
        String v = getString(key).trim().toLowerCase(Locale.ROOT);
        switch (v) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }

    private static String asString(Object value) {
        if (value instanceof byte[]) return new String((byte[]) value, StandardCharsets.UTF_8);
        return String.valueOf(value);
    }
}
