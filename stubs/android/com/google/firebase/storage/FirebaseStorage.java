// Stand-in for the Firebase Storage SDK (files kept in memory). Not the vendor's code; written from the app's call sites.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    static final String BUCKET = "standin-bucket";

    private final Map<String, byte[]> contents = new HashMap<>();
    private final Map<String, StorageMetadata> metadata = new HashMap<>();

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    synchronized void put(String path, byte[] bytes, StorageMetadata meta) {
        contents.put(path, bytes);
        metadata.put(path, meta);
    }

    synchronized byte[] bytes(String path) {
        return contents.get(path);
    }

    synchronized StorageMetadata metadata(String path) {
        return metadata.get(path);
    }

    /** Merges changes into the stored metadata; null when there is no such file. */
    synchronized StorageMetadata updateMetadata(String path, StorageMetadata changes) {
        StorageMetadata current = metadata.get(path);
        if (current == null) return null;
        StorageMetadata merged = current.mergedWith(changes);
        metadata.put(path, merged);
        return merged;
    }
}
