// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// the size module.
package com.google.android.gms.internal.ads;

public class s41 {
    public final uc1 size;

    public s41(uc1 size, Object unused) {
        this.size = size;
    }
}
