// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// request flags.
package com.google.android.gms.internal.ads;

public class jd2 {
}
