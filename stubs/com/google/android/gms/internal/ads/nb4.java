// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// a string of bytes.
package com.google.android.gms.internal.ads;

public final class nb4 {
}
