// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// a provider of one value.
package com.google.android.gms.internal.ads;

public interface ym4 {
    Object b();
}
