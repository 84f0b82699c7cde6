/*
 * Declares two callbacks, add and delete, each receiving one NTrip.
 */
package com.valvitix.driver.model;

import com.valvitix.driver.newModels.NTrip;

public interface NewTripCalbacks {
    void add(NTrip ntrip);
    void delete(NTrip ntrip);
}
