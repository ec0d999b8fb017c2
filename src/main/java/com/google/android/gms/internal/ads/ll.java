/*
 * Chained setters over an ml: F, G and H each call the inherited D() first, then hand their
 * argument and the inherited g to a static ml access method, and return this.
 */
package com.google.android.gms.internal.ads;

public final class ll extends sc4 implements qe4 {
    private ll() {
        super(ml.zza);
    }

    ll(oj marker) {
        super(ml.zza);
    }

    public final ll F(nb4 nb4Var) {
        D();
        // F and H take the same nb4 type but reach different access methods (access$100 and
        // access$200), so swapping them changes which part of ml is set.
        ml.access$100((ml) this.g, nb4Var);
        return this;
    }

    public final ll G(zk zkVar) {
        D();
        ml.access$300((ml) this.g, zkVar);
        return this;
    }

    public final ll H(nb4 nb4Var) {
        D();
        ml.access$200((ml) this.g, nb4Var);
        return this;
    }
}
