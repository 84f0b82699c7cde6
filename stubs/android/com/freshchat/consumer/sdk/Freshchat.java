// Stand-in for the Freshchat Android SDK (state kept in memory, no UI). Not the vendor's code; written from the app's call sites.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import java.util.UUID;

public class Freshchat {
    private static final String TAG = "Freshchat";
    private static final String ACTION_RESTORE_ID_GENERATED = "com.freshchat.consumer.sdk.UserRestoreIdGenerated";
    private static Freshchat instance;

    private final Context context;
    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private int conversationsShown;
    private int fcmMessagesHandled;

    private Freshchat(Context context) {
        this.context = context;
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new Freshchat(app != null ? app : context);
        }
        return instance;
    }

    public synchronized void init(FreshchatConfig config) {
        this.config = config;
    }

    public synchronized FreshchatUser getUser() {
        return user;
    }

    public synchronized void setUser(FreshchatUser user) {
        if (user != null) this.user = user;
    }

    /**
     * Sets the external id. A non-blank restoreId is adopted; otherwise, if the user has none yet, one is generated
     * and the broadcast com.freshchat.consumer.sdk.UserRestoreIdGenerated is sent to this app.
     */
    public void identifyUser(String externalId, String restoreId) {
        boolean generated = false;
        synchronized (this) {
            user.setExternalId(externalId);
            if (restoreId != null && !restoreId.trim().isEmpty()) {
                user.setRestoreId(restoreId);
            } else if (user.getRestoreId() == null) {
                user.setRestoreId(UUID.randomUUID().toString());
                generated = true;
            }
        }
        if (generated) context.sendBroadcast(new Intent(ACTION_RESTORE_ID_GENERATED).setPackage(context.getPackageName()));
    }

    public static void resetUser(Context context) {
        Freshchat freshchat = getInstance(context);
        synchronized (freshchat) {
            freshchat.user = new FreshchatUser();
        }
    }

    /** Nothing is shown; the request is only counted and logged. */
    public static void showConversations(Context context) {
        Freshchat freshchat = getInstance(context);
        synchronized (freshchat) {
            freshchat.conversationsShown++;
        }
        Log.i(TAG, "showConversations requested");
    }

    /** Stand-in convention: a Freshchat push carries data "source" = "freshchat". */
    public static boolean isFreshchatNotification(RemoteMessage message) {
        return message != null && "freshchat".equals(message.getData().get("source"));
    }

    /** The message is only counted and logged. */
    public static void handleFcmMessage(Context context, RemoteMessage message) {
        Freshchat freshchat = getInstance(context);
        synchronized (freshchat) {
            freshchat.fcmMessagesHandled++;
        }
        Log.i(TAG, "handleFcmMessage " + (message != null ? message.getData() : null));
    }
}
