// Stand-in for the ads SDK's settings store (no registry serves the SDK here): each setting reads
// its default value until one is set.
package v3;

import com.google.android.gms.internal.ads.py;

import java.util.HashMap;
import java.util.Map;

public final class y_2 {
    private static final y_2 settings = new y_2();
    private final Map<py, Object> values = new HashMap<>();

    public static y_2 c() {
        return settings;
    }

    public Object a(py setting) {
        return values.containsKey(setting) ? values.get(setting) : setting.defaultValue;
    }

    public void set(py setting, Object value) {
        values.put(setting, value);
    }
}
