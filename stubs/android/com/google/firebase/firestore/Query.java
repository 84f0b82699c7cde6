// Stand-in for the Cloud Firestore SDK (in-memory document store). Not the vendor's code; written from the app's call sites.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final List<String> orderFields;
    private final List<Direction> directions;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, Collections.emptyList(), Collections.emptyList());
    }

    private Query(FirebaseFirestore firestore, String path, List<String> orderFields, List<Direction> directions) {
        this.firestore = firestore;
        this.path = path;
        this.orderFields = orderFields;
        this.directions = directions;
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    /** Like Firestore, documents without the field are left out of the result. */
    public Query orderBy(String field, Direction direction) {
        if (field == null || direction == null) throw new NullPointerException();
        List<String> fields = new ArrayList<>(orderFields);
        List<Direction> dirs = new ArrayList<>(directions);
        fields.add(field);
        dirs.add(direction);
        return new Query(firestore, path, fields, dirs);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(run());
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        if (listener == null) throw new NullPointerException("listener");
        return firestore.listen(this, listener);
    }

    QuerySnapshot run() {
        List<QueryDocumentSnapshot> docs = firestore.documentsIn(path);
        for (Iterator<QueryDocumentSnapshot> it = docs.iterator(); it.hasNext(); ) {
            QueryDocumentSnapshot doc = it.next();
            for (String field : orderFields) {
                if (!doc.contains(field)) {
                    it.remove();
                    break;
                }
            }
        }
        docs.sort((a, b) -> {
            for (int i = 0; i < orderFields.size(); i++) {
                int c = Values.compare(a.get(orderFields.get(i)), b.get(orderFields.get(i)));
                if (c != 0) return directions.get(i) == Direction.DESCENDING ? -c : c;
            }
            // Ties here always fall back to ascending document id, whereas Firestore breaks ties
            // by document id in the direction of the last orderBy, so a descending query differs
            // on tied values.
            return a.getId().compareTo(b.getId());
        });
        return new QuerySnapshot(docs);
    }
}
