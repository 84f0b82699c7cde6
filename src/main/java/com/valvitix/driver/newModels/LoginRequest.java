/*
 * Carries the credentials and device identifiers sent to log in. Fields are set only in the
 * constructor and have no getters; here only toString reads them.
 */
package com.valvitix.driver.newModels;

public class LoginRequest {
    /**
     * The user argument is stored as email, and device_type is always "mobile" whatever the caller
     * passes.
     */
    public LoginRequest(String user, String password, String fcm_id, String device_id) {
        this.email = user;
        this.password = password;
        this.fcm_id = fcm_id;
        this.device_id = device_id;
        this.device_type = "mobile";
    }

    private String email;
    private String password;
    private String fcm_id;
    private String device_id;
    private String device_type;

    @Override
    public String toString() {
        return "LoginRequest{" +
                "email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", fcm_id='" + fcm_id + '\'' +
                ", device_id='" + device_id + '\'' +
                ", device_type='" + device_type + '\'' +
                '}';
    }
}
