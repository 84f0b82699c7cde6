/*
 * Holds a passenger's id, phone, names, image and alliance, with getters that return defaults for
 * missing values.
 */
package com.valvitix.driver.model;

import com.google.gson.annotations.SerializedName;

public class Passenger {
    private Integer id;
    @SerializedName("mobile_number")
    private String mobile;
    private String name;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("profile_image")
    private String profileImage;
    private Alliance alliance;

    public String getName() {
        // Treats the literal text "null" like a missing value, so both give ""; getLastName does
        // not do this.
        return name == null || name.equals("null") ? "" : name;
    }

    public Integer getId() {
        return id != null ? id : 0;
    }

    public Alliance getAlliance() {
        return alliance == null ? new Alliance() : alliance;
    }

    public String getProfileImage() {
        return profileImage == null ? "" : profileImage;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public String getFirstName() {
        return firstName == null || firstName.equals("null") ? "" : firstName;
    }

    /**
     * With firstName "null" and lastName "B", this returns " B": the first part becomes "" but the
     * space stays.
     */
    public String getFullName() {
        return getFirstName() + " " + getLastName();
    }

    public String getMobile() {
        // A missing mobile becomes a fixed placeholder number string rather than "".
        return mobile == null ? "3000000000" : mobile;
    }

    /**
     * Empty means only that the first name is missing, "" or the text "null"; no other field is
     * checked.
     */
    public boolean isEmpty() {
        return getFirstName().isEmpty();
    }

    @Override
    public String toString() {
        return "Passenger{" +
                "id=" + id +
                ", mobile='" + mobile + '\'' +
                ", name='" + name + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", profileImage='" + profileImage + '\'' +
                ", alliance=" + alliance +
                '}';
    }
}
