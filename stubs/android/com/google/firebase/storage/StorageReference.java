// Stand-in for the Firebase Storage SDK (files kept in memory). Not the vendor's code; written from the app's call sites.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder p = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) continue;
            if (p.length() > 0) p.append('/');
            p.append(part);
        }
        return new StorageReference(storage, p.toString());
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Reads the whole file now (file: URIs directly, others through the ContentResolver of the initialised FirebaseApp). */
    public UploadTask putFile(Uri uri) {
        if (path.isEmpty()) return new UploadTask(Tasks.forException(new IllegalArgumentException("Cannot upload to the root reference")));
        byte[] bytes;
        try {
            bytes = read(uri);
        } catch (IOException | RuntimeException e) {
            return new UploadTask(Tasks.forException(e));
        }
        // The file is read and stored before putFile returns, so the task is already complete and
        // listeners run at once, unlike Firebase Storage, which uploads in the background and
        // reports progress.
        StorageMetadata meta = new StorageMetadata.Builder().build().located(path, bytes.length);
        storage.put(path, bytes, meta);
        Uri session = new Uri.Builder().scheme("https").authority("firebasestorage.googleapis.com")
                .path("/v0/b/" + FirebaseStorage.BUCKET + "/o")
                .appendQueryParameter("name", path)
                .appendQueryParameter("uploadType", "resumable")
                .build();
        return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(meta, session)));
    }

    public Task<StorageMetadata> updateMetadata(StorageMetadata metadata) {
        StorageMetadata merged = storage.updateMetadata(path, metadata);
        // A missing object fails here with FileNotFoundException, where Firebase Storage fails
        // with a StorageException whose code is object not found.
        if (merged == null) return Tasks.forException(new FileNotFoundException("Object does not exist: " + path));
        return Tasks.forResult(merged);
    }

    /** Reads back what was uploaded (not called by the app). */
    public Task<StorageMetadata> getMetadata() {
        StorageMetadata meta = storage.metadata(path);
        if (meta == null) return Tasks.forException(new FileNotFoundException("Object does not exist: " + path));
        return Tasks.forResult(meta);
    }

    /** Reads back what was uploaded (not called by the app). */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        byte[] bytes = storage.bytes(path);
        if (bytes == null) return Tasks.forException(new FileNotFoundException("Object does not exist: " + path));
        if (bytes.length > maxDownloadSizeBytes) return Tasks.forException(new IOException("Object is larger than " + maxDownloadSizeBytes + " bytes"));
        return Tasks.forResult(bytes.clone());
    }

    private static byte[] read(Uri uri) throws IOException {
        InputStream in;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            in = new FileInputStream(uri.getPath());
        } else {
            FirebaseApp app = FirebaseApp.getInstance();
            Context context = app != null ? app.getApplicationContext() : null;
            if (context == null) throw new IOException("FirebaseApp.initializeApp was not called; cannot open " + uri);
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) throw new FileNotFoundException(uri.toString());
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    @Override
    public String toString() {
        return "gs://" + FirebaseStorage.BUCKET + "/" + path;
    }
}
