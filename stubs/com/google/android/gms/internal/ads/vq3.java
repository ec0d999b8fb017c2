// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// an executor marker handed to the signal sources.
package com.google.android.gms.internal.ads;

public class vq3 {
}
