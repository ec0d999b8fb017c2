/*
 * Checks that the objects returned by l11.b(), ll's chained setters and ll1.b() hold exactly the
 * parts passed in. It also checks that ll1's request gets its flags part only while py.D3 is set
 * through v3.y_2.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.*;

import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;

/** The ad SDK's internal factories and builder, run against their stand-in types. */
public class AdSdkInternalsTest {
    @Test
    public void factoriesAndBuilderAssembleTheirParts() {
        i11 config = new i11();
        Set<?> sources = (Set<?>) new l11(() -> config, () -> null, JSONObject::new).b();
        zh1 source = (zh1) sources.iterator().next();
        assertSame(config, source.config);
        assertSame(yl0.a, source.executor);
        // When the third supplier returns null, the set is empty instead of holding one element.
        assertTrue(((Set<?>) new l11(() -> config, () -> null, () -> null).b()).isEmpty());

        nb4 first = new nb4(), second = new nb4();
        zk nested = new zk();
        ml message = new ll(new oj()).F(first).G(nested).H(second).g;
        assertSame(first, message.first);
        assertSame(second, message.second);
        assertSame(nested, message.nested);
        assertNull(ml.zza.first);

        zf1 signals = new zf1();
        uc1 size = new uc1();
        jd2 flags = new jd2();
        ll1 factory = new ll1(dt0::new, new t91(new i91("unit")), new tg1(signals), new cl1(new zk1()),
                new n21(size), () -> flags);
        p31 request = ((d51) factory.b()).request;
        assertEquals("unit", request.adUnitId);
        assertSame(signals, request.signals);
        assertSame(size, request.sizeModule.size);
        assertNull(request.flagsModule);
        // The flag is reset in finally, so a failed assertion cannot leave it on for later tests
        // in the same run.
        v3.y_2.c().set(py.D3, true);
        try {
            assertSame(flags, ((d51) factory.b()).request.flagsModule.flags);
        } finally {
            v3.y_2.c().set(py.D3, false);
        }
    }
}
