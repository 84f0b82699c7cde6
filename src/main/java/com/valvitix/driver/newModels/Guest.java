/*
 * Describes a trip guest and their optional car. Every getter returns an empty string in place of
 * null.
 */
package com.valvitix.driver.newModels;

public class Guest {
    private String name;
    private String email;
    private String phone;
    private String color;
    private String plate;
    private String model;

    public String getName() {
        return name == null ? "" : name;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    /**
     * True only when color, model and plate are all non-null and non-empty, so a guest with only a
     * plate counts as having no car.
     */
    public boolean hasCar(){
        return (color != null && model != null && plate != null &&
                !color.isEmpty() && !model.isEmpty() && !plate.isEmpty());
    }

    public String getColor() {
        return color == null ? "" : color;
    }

    public String getPlate() {
        return plate == null ? "" : plate;
    }

    public String getModel() {
        return model == null ? "" : model;
    }
}
