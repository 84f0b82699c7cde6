// Stand-in for the Cloud Firestore SDK (in-memory document store). Not the vendor's code; written from the app's call sites.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.UnaryOperator;

/**
 * One process-wide store of documents keyed by path ("users/AG-1", "chat/x/messages/y").
 * Snapshot listeners are called on the main thread, once on registration and after each change that alters the result.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Random random = new Random();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();
    private Handler mainHandler;

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public synchronized FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    /**
     * Any number of calls is accepted here, unlike Firestore, which throws IllegalStateException
     * once the instance has been used.
     */
    public synchronized void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        if (settings == null) throw new NullPointerException("settings");
        this.settings = settings;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, Values.path(collectionPath, true));
    }

    // ---- store ----

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : Values.copyMap(data);
    }

    /** Applies op to a copy of the current data (null if missing); a null result leaves the store unchanged. */
    boolean write(String path, UnaryOperator<Map<String, Object>> op) {
        synchronized (this) {
            Map<String, Object> current = documents.get(path);
            Map<String, Object> next = op.apply(current == null ? null : Values.copyMap(current));
            if (next == null) return false;
            documents.put(path, next);
        }
        String parent = path.substring(0, path.lastIndexOf('/'));
        for (Registration r : registrationsFor(parent)) schedule(r);
        return true;
    }

    synchronized List<QueryDocumentSnapshot> documentsIn(String collectionPath) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            String path = e.getKey();
            if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) {
                result.add(new QueryDocumentSnapshot(new DocumentReference(this, path), Values.copyMap(e.getValue())));
            }
        }
        return result;
    }

    synchronized String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        return id.toString();
    }

    // ---- listeners ----

    ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Registration r = new Registration(query, listener);
        synchronized (this) {
            registrations.add(r);
        }
        schedule(r);
        return r;
    }

    private synchronized List<Registration> registrationsFor(String collectionPath) {
        List<Registration> result = new ArrayList<>();
        for (Registration r : registrations) {
            if (r.query.path.equals(collectionPath)) result.add(r);
        }
        return result;
    }

    private void schedule(Registration r) {
        Handler handler;
        synchronized (this) {
            if (r.pending || !r.active) return;
            r.pending = true;
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            handler = mainHandler;
        }
        handler.post(() -> deliver(r));
    }

    private void deliver(Registration r) {
        QuerySnapshot snapshot;
        synchronized (this) {
            r.pending = false;
            if (!r.active) return;
            snapshot = r.query.run();
            if (r.last != null && r.last.sameContent(snapshot)) return;
            r.last = snapshot;
        }
        // The error argument is always null in this stub, whereas Firestore can report a failed
        // listen, such as a permissions error, through it.
        r.listener.onEvent(snapshot, null);
    }

    private final class Registration implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        boolean active = true;
        boolean pending;
        QuerySnapshot last;

        Registration(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        @Override
        public void remove() {
            synchronized (FirebaseFirestore.this) {
                active = false;
                registrations.remove(this);
            }
        }
    }
}
