// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// a signal source made of a configuration and an executor marker.
package com.google.android.gms.internal.ads;

public final class zh1 {
    public final i11 config;
    public final vq3 executor;

    public zh1(i11 config, vq3 executor) {
        this.config = config;
        this.executor = executor;
    }
}
