/*
 * Stand-in for Google Play services (not served; it needs the Play services app on a device):
 * only the members that this app calls.
 */
package com.google.android.gms.common.api;

/**
 * A result that is already there: the callback gets it at once.
 */
public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }

    public interface ResultCallback<R> {
        void onResult(R result);
    }
}
