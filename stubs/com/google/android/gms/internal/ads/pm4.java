// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// checks what a provider made.
package com.google.android.gms.internal.ads;

public final class pm4 {
    /** A provider may not make null. */
    public static Object b(Object value) {
        if (value == null) throw new NullPointerException("a provider made null");
        return value;
    }
}
