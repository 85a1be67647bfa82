// Stand-in for Firebase Storage's task: a Play services Task that reports progress and can be
// cancelled. Listeners run on the main thread.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public abstract class StorageTask<ResultT> extends Task<ResultT> {

    final TaskCompletionSource<ResultT> source = new TaskCompletionSource<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnProgressListener<? super ResultT>> progressListeners = new CopyOnWriteArrayList<>();
    volatile boolean canceled;

    /** Reports progress to the listeners on the main thread. */
    void progress(ResultT snapshot) {
        mainHandler.post(() -> {
            for (OnProgressListener<? super ResultT> listener : progressListeners) {
                listener.onProgress(snapshot);
            }
        });
    }

    public StorageTask<ResultT> addOnProgressListener(OnProgressListener<? super ResultT> listener) {
        progressListeners.add(listener);
        return this;
    }

    public boolean cancel() {
        if (isComplete()) {
            return false;
        }
        canceled = true;
        // A cancel here fails the task with a plain StorageException, without the ERROR_CANCELED
        // error code that Firebase's cancelled tasks report.
        return source.trySetException(new StorageException("The operation was cancelled."));
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public boolean isComplete() {
        return source.getTask().isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return source.getTask().isSuccessful();
    }

    @Override
    public ResultT getResult() {
        return source.getTask().getResult();
    }

    @Override
    public <X extends Throwable> ResultT getResult(Class<X> exceptionType) throws X {
        return source.getTask().getResult(exceptionType);
    }

    @Override
    public Exception getException() {
        return source.getTask().getException();
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        source.getTask().addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(Activity activity, OnSuccessListener<? super ResultT> listener) {
        source.getTask().addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) {
        source.getTask().addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(Activity activity, OnFailureListener listener) {
        source.getTask().addOnFailureListener(activity, listener);
        return this;
    }

    /** Why a storage task failed. */
    public static class StorageException extends Exception {
        StorageException(String message) {
            super(message);
        }

        StorageException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
