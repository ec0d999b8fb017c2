// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// makes a request builder.
package com.google.android.gms.internal.ads;

public class dt0 {
    public p31 j() {
        return new p31();
    }
}
