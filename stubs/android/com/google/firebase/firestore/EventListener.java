// Stand-in for the Cloud Firestore SDK (in-memory document store). Not the vendor's code; written from the app's call sites.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
