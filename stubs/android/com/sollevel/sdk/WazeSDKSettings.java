// Stand-in for the in-car navigation SDK (com.sollevel.sdk). Not the vendor's code; written from the app's call sites.
package com.sollevel.sdk;

import android.app.PendingIntent;

public class WazeSDKSettings {
    private final PendingIntent openMeIntent;

    private WazeSDKSettings(PendingIntent openMeIntent) {
        this.openMeIntent = openMeIntent;
    }

    public static class Builder {
        private PendingIntent openMeIntent;

        public Builder() {
        }

        public Builder setOpenMeIntent(PendingIntent intent) {
            this.openMeIntent = intent;
            return this;
        }

        public WazeSDKSettings build() {
            return new WazeSDKSettings(openMeIntent);
        }
    }
}
