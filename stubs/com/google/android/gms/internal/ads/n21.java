// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// provides the ad size.
package com.google.android.gms.internal.ads;

public class n21 implements ym4 {
    private final uc1 size;

    public n21(uc1 size) {
        this.size = size;
    }

    @Override
    public uc1 b() {
        return size;
    }
}
