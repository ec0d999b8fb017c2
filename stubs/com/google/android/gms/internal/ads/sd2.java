// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// the flags module made from request flags.
package com.google.android.gms.internal.ads;

public final class sd2 {
    public final jd2 flags;

    sd2(jd2 flags) {
        this.flags = flags;
    }

    public static sd2 b(jd2 flags) {
        return new sd2(flags);
    }
}
