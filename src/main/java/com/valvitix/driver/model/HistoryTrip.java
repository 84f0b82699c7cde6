/*
 * Holds a past trip's times, addresses, distance, price and people; only some fields have getters,
 * and each getter returns a default when the value is missing.
 */
package com.valvitix.driver.model;

public class HistoryTrip {

    private Integer id;
    private String start_time, end_time, start_address, end_address,
            check_code, status, arriving;
    private Double distance, duration;
    private Integer price;
    private Passenger passenger;
    private Driver driver;

    public Integer getId() {
        return id != null ? id : 0;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStart_time() {
        return start_time == null ? "1900-01-01T00:00:00.000Z" : start_time;
    }

    public String getStartAddress() {
        return start_address == null ? "" : start_address;
    }

    public String getEndAddress() {
        return end_address == null ? "" : end_address;
    }

    public Double getDistance() {
        return distance != null ? distance : 0;
    }


    /**
     * Integer and int unify to int, so the result is an int boxed as Integer and handed out as
     * Number, 0 when price is missing.
     */
    public Number getPrice() {
        return price != null ? price : 0;
    }

    public Passenger getPassenger() {
        return passenger == null ? new Passenger() : passenger;
    }
}
