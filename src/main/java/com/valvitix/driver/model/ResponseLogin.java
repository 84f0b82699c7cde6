/*
 * Carries a login result: the logged-in user and a nested Auth that holds the token.
 */
package com.valvitix.driver.model;

public class ResponseLogin {
    private Driver user;
    private Auth auth;

    public Driver getUser() {
        return user;
    }

    public Auth getAuth() {
        return auth;
    }

    @Override
    public String toString() {
        return "ResponseLogin{" +
                "user=" + user +
                ", auth=" + auth +
                '}';
    }

    /**
     * Auth is a non-static inner class, so each instance belongs to a ResponseLogin. Its toString
     * prints the full token.
     */
    public class Auth {
        private String token;

        public String getToken() {
            return token;
        }

        @Override
        public String toString() {
            return "Auth{" +
                    "token='" + token + '\'' +
                    '}';
        }
    }
}
