/*
 * Acts as the splash screen: it runs the consent flow, starts the ads SDK once consent allows, and
 * opens AccessActivity after a delay. onCreate calls requestConsent. A successful consent update
 * leads to loadConsentForm and then handleConsentResult, while a failure goes to
 * onConsentFormFailed. Each path calls openNextScreen, which posts a 5-second runnable, and the
 * static launched flag lets only the first runnable to fire start the next screen. The activity
 * also handles the storage permission result: a grant starts a FolderScanTask over the folder
 * paths, and a denial hides the spinner and shows a message.
 */
package com.talridex.restorePhoto2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoadingActivity extends AppCompatActivity {
    /**
     * onCreate resets this flag. The first delayed runnable that finds it false sets it, and later
     * runnables then do nothing.
     */
    public static boolean launched;
    ArrayList<String> imagePaths;
    boolean pending=false;
    boolean storagePermissionGranted=false;
    FolderScanTask scanTask;
    TextView loadingLabel;
    RelativeLayout loadingPanel;
    private ConsentInformation consentInformation;
    /**
     * getAndSet makes initialization happen once, even when canRequestAds is true both in
     * requestConsent and in handleConsentResult.
     */
    private final AtomicBoolean adsRequested=new AtomicBoolean(false);

    private void initializeAds() {
        if(adsRequested.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(this);
        // Initializing the ads also schedules a navigation, so one consent pass can post several
        // delayed runnables.
        openNextScreen();
    }

    private void handleConsentResult(FormError formError) {
        // A form error is only logged, and the flow carries on with whatever consent state is
        // stored.
        if(formError != null) {
            Log.w("GDPR",String.format("%s: %s",formError.getErrorCode(),formError.getMessage()));
        }
        if(consentInformation.canRequestAds()) {
            initializeAds();
        }
        // Scheduled whether or not ads are allowed, so the splash always moves on.
        openNextScreen();
    }

    private void loadConsentForm() {
        // This flag is set while the consent form may be on screen. The failure path clears it.
        AppOpenManager.consentFlowActive = true;
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this,formError -> handleConsentResult(formError));
    }

    private void onConsentFormFailed(FormError formError) {
        AppOpenManager.consentFlowActive = false;
        openNextScreen();
        Log.w("GDPR",String.format("%s: %s",formError.getErrorCode(),formError.getMessage()));
    }

    private void requestConsent() {
        ConsentRequestParameters requestParams = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The update runs asynchronously. The check right after it reads consent stored from an
        // earlier run, so returning users can start ads without waiting.
        consentInformation.requestConsentInfoUpdate(this,requestParams,
                () -> loadConsentForm(),
                formError -> onConsentFormFailed(formError));
        if(consentInformation.canRequestAds()) {
            initializeAds();
        }
    }


    void openNextScreen(){
        // The Handler binds to the calling thread's looper, which is the main thread in these
        // callbacks.
        Handler handler =new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ApplicationClass.launchedFromLoading=true;
                // A pending runnable does nothing while AppOpenManager reports that an ad is
                // showing.
                if(!launched && !AppOpenManager.isShowingAd) {
                    launched=true;
                    Intent intent = new Intent(LoadingActivity.this, AccessActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        },5000);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_screen);
        ApplicationClass.currentActivityName=this.getClass().getSimpleName();
        // This reset lets a fresh launch of the splash navigate again, because the flag is static.
        launched=false;
        requestConsent();
        loadingLabel=findViewById(R.id.loading_label);
        loadingPanel=findViewById(R.id.loadingPanel);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.splash, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here without any other action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /** Handle the check of the user's response to the permission request */
    @Override
    public void onRequestPermissionsResult(int requestCode, String [] permissions, int [] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission and its result are logged.
        if (permissions.length > 0 && grantResults.length > 0) {
            Log.d("Permission", "Permission: " + permissions[0] + "was " + grantResults[0]);
        }
        // permission was granted, you can peform your operation that you want on your Activity/service/Fragment...
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            storagePermissionGranted=true;
            imagePaths = FolderScanner.getFolderPaths(this);
            // Scanning starts only when getFolderPaths returns a list; on null the granted flag is
            // set but no scan runs.
            if (imagePaths != null) {
                scanTask=new FolderScanTask(imagePaths,this,getApplicationContext());
                // The scan task receives both this activity and the application context.
                scanTask.execute();
            }
        }
        else
        {
            // permission denied
            storagePermissionGranted=false;
            Toast.makeText(this,this.getResources().getString(R.string.cannot_grant_permession_label),Toast.LENGTH_LONG).show();
            // Hiding the panel and rewriting the label replaces the loading indicator with the
            // denial message.
            loadingPanel.setVisibility(View.INVISIBLE);
            loadingLabel.setText(this.getResources().getString(R.string.cannot_grant_permession_label));
        }
    }

}
