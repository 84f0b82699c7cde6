// Stand-in for FirebaseUI for Cloud Firestore (firebase-ui-firestore), on top of the stand-in Firestore. Not the vendor's code; written from the app's call sites.
package com.firebase.ui.firestore;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Shows the documents of a query, mapped to T. Each snapshot is compared with the previous one by document id and
 * data, and the differences are reported as item insertions, removals, moves and changes.
 */
public abstract class FirestoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirestoreRecyclerOptions<T> options;
    private final List<DocumentSnapshot> snapshots = new ArrayList<>();
    private final List<T> items = new ArrayList<>();
    private ListenerRegistration registration;

    public FirestoreRecyclerAdapter(FirestoreRecyclerOptions<T> options) {
        this.options = options;
    }

    public void startListening() {
        if (registration == null) registration = options.getQuery().addSnapshotListener(this::onSnapshot);
    }

    /** Stops the listener and empties the adapter. */
    public void stopListening() {
        if (registration == null) return;
        registration.remove();
        registration = null;
        snapshots.clear();
        items.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);

    public void onError(FirebaseFirestoreException e) {
        Log.w("FirestoreRecyclerAdapter", "Listen failed", e);
    }

    public void onDataChanged() {
    }

    private void onSnapshot(QuerySnapshot value, FirebaseFirestoreException error) {
        if (registration == null) return;
        if (error != null) {
            onError(error);
            return;
        }
        List<DocumentSnapshot> old = new ArrayList<>(snapshots);
        List<DocumentSnapshot> next = new ArrayList<>();
        List<T> nextItems = new ArrayList<>();
        for (QueryDocumentSnapshot doc : value) {
            next.add(doc);
            nextItems.add(doc.toObject(options.getModelClass()));
        }
        snapshots.clear();
        snapshots.addAll(next);
        items.clear();
        items.addAll(nextItems);
        dispatchChanges(old, next);
        onDataChanged();
    }

    /**
     * Here the changes come from comparing the old and new lists by document id and data, whereas
     * FirebaseUI takes them from the snapshot's own document changes.
     */
    private void dispatchChanges(List<DocumentSnapshot> old, List<DocumentSnapshot> next) {
        List<String> nextIds = new ArrayList<>();
        for (DocumentSnapshot s : next) nextIds.add(s.getId());
        List<DocumentSnapshot> working = new ArrayList<>(old);
        for (int i = working.size() - 1; i >= 0; i--) {
            if (!nextIds.contains(working.get(i).getId())) {
                working.remove(i);
                notifyItemRemoved(i);
            }
        }
        for (int i = 0; i < next.size(); i++) {
            DocumentSnapshot doc = next.get(i);
            int from = indexOf(working, doc.getId());
            if (from < 0) {
                working.add(i, doc);
                notifyItemInserted(i);
                continue;
            }
            DocumentSnapshot before = working.get(from);
            if (from != i) {
                working.remove(from);
                working.add(i, doc);
                notifyItemMoved(from, i);
            }
            if (!Objects.equals(before.getData(), doc.getData())) notifyItemChanged(i);
        }
    }

    private static int indexOf(List<DocumentSnapshot> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) return i;
        }
        return -1;
    }
}
