// Stand-in for the Firebase Crashlytics SDK. Not the vendor's code; written from the app's call sites.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    private final Map<String, String> customKeys = new ConcurrentHashMap<>();

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void setCustomKey(String key, String value) {
        if (key == null) return;
        if (value == null) customKeys.remove(key);
        else customKeys.put(key, value);
    }

    /**
     * Messages only go to Logcat here, unlike Crashlytics, which keeps them for attaching to the
     * next crash report.
     */
    public void log(String message) {
        Log.d("FirebaseCrashlytics", String.valueOf(message));
    }
}
