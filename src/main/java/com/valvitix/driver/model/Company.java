/*
 * Holds an id and a name, whose getters return 0 and "" when the values are missing.
 */
package com.valvitix.driver.model;

public class Company {
    private Integer id;
    private String name;

    public Integer getId() {
        return id != null ? id : 0;
    }

    public String getName() {
        return name == null ? "" : name;
    }
}
