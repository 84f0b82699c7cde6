/*
 * Holds an id read from the key _id, a count and a total, returned as "0", 0 or 0.0 when missing.
 */
package com.valvitix.driver.model;

import com.google.gson.annotations.SerializedName;

public class ItemDriverRanking {
    @SerializedName("_id")
    private String id;
    private Integer count;
    private Double total;

    public String getId() {
        return id == null ? "0" : id;
    }

    public Integer getCount() {
        return count != null ? count : 0;
    }

    /**
     * Double and int unify to double, so a missing total comes back as 0.0.
     */
    public Double getTotal() {
        return total != null ? total : 0;
    }

    @Override
    public String toString() {
        return "ItemDriverRanking{" +
                "id='" + id + '\'' +
                ", count=" + count +
                ", total=" + total +
                '}';
    }
}
