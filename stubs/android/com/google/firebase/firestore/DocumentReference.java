// Stand-in for the Cloud Firestore SDK (in-memory document store). Not the vendor's code; written from the app's call sites.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, Values.path(path + "/" + Values.normalize(collectionPath), true));
    }

    /** Replaces the document with data (a Map or a POJO). */
    public Task<Void> set(Object data) {
        return set(data, null);
    }

    public Task<Void> set(Object data, SetOptions options) {
        Map<String, Object> incoming = Values.toDocument(data);
        boolean merge = options != null && options.isMerge();
        // The write reaches the in-memory store and the Task is already complete when returned,
        // whereas Firestore completes a write's Task only once the backend has acknowledged it.
        firestore.write(path, current -> merge && current != null ? Values.merge(current, incoming) : incoming);
        return Tasks.forResult(null);
    }

    /** Changes only the given fields ("a.b" reaches into nested maps); fails if the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        Map<String, Object> incoming = Values.toDocument(data);
        boolean done = firestore.write(path, current -> {
            if (current == null) return null;
            for (Map.Entry<String, Object> e : incoming.entrySet()) Values.putPath(current, e.getKey(), e.getValue());
            return current;
        });
        // Like Firestore, a missing document fails the update, but this stub's exception carries
        // NOT_FOUND only in its message text, with no separate error code to check.
        if (!done) return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("update() needs pairs of field names and values");
        }
        Map<String, Object> data = new HashMap<>();
        data.put(field, value);
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            data.put(String.valueOf(moreFieldsAndValues[i]), moreFieldsAndValues[i + 1]);
        }
        return update(data);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(this, firestore.read(path)));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "DocumentReference{" + path + "}";
    }
}
