// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// where an ad is placed.
package com.google.android.gms.internal.ads;

public class zk1 {
}
