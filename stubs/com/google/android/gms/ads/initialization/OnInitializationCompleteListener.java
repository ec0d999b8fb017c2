// Stand-in for the ads SDK's initialization listener (no registry serves the SDK here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
