/*
 * Builds a set from the providers in fields a and c: it reads an i11 and a JSONObject, and wraps a
 * zh1 made from the i11 and yl0.a in a one-element set. It returns an empty set when the JSON is
 * null.
 */
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

public final class l11 implements hm4 {
    private final ym4 a;
    private final ym4 b;
    private final ym4 c;

    public l11(ym4 a, ym4 b, ym4 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final Object b() {
        i11 config = (i11) this.a.b();
        vq3 extra = yl0.a;
        pm4.b(extra);
        JSONObject json = (JSONObject) this.c.b();
        // Only a null JSONObject gives the empty set; any non-null object, even one with no keys,
        // yields the singleton.
        Set set = json == null ? Collections.emptySet() : Collections.singleton(new zh1(config, extra));
        pm4.b(set);
        return set;
    }
}
