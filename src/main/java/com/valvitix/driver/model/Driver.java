/*
 * Holds a driver's profile as parsed by Gson, which matches most fields by their own names and a
 * few by SerializedName keys. Each getter puts a fixed default in place of a missing value, so
 * none of them returns null; only the current car id and the car have setters.
 */
package com.valvitix.driver.model;

import com.google.gson.annotations.SerializedName;
import com.valvitix.driver.newModels.KTrip;

import java.util.ArrayList;

public class Driver {
    private Integer id;
    @SerializedName("current_car")
    private Integer currentCarId;
    private Double score;
    @SerializedName("mobile_number")
    private String mobile;
    /**
     * These names are the JSON keys as they arrive, since none of them has a SerializedName.
     */
    private String email, location_lat, location_lot, first_name, last_name, profile_image, affiliation_number, created_at, status, mode;
    private Alliance alliance;
    @SerializedName("current_driver_trips")
    private ArrayList<KTrip> activeTrips;
    private Car car;
    private Boolean reserve;
    private Integer superaguila;
    private Integer city_id;

    public Integer getId() {
        return id != null ? id : 0;
    }

    public String getAffiliationNumber() {
        return affiliation_number == null ? "" : affiliation_number;
    }

    /**
     * Returns a primitive int, so a missing car id becomes 0.
     */
    public int getCurrentCarId() {
        return currentCarId != null ? currentCarId : 0;
    }

    public void setCurrentCarId(Integer current_car) {
        this.currentCarId = current_car;
    }

    public String getMobile() {
        return mobile == null ? "3000000000" : mobile;
    }

    public String getCreatedAt() {
        return created_at == null ? "1900-01-01T00:00:00.000Z" : created_at;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getProfileImage() {
        return profile_image == null ? "" : profile_image;
    }

    /**
     * Mixing Double and int makes the result a double; score is unboxed only when it is non-null,
     * and a missing score becomes 0.0.
     */
    public Double getScore() {
        return score != null ? score : 0;
    }

    /**
     * Each missing part becomes "" but the space stays, so a driver with neither name yields " "
     * and one with only a first name ends in a space.
     */
    public String getFullName() {
        return (first_name == null ? "" : first_name) + " " + (last_name == null ? "" : last_name);
    }

    public String getMode() {
        return mode == null ? "traveller" : mode;
    }

    /**
     * A missing list yields a new empty list on each call that is not stored, so trips added to it
     * are lost.
     */
    public ArrayList<KTrip> getActiveTrips() {
        return activeTrips == null ? new ArrayList<KTrip>() : activeTrips;
    }

    public Car getCar() {
        return car == null ? new Car() : car;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public boolean isEnabledToReservations() {
        return reserve != null ? reserve : false;
    }

    /**
     * A missing city id becomes 1, not 0 as the other numeric ids do.
     */
    public Integer getCityId() {
        return city_id != null ? city_id : 1;
    }

    @Override
    public String toString() {
        return "Driver{" +
                "id=" + id +
                ", currentCarId=" + currentCarId +
                ", score=" + score +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", location_lat='" + location_lat + '\'' +
                ", location_lot='" + location_lot + '\'' +
                ", first_name='" + first_name + '\'' +
                ", last_name='" + last_name + '\'' +
                ", profile_image='" + profile_image + '\'' +
                ", affiliation_number='" + affiliation_number + '\'' +
                ", created_at='" + created_at + '\'' +
                ", status='" + status + '\'' +
                ", mode='" + mode + '\'' +
                ", alliance=" + alliance +
                ", activeTrips=" + activeTrips +
                ", car=" + car +
                ", reserve=" + reserve +
                ", superaguila=" + superaguila +
                ", city_id=" + city_id +
                '}';
    }
}
