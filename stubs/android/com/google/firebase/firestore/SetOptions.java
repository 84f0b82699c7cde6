// Stand-in for the Cloud Firestore SDK (in-memory document store). Not the vendor's code; written from the app's call sites.
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    /** Keeps the fields the written data does not mention, merging nested maps. */
    public static SetOptions merge() {
        return MERGE;
    }

    boolean isMerge() {
        return true;
    }
}
