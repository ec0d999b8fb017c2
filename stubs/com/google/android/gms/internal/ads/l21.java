// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// the listener module.
package com.google.android.gms.internal.ads;

public class l21 {
    public l21(Object unused) {
    }
}
