// Stand-in for the ads SDK's banner view (no registry serves the SDK here): a load answers on the
// main thread, and the view shows a plain placeholder marked "Ad" at the banner's size.
package n3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class i_2 extends TextView {
    String adUnitId;
    h_2 adSize;
    d_2 adListener;

    public i_2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFF59D);
        setTextColor(0xFF212121);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(h_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(d_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads the banner: the placeholder takes the banner's height and the listener hears g(). */
    public void b(g_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            setText("Ad");
            setMinHeight(adSize.c(getContext()));
            if (adListener != null) adListener.g();
        });
    }
}
