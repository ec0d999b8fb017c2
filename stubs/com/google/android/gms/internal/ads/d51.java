// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// an ad made from a closed request builder.
package com.google.android.gms.internal.ads;

public final class d51 {
    public final p31 request;

    d51(p31 request) {
        this.request = request;
    }
}
