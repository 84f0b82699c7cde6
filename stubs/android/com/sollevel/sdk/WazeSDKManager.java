// Stand-in for the in-car navigation SDK (com.sollevel.sdk). Not the vendor's code; written from the app's call sites.
package com.sollevel.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

/**
 * Keeps the state a navigation app would report: connected after initSDK until terminateSDK, navigating after a
 * destination is given (initSDK or driveRequest) until stopNavigationRequest or terminateSDK.
 */
public class WazeSDKManager {

    /** Message.what is the ordinal of these constants, so their order is the message mapping. */
    public enum Waze_Message {
        Waze_Message_CONNECTION_STATUS,
        Waze_Message_DISTANCE,
        Waze_Message_ETA,
        Waze_Message_ETA_DISTANCE,
        Waze_Message_DIRECTION_SIDE,
        Waze_Message_NAVIGATION_STATUS,
        Waze_Message_INSTRUCTION,
        Waze_Message_INSTRUCTION_EXIT,
        Waze_Message_ROUTE,
        Waze_Message_UNUSED
    }

    private static WazeSDKManager instance;

    private Messenger messenger;
    private WazeSDKSettings settings;
    private boolean connected;
    private boolean navigating;
    private double destinationLon = Double.NaN;
    private double destinationLat = Double.NaN;

    private WazeSDKManager() {
    }

    public static synchronized WazeSDKManager getInstance() {
        if (instance == null) instance = new WazeSDKManager();
        return instance;
    }

    public synchronized boolean isServiceConnected() {
        return connected;
    }

    public synchronized boolean isNavigating() {
        return navigating;
    }

    /** Connects, records the destination and tells the messenger STATUS = "true". */
    public void initSDK(Context context, Messenger messenger, WazeSDKSettings settings, double lon, double lat) {
        synchronized (this) {
            this.messenger = messenger;
            this.settings = settings;
            this.connected = true;
            setDestination(lon, lat);
        }
        Bundle data = new Bundle();
        data.putString("STATUS", "true");
        send(messenger, Waze_Message.Waze_Message_CONNECTION_STATUS, data);
    }

    public synchronized void driveRequest(double lon, double lat) {
        setDestination(lon, lat);
    }

    public synchronized void stopNavigationRequest() {
        navigating = false;
    }

    public synchronized void terminateSDK() {
        connected = false;
        navigating = false;
        messenger = null;
    }

    private void setDestination(double lon, double lat) {
        destinationLon = lon;
        destinationLat = lat;
        navigating = true;
    }

    private static void send(Messenger messenger, Waze_Message what, Bundle data) {
        if (messenger == null) return;
        Message message = Message.obtain(null, what.ordinal());
        message.setData(data);
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            Log.w("WazeSDKManager", "Could not deliver " + what, e);
        }
    }
}
