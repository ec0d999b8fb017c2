// Stand-in for the ads SDK's interstitial ad (no registry serves the SDK here): a load hands an ad
// to its callback on the main thread; showing it puts up the full-screen placeholder.
package a4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import n3.FullScreenPlaceholder;
import n3.g_2;
import n3.l_2;

public class a_2 {
    l_2 contentCallback;

    public static void b(Context context, String adUnitId, g_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    public void c(l_2 contentCallback) {
        this.contentCallback = contentCallback;
    }

    public void e(Activity activity) {
        FullScreenPlaceholder.show(activity, contentCallback);
    }
}
