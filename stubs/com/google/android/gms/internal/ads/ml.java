// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// a message of three fields; zza is the shared default instance.
package com.google.android.gms.internal.ads;

public final class ml {
    public static final ml zza = new ml();
    public nb4 first;
    public nb4 second;
    public zk nested;

    ml copy() {
        ml copy = new ml();
        copy.first = first;
        copy.second = second;
        copy.nested = nested;
        return copy;
    }

    static void access$100(ml message, nb4 value) {
        message.first = value;
    }

    static void access$200(ml message, nb4 value) {
        message.second = value;
    }

    static void access$300(ml message, zk value) {
        message.nested = value;
    }
}
