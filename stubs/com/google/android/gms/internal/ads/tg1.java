// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// provides the signals.
package com.google.android.gms.internal.ads;

public class tg1 implements ym4 {
    private final zf1 signals;

    public tg1(zf1 signals) {
        this.signals = signals;
    }

    public zf1 a() {
        return signals;
    }

    @Override
    public Object b() {
        return a();
    }
}
