// Part of the ads SDK stand-in (no registry serves the SDK here): what a shown interstitial or
// app-open ad puts up, a plain full-screen placeholder marked "Ad" with a Close button.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FullScreenPlaceholder {
    /** The callback hears onAdShowedFullScreenContent() once the placeholder shows and
     * onAdDismissedFullScreenContent() once it is closed. */
    public static Dialog show(Activity activity, FullScreenContentCallback callback) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(32);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(label);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        // Only shown and dismissed are called here; the SDK also reports impressions, clicks and
        // show failures.
        if (callback != null) callback.onAdShowedFullScreenContent();
        return dialog;
    }
}
