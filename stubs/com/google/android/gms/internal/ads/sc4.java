// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// a message builder that copies the default instance before its first write.
package com.google.android.gms.internal.ads;

public abstract class sc4 {
    private final ml defaultInstance;
    public ml g;

    protected sc4(ml defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.g = defaultInstance;
    }

    /** Makes g a copy of its own before a write, so the shared default instance never changes. */
    protected final void D() {
        if (g == defaultInstance) g = g.copy();
    }
}
