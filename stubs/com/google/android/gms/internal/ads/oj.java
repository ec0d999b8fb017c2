// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// the marker that opens a builder's constructor.
package com.google.android.gms.internal.ads;

public final class oj {
}
