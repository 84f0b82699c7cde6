// Stand-in for the Cloud Firestore SDK (in-memory document store). Not the vendor's code; written from the app's call sites.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, Values.path(path + "/" + Values.normalize(documentPath), false));
    }

    /** Stores data (a Map or a POJO) under a new 20-character id. */
    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = new DocumentReference(firestore, path + "/" + firestore.newId());
        ref.set(data);
        return Tasks.forResult(ref);
    }
}
