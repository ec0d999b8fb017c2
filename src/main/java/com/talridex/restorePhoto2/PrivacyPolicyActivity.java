/*
 * Displays a bundled privacy-policy HTML page in a WebView created in code, with JavaScript
 * enabled. It shows a toast with the error description when loading fails.
 */
package com.talridex.restorePhoto2;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicyActivity extends AppCompatActivity {
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        final Activity activity=this;
        // Overriding onReceivedError shows the failure to the user. Without it the page would
        // simply stay blank.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }
        });

        webView.loadUrl("file:///android_asset/PrivacyPolicy_RestoreDeletedPhoto.html");
        setContentView(webView);

    }
}
