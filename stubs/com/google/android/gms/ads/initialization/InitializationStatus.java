// Stand-in for the ads SDK's initialization status (no registry serves the SDK here).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    /** Whether the SDK has started. */
    public final boolean ready;

    public InitializationStatus(boolean ready) {
        this.ready = ready;
    }
}
