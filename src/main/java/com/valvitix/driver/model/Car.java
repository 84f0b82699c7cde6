/*
 * Holds a car's approval flag, id, plate and company, with getters that put defaults in place of
 * missing values and equality over all four raw fields.
 */
package com.valvitix.driver.model;

public class Car {
    private Boolean approved;
    private Integer id;
    private String plate;
    private Company company;

    public boolean isApproved() {
        return approved != null ? approved : false;
    }

    public Integer getId() {
        return id != null ? id : 0;
    }

    public String getPlate() {
        return plate == null ? "" : plate;
    }

    /**
     * A missing company yields a new empty Company on each call that is not stored, so changes
     * made to it are lost and two calls return different objects.
     */
    public Company getCompany() {
        return company == null ? new Company() : company;
    }

    @Override
    public String toString() {
        return "Car{" +
                "approved=" + approved +
                ", id=" + id +
                ", plate='" + plate + '\'' +
                ", company=" + company +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Car car = (Car) o;

        if (approved != null ? !approved.equals(car.approved) : car.approved != null) return false;
        if (id != null ? !id.equals(car.id) : car.id != null) return false;
        if (plate != null ? !plate.equals(car.plate) : car.plate != null) return false;
        // Company does not override equals, so this check passes only for the same Company
        // instance or when both are null.
        return company != null ? company.equals(car.company) : car.company == null;

    }

    @Override
    public int hashCode() {
        int result = approved != null ? approved.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (plate != null ? plate.hashCode() : 0);
        result = 31 * result + (company != null ? company.hashCode() : 0);
        return result;
    }
}
