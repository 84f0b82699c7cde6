// Stand-in for the Cloud Firestore SDK (in-memory document store). Not the vendor's code; written from the app's call sites.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    /** Null when the document does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : Values.copyMap(data);
    }

    public boolean contains(String field) {
        return data != null && Values.getPath(data, field) != Values.MISSING;
    }

    public Object get(String field) {
        if (data == null) return null;
        Object value = Values.getPath(data, field);
        return value == Values.MISSING ? null : Values.copy(value);
    }

    /** Maps the fields onto a new T by name (via Gson); null when the document does not exist. */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : Values.toObject(data, valueType);
    }

    boolean sameContent(DocumentSnapshot other) {
        return reference.equals(other.reference) && (data == null ? other.data == null : data.equals(other.data));
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{" + reference.getPath() + ", data=" + data + "}";
    }
}
