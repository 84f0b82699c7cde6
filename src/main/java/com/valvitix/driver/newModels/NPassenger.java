/*
 * Maps a passenger's _id and personal_info JSON keys, with null-safe getters.
 */
package com.valvitix.driver.newModels;

import com.google.gson.annotations.SerializedName;

public class NPassenger {
    @SerializedName("_id")
    private String id;
    @SerializedName("personal_info")
    private PersonalInfo info;

    public String getId() {
        return id != null ? id: "";
    }

    /**
     * Upper-cases the last 8 characters, for example "…a1b2c3d4" gives "A1B2C3D4". Ids of 8
     * characters or fewer come back unchanged.
     */
    public String getIdShort() {
        String id = this.getId();
        if (id.length() > 8) {
            return id.substring(id.length()-8).toUpperCase();
        }else{
            return id;
        }
    }

    public PersonalInfo getInfo() {
        return info == null ? new PersonalInfo() : info;
    }
}
