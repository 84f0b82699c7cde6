// Stand-in for the Firebase Cloud Messaging SDK. Not the vendor's code; written from the app's call sites.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private static final String TOKEN = "standin-" + UUID.randomUUID().toString().replace("-", "");

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    /** One generated token, kept for the life of the process. */
    public Task<String> getToken() {
        return Tasks.forResult(TOKEN);
    }
}
