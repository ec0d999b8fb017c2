// Stand-in for the ads SDK's ad request (no registry serves the SDK here): it only keeps the
// network extras that the app adds.
package n3;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    public final Map<Class<?>, Bundle> networkExtras;

    g_2(a_2 builder) {
        networkExtras = builder.networkExtras;
    }

    public static class a_2 {
        final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public a_2 b(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public g_2 g() {
            return new g_2(this);
        }
    }
}
