// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// a factory, a provider that makes its value.
package com.google.android.gms.internal.ads;

public interface hm4 extends ym4 {
}
