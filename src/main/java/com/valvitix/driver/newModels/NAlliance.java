/*
 * Wraps an alliance's legal name. A missing Legal or name yields a blank Legal or an empty string.
 */
package com.valvitix.driver.newModels;

public class NAlliance {
    private Legal legal;

    public Legal getLegal() { return legal == null ? new Legal() : legal; }

    public class Legal {
        String name;

        public String getName() {
            return name == null ? "" : name;
        }
    }
}
