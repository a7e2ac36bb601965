/*
 * Stand-in for the Google Mobile Ads SDK's initialisation callback, which no registry reached here
 * serves. It stays a one-method interface, since the app passes a lambda.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
