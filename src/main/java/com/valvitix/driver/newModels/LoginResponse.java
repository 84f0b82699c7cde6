/*
 * Holds the login token and user, defaulting to an empty string and a new KDriver.
 */
package com.valvitix.driver.newModels;

public class LoginResponse {
    private KDriver user;
    private String token;

    public String getToken() {
        return token == null ? "" : token;
    }

    public KDriver getUser() {
        return user == null ? new KDriver() : user;
    }
}
