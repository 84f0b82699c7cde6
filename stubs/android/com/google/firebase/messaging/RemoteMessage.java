// Stand-in for the Firebase Cloud Messaging SDK. Not the vendor's code; written from the app's call sites.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;
    private final long sentTime;

    /** A data-only message, sent now. */
    public RemoteMessage(Map<String, String> data) {
        this(data, null, null);
    }

    /** A message with a notification part when title or body is non-null. */
    public RemoteMessage(Map<String, String> data, String title, String body) {
        this.data = Collections.unmodifiableMap(data != null ? new HashMap<>(data) : new HashMap<>());
        this.notification = (title != null || body != null) ? new Notification(title, body) : null;
        this.sentTime = System.currentTimeMillis();
    }

    public Map<String, String> getData() {
        return data;
    }

    public long getSentTime() {
        return sentTime;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
