// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// the signals sent with a request.
package com.google.android.gms.internal.ads;

public class zf1 {
}
