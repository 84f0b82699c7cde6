/*
 * Wraps a result list, giving a new empty list when result is missing.
 */
package com.valvitix.driver.newModels;

import java.util.ArrayList;

public class ServerResponse<T> {
    private ArrayList<T> result;

    public ArrayList<T> getResult() {
        return result == null ? new ArrayList<>() : result;
    }
}
