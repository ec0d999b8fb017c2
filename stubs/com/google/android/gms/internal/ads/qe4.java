// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// marks a message or its builder.
package com.google.android.gms.internal.ads;

public interface qe4 {
}
