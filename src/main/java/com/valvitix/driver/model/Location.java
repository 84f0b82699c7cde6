/*
 * Holds a latitude and longitude, each 0.0 when missing, and turns them into a map LatLng or
 * measures the distance to a platform Location.
 */
package com.valvitix.driver.model;

import com.google.android.gms.maps.model.LatLng;

public class Location {

    private Double lat, lng;

    public Location() {
    }

    public Location(Double lat, Double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public Double getLat() {
        return lat == null ? 0.0 : lat;
    }

    public Double getLng() {
        return lng == null ? 0.0 : lng;
    }

    public LatLng getCoordinates() {
        return new LatLng(getLat(), getLng());
    }

    public Float distanceTo(android.location.Location to) {
        // A platform Location is built from this point so that the platform's distanceTo can
        // measure to it in meters.
        android.location.Location driverLocation = new android.location.Location("");
        driverLocation.setLatitude(getLat());
        driverLocation.setLongitude(getLng());
        return to.distanceTo(driverLocation);
    }
}
