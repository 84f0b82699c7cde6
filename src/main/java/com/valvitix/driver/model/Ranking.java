/*
 * Holds one driver ranking entry read from JSON. Its getters give a new Driver, 0 or a new empty
 * list in place of missing values, so callers never get null.
 */
package com.valvitix.driver.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Ranking {
    @SerializedName("personal_info")
    private Driver driver;
    private Integer id;
    private Float points;
    private ArrayList<ItemDriverRanking> detail;

    public Driver getDriver() {
        // A new Driver is built on each call when none was parsed, so changes made to it are not
        // kept on this object.
        if(driver ==  null) return new Driver();
        return driver;
    }

    public Integer getId() {
        return id != null ? id : 0;
    }

    public Float getPoints() {
        return points != null ? points : 0;
    }

    public ArrayList<ItemDriverRanking> getDetail() {
        if(detail == null) return new ArrayList<>();
        return detail;
    }

    @Override
    public String toString() {
        return "Ranking{" +
                "id=" + id +
                ", driver=" + driver +
                ", detail=" + detail +
                '}';
    }
}
