// Stand-in for the Firebase Storage SDK (files kept in memory). Not the vendor's code; written from the app's call sites.
package com.google.firebase.storage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class StorageMetadata {
    private final String path;
    private final long sizeBytes;
    private final String contentType;
    private final Map<String, String> customMetadata;

    private StorageMetadata(String path, long sizeBytes, String contentType, Map<String, String> customMetadata) {
        this.path = path;
        this.sizeBytes = sizeBytes;
        this.contentType = contentType;
        this.customMetadata = Collections.unmodifiableMap(new HashMap<>(customMetadata));
    }

    /** The object's path without a leading slash, e.g. "photos/7/a.jpg"; null on metadata that was only built. */
    public String getPath() {
        return path;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCustomMetadata(String key) {
        return customMetadata.get(key);
    }

    StorageMetadata located(String path, long sizeBytes) {
        return new StorageMetadata(path, sizeBytes, contentType, customMetadata);
    }

    StorageMetadata mergedWith(StorageMetadata changes) {
        Map<String, String> custom = new HashMap<>(customMetadata);
        // A custom value of null is kept as a key that holds null here, whereas Firebase Storage
        // deletes a metadata property that is set to null.
        custom.putAll(changes.customMetadata);
        String type = changes.contentType != null ? changes.contentType : contentType;
        return new StorageMetadata(path, sizeBytes, type, custom);
    }

    public static class Builder {
        private String contentType;
        private final Map<String, String> customMetadata = new HashMap<>();

        public Builder() {
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setCustomMetadata(String key, String value) {
            customMetadata.put(key, value);
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(null, 0, contentType, customMetadata);
        }
    }
}
