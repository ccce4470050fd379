/*
 * Stand-in for Google Play services (not served; it needs the Play services app on a device):
 * only the members that this app calls.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * The stand-in has no settings screen to resolve a status with.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("No resolution in the Play services stand-in");
    }
}
