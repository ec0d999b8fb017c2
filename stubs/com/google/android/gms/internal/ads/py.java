// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// a setting with its default value.
package com.google.android.gms.internal.ads;

public final class py {
    public static final py D3 = new py(Boolean.FALSE);

    public final Object defaultValue;

    py(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
