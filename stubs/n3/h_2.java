// Stand-in for the ads SDK's banner size (no registry serves the SDK here): a banner as wide as
// asked and one 50 dp row high.
package n3;

import android.content.Context;

public class h_2 {
    public final int widthDp;

    h_2(int widthDp) {
        this.widthDp = widthDp;
    }

    public static h_2 a(Context context, int widthDp) {
        return new h_2(widthDp);
    }

    /** The banner's height in pixels on this screen. */
    public int c(Context context) {
        return Math.round(50 * context.getResources().getDisplayMetrics().density);
    }
}
