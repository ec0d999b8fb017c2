// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// a module of its own.
package com.google.android.gms.internal.ads;

public class rf2 {
    public rf2(Object unused) {
    }
}
