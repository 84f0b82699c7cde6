/*
 * Holds a person's photo, phone and names, each defaulting to an empty string.
 */
package com.valvitix.driver.newModels;

import com.google.gson.annotations.SerializedName;

public class PersonalInfo {
    private String image;
    private String phone;
    @SerializedName("firstname")
    private String firstName;
    @SerializedName("lastname")
    private String lastName;

    public String getImage() {
        return image == null ? "" : image;
    }

    public String getPhone() {
        // Removes every "+57", not just a leading one, so "+573001234567" becomes "3001234567".
        return phone == null ? "" : phone.replace("+57","");
    }

    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public String getFullName() {
        String firstName = this.getFirstName();
        String lastName = this.getLastName();
        // Adds a space only when a last name exists; a missing first name with a last name "Diaz"
        // gives " Diaz".
        return !lastName.isEmpty() ? firstName + " " + lastName : firstName;
    }
}
