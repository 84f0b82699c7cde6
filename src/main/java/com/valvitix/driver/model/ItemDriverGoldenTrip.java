/*
 * Holds a dated entry with a driver and a trip; its getters return fields as parsed, so any of
 * them may be null.
 */
package com.valvitix.driver.model;

import com.google.gson.JsonObject;

public class ItemDriverGoldenTrip {
    private String datetime, dateday;
    private DriverId driver_id;
    /**
     * Kept as a raw Gson tree, so its contents are not bound to a model.
     */
    private JsonObject trip_id;
    public String getDatetime() {
        return datetime;
    }

    public String getDateday() {
        return dateday;
    }

    public DriverId getDriverId() {
        return driver_id;
    }

    public JsonObject getTripId() {
        return trip_id;
    }

    public class DriverId {
        private Driver personal_info;

        public Driver getDriver() {
            return personal_info;
        }

    }
}
