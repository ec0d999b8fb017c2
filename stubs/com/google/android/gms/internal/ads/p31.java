// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// a request builder: the parts are set, g() closes it and c() makes the ad from them.
package com.google.android.gms.internal.ads;

public class p31 {
    public String adUnitId;
    public zf1 signals;
    public zk1 placement;
    public rf2 rf2Module;
    public s41 sizeModule;
    public l21 listenerModule;
    public sd2 flagsModule;
    boolean closed;

    public void i(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void j(zf1 signals) {
        this.signals = signals;
    }

    public void b(zk1 placement) {
        this.placement = placement;
    }

    public void o(rf2 module) {
        this.rf2Module = module;
    }

    public void s(s41 module) {
        this.sizeModule = module;
    }

    public void a(l21 module) {
        this.listenerModule = module;
    }

    public void r(sd2 module) {
        this.flagsModule = module;
    }

    public p31 g() {
        closed = true;
        return this;
    }

    public d51 c() {
        if (!closed) throw new IllegalStateException("the request builder is still open");
        return new d51(this);
    }
}
