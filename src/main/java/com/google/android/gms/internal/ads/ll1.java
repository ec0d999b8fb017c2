/*
 * Assembles a d51 from six providers: a dt0 from field a yields a p31 request builder, which
 * receives values from the other fields before g().c() produces the result. The r() step is added
 * only when the py.D3 setting, read through v3.y_2, is true.
 */
package com.google.android.gms.internal.ads;

public final class ll1 implements hm4 {
    private final ym4 a;
    private final ym4 b;
    private final ym4 c;
    private final ym4 d;
    private final ym4 e;
    private final ym4 f;

    public ll1(ym4 a, ym4 b, ym4 c, ym4 d, ym4 e, ym4 f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public final Object b() {
        dt0 builder = (dt0) this.a.b();
        // Fields b through e are cast to concrete types and their own getters called instead of
        // b(), so each must hold exactly that type or a ClassCastException is thrown.
        i91 adConfig = ((t91) this.b).a();
        zf1 signals = ((tg1) this.c).a();
        zk1 placement = ((cl1) this.d).a();
        uc1 adSize = ((n21) this.e).b();
        jd2 flags = (jd2) this.f.b();

        p31 requestBuilder = builder.j();
        requestBuilder.i(adConfig.j());
        requestBuilder.j(signals);
        requestBuilder.b(placement);
        requestBuilder.o(new rf2(null));
        requestBuilder.s(new s41(adSize, null));
        requestBuilder.a(new l21(null));
        // When the D3 value is false, r() is never called and the f value read above goes unused
        // in the build.
        if (((Boolean) v3.y_2.c().a(py.D3)).booleanValue()) {
            requestBuilder.r(sd2.b(flags));
        }
        // g() finishes the builder and c() is then called on its result; the setters above must
        // all run before this line.
        d51 ad = requestBuilder.g().c();

        pm4.b(ad);
        return ad;
    }
}
