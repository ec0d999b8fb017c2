// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// holds the shared executor marker.
package com.google.android.gms.internal.ads;

public final class yl0 {
    public static final vq3 a = new vq3();
}
