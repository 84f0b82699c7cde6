// Stand-in for the Firebase Storage SDK (files kept in memory). Not the vendor's code; written from the app's call sites.
package com.google.firebase.storage;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/** A finished upload: every call is passed to the completed Task it wraps. */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    /**
     * Every call goes to an already finished task, so this stub has no progress, pause or cancel,
     * and its TaskSnapshot carries no byte counts, unlike the Firebase UploadTask.
     */
    private final Task<TaskSnapshot> result;

    UploadTask(Task<TaskSnapshot> result) {
        this.result = result;
    }

    public static class TaskSnapshot {
        private final StorageMetadata metadata;
        private final Uri uploadSessionUri;

        TaskSnapshot(StorageMetadata metadata, Uri uploadSessionUri) {
            this.metadata = metadata;
            this.uploadSessionUri = uploadSessionUri;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }

        public Uri getUploadSessionUri() {
            return uploadSessionUri;
        }
    }

    @Override
    public boolean isComplete() {
        return result.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return result.isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return result.isCanceled();
    }

    @Override
    public TaskSnapshot getResult() {
        return result.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> exceptionType) throws X {
        return result.getResult(exceptionType);
    }

    @Override
    public Exception getException() {
        return result.getException();
    }

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        result.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        result.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        result.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        result.addOnFailureListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        result.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity activity, OnFailureListener listener) {
        result.addOnFailureListener(activity, listener);
        return this;
    }
}
