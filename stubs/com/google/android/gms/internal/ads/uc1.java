// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// an ad size.
package com.google.android.gms.internal.ads;

public class uc1 {
}
