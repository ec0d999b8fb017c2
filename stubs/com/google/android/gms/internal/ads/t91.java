// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// provides the config.
package com.google.android.gms.internal.ads;

public class t91 implements ym4 {
    private final i91 config;

    public t91(i91 config) {
        this.config = config;
    }

    public i91 a() {
        return config;
    }

    @Override
    public Object b() {
        return a();
    }
}
