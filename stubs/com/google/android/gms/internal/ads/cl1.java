// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// provides the placement.
package com.google.android.gms.internal.ads;

public class cl1 implements ym4 {
    private final zk1 placement;

    public cl1(zk1 placement) {
        this.placement = placement;
    }

    public zk1 a() {
        return placement;
    }

    @Override
    public Object b() {
        return a();
    }
}
