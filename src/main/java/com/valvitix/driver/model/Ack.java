/*
 * Carries three strings that Gson writes under the keys driver_id, trip_id and ack; with no
 * getters or setters, values go in through the constructor and come out through Gson or toString.
 */
package com.valvitix.driver.model;

import com.google.gson.annotations.SerializedName;

public class Ack {

    @SerializedName("driver_id")
    private String driverId;
    @SerializedName("trip_id")
    private String tripId;
    @SerializedName("ack")
    private String ack;

    public Ack(String driverId, String tripId, String ack) {
        super();
        this.driverId = driverId;
        this.tripId = tripId;
        this.ack = ack;
    }

    @Override
    public String toString() {
        return "Ack{" +
                "driverId='" + driverId + '\'' +
                ", tripId='" + tripId + '\'' +
                ", ack='" + ack + '\'' +
                '}';
    }
}
