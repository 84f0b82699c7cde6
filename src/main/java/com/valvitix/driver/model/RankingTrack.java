/*
 * Pairs a list of ranking detail lines with their total; either getter may return null.
 */
package com.valvitix.driver.model;

import java.util.ArrayList;

public class RankingTrack {
    private ArrayList<RankingDetail> detalle;
    private Float total;

    public ArrayList<RankingDetail> getDetalle() {
        return detalle;
    }

    public Float getTotal() {
        return total;
    }
}
