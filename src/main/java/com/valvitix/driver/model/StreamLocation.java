/*
 * Wraps a set of PointLocation values with value equality: two instances are equal when their sets
 * are equal or both are null.
 */
package com.valvitix.driver.model;

import java.util.Set;

public class StreamLocation {
    private Set<PointLocation> locations;

    public Set<PointLocation> getLocations() {
        return locations;
    }
    public void setLocations(Set<PointLocation> locations) {
        this.locations = locations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StreamLocation that = (StreamLocation) o;
        return locations != null ? locations.equals(that.locations) : that.locations == null;
    }

    @Override
    public int hashCode() {
        return locations != null ? locations.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Needs locations to be set; when the set is null, this throws NullPointerException
        // instead of printing "null".
        return locations.toString();
    }
}
