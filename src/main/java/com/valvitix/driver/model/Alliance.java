/*
 * Holds an id and a name, both strings, with getters that return "" for missing values and
 * equality by value.
 */
package com.valvitix.driver.model;

public class Alliance {
    private String id;
    private String name;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    @Override
    public String toString() {
        return "Alliance{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Compares the raw fields, not the getters, so an alliance with a null id differs from one
     * with an empty id, although getId returns "" for both.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Alliance alliance = (Alliance) o;

        if (id != null ? !id.equals(alliance.id) : alliance.id != null) return false;
        return name != null ? name.equals(alliance.name) : alliance.name == null;

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
