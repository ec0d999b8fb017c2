// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// a nested message.
package com.google.android.gms.internal.ads;

public final class zk {
}
