/*
 * Shows the folders found on storage, lets the user start or stop the folder scan from the
 * toolbar, and hosts the rating, help, more-apps and privacy screens. onCreate builds the views,
 * the banner and the list adapter, and the first onResume asks for a scan. startScan,
 * onActivityResult and onRequestPermissionsResult each get paths from FolderScanner.getFolderPaths
 * and run a FolderScanTask with them. GalleryState.scanRunning and scanFinished are shared with
 * that task and decide whether a scan may begin, which menu icon shows and whether the progress
 * bar is visible. showScanProgress, refreshFolderList and hideCyclicProgress are public hooks that
 * update this screen while a scan runs.
 */
package com.talridex.restorePhoto2;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import rating.RatingDialog;
import rating.RatingListener;

/**
 * Lists the folders found by the scan and drives the scan itself; tapping a row opens
 * ImagesActivity for that folder's index. Only one scan is started at a time, guarded by
 * GalleryState.scanRunning.
 */
public class FoldersActivity extends AppCompatActivity {

    /**
     * Created in onCreate; refreshFolderList notifies it so the list redraws when its rows change.
     */
    FolderGridAdapter folderAdapter;
    ListView foldersList;
    /** Static, so a screen made anew while a scan runs, as on rotation, can still stop it. */
    static FolderScanTask scanTask;
    /**
     * Paths returned by FolderScanner.getFolderPaths; a null result means no FolderScanTask is
     * started.
     */
    ArrayList<String> folderList;

    private Toolbar toolbar;
    InterstitialAd interstitialAd;

    /**
     * Static and set in pixels in onCreate; ImagesActivity reads them for its grid column width
     * and help dialog height, so they stay 0 until a FoldersActivity has been created.
     */
    static int screenWidth,screenHeight;

    /**
     * Passed to requestPermissions in startScan; onRequestPermissionsResult does not compare
     * against it, so the first grant result of any request decides whether a scan starts.
     */
    public static int permissionRequestCode  = 39;

    AdView adView;
    AdSize adSize;
    ProgressBar cyclicProgress,progressBar;TextView currentFolderView,countedScanView;
    AdRequest adRequest,interstitialRequest;
    String adUnitId;

    LinearLayout adsContainer;
    /**
     * adsEnabled holds the package check result, activated mirrors the "ActivateRate" flag and
     * rated mirrors the "APP_RATED" preference.
     */
    Boolean adsEnabled = true,activated,rated,adsBlocked =false;
    MenuItem rateMenuItem,scanMenuItem;
    /**
     * Set true when a scan attempt reaches getFolderPaths on M and newer, and false when the
     * permission is refused.
     */
    boolean scanStarted = false;
    /**
     * Limits the automatic scan in onResume to the first resume of this instance.
     */
    boolean firstResume = true;
    int pendingCount =0;

    /**
     * Stored encoded; setupBannerAd runs it through StorageUriHelper.decodeText to get the banner
     * ad unit id.
     */
    String bannerKey =  "325228438318997497794537;23/dwr/rrc/ce";
    /**
     * Ad unit string handed to InterstitialAd.load in onResume when adsEnabled is true.
     */
    String interstitialKey = ";38:42346318997497794537;23/dwr/rrc/ce";

    /**
     * True lets onResume request a new interstitial; a successful load sets it false, so later
     * resumes skip loading until a load failure or a full-screen callback sets it back to true.
     */
    boolean interstitialReady = true;

    /**
     * Converts the display width from pixels to dp for the adaptive banner, e.g. 1080 px at
     * density 2.625 gives 411.43, truncated to 411 dp by the int cast.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Reads "APP_RATED" fresh each time, so a rating recorded by an earlier dialog makes later
     * menu taps show only the "already rated" toast instead of the dialog.
     */
    private void showRateDialog() {
        rated = FlagPrefs.getBoolean(getBaseContext(), "APP_RATED", false);
        if (!rated) {
            int rateColor = getResources().getColor(R.color.colorRateDialog);
            int rateTextColor = getResources().getColor(R.color.textColorPrimary);

            // The listener records each outcome: a close through the cross sets
            // "APP_RATE_DISSMISED", a high rating opens the store page and a low rating with
            // feedback sets "APP_RATED".
            new RatingDialog.Builder(getPackageName(), getString(R.string.app_name))
                    .setPrimaryColor(getResources().getColor(R.color.colorPrimary))
                    .setBackgroundColor(rateColor)
                    .setTextColor(rateTextColor)
                    .setFeedbackEmail("feedback@mail.example")
                    .setIcon(R.mipmap.ic_launcher)
                    .setShowCloseButton(true)
                    .setRatingBarColor(getResources().getColor(R.color.colorPrimary))
                    .setRatingBarBackgroundColor(getResources().getColor(R.color.colorPrimaryDark))
                    .setListener(new RatingListener() {
                        @Override
                        public void onRatingResult(RatingListener.RatingResult reason, float rating) {
                            if (reason.toString() == "DISMISSED_WITH_CROSS")
                                FlagPrefs.putBoolean(getBaseContext(),"APP_RATE_DISSMISED",true);
                            if (reason.toString() == "HIGH_RATING_WENT_TO_GOOGLE_PLAY") {
                                final String app_package = getPackageName();
                                // The market: link needs an installed store app; without one
                                // startActivity throws ActivityNotFoundException and the https
                                // page is opened in its place.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_package)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app_package)));
                                }
                                // Set after either link is launched, so the dialog is not offered
                                // again.
                                FlagPrefs.putBoolean(getBaseContext(),"APP_RATED",true);
                            }
                            if (reason.toString() == "LOW_RATING_GAVE_FEEDBACK") {
                                FlagPrefs.putBoolean(getBaseContext(),"APP_RATED",true);
                            }
                        }

                        // RatingListener declares the parcel methods, so the anonymous listener
                        // must supply them; it writes no state into the parcel.
                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel parcel, int flags) {
                        }
                    }).build().show(getFragmentManager(), "custom-dialog");
        }else{
            Toast.makeText(this, getString(R.string.already_rated), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * There are three paths by API level. On R and newer it scans directly. On M to Q it first
     * needs WRITE_EXTERNAL_STORAGE, and on grant the scan continues in onRequestPermissionsResult.
     * Below M the permission comes at install, so it scans directly. Every path skips the scan
     * when getFolderPaths returns null or scanRunning shows a scan is already running.
     */
    void startScan(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            scanStarted = true;
            folderList = FolderScanner.getFolderPaths(this);
            if (folderList!=null && !GalleryState.scanRunning){
                // Every shown caller passes this, so the activity argument and this are the same
                // object in all branches.
                scanTask = new FolderScanTask(folderList, activity,getApplicationContext());
                scanTask.execute();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permCheck = ContextCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permCheck != PackageManager.PERMISSION_GRANTED) {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                String permissionsToBeGranted[]={Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (showRationale) {
                    // The request is asynchronous; on a grant the scan continues in
                    // onRequestPermissionsResult, not here.
                    ActivityCompat.requestPermissions(activity,permissionsToBeGranted,permissionRequestCode);
                } else {
                    ActivityCompat.requestPermissions(activity,permissionsToBeGranted,permissionRequestCode);
                }
            } else {
                scanStarted =true;
                folderList = FolderScanner.getFolderPaths(this);
                if (folderList!=null && !GalleryState.scanRunning){
                    scanTask = new FolderScanTask(folderList, this,getApplicationContext());
                    scanTask.execute();
                }
            }
        }
        else{
            // Below M there is no runtime permission check, and this branch leaves scanStarted
            // unchanged.
            folderList = FolderScanner.getFolderPaths(this);
            if (folderList!=null && !GalleryState.scanRunning){
                scanTask = new FolderScanTask(folderList, this,getApplicationContext());
                scanTask.execute();
            }
        }
    }
    /**
     * INVISIBLE keeps the spinner's layout space, so the views around it do not shift when it
     * hides.
     */
    public void hideCyclicProgress(){
        cyclicProgress.setVisibility(View.INVISIBLE);
    }
    void setupBannerAd() {
        // Ads only run for the expected package; otherwise the activity closes
        adsEnabled = StorageUriHelper.matchesPackage("4qvqjRgtqvugt0urrchhwvuvcgti0oqe",getBaseContext());
        if (!StorageUriHelper.matchesPackage("4qvqjRgtqvugt0urrchhwvuvcgti0oqe",getBaseContext())){
            finish();
        }
        // The decoded id is only applied when the package check passes.
        adUnitId =  StorageUriHelper.decodeText(bannerKey);
        adsContainer = findViewById(R.id.adscontainer);
        adView = new AdView(this);
        if (adsEnabled)
            adView.setAdUnitId(adUnitId);
        else {
            // A package mismatch gets this fixed unit id and closes the activity.
            adView.setAdUnitId("ca-app-pub-3940256099942544/9214589741");
            finish();
        }
        // Kept hidden until onAdLoaded, and hidden again when a load fails, so an empty banner is
        // never shown.
        adView.setVisibility(View.GONE);
        adsContainer.addView(adView);

        // The "collapsible" extra set to "bottom" asks AdMob for a collapsible banner anchored at
        // the bottom edge.
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");

        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        adSize = createAdSize();
        // The cast requires adscontainer to sit inside a RelativeLayout; its height is reserved at
        // the banner's height before loading, so the list does not jump when the ad appears.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adsContainer.getLayoutParams();
        params.height = adSize.getHeightInPixels(this);
        adsContainer.setLayoutParams(params);
        adView.setAdSize(adSize);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
            }
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }


        });

        // Load the banner.
        if (adsEnabled)
            adView.loadAd(adRequest);
        else
            finish();
    }
    /**
     * The ListView requeries folderAdapter for its rows; call it on the main thread, as ListView
     * requires.
     */
    public void refreshFolderList(){
        folderAdapter.notifyDataSetChanged();
    }
    /**
     * With counter 12 and folderName "DCIM", the count line reads "12 " plus the scannplacehldr2
     * text and the folder line reads the scannplacehldr1 text plus " DCIM".
     */
    public void showScanProgress(String folderName,int counter){
        countedScanView.setText(counter + " " + getResources().getString(R.string.scannplacehldr2));
        currentFolderView.setText(getResources().getString(R.string.scannplacehldr1) + " "  +folderName);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // Handles the return from request code 2296; on R and newer a scan starts only once
        // Environment.isExternalStorageManager reports access, otherwise a toast asks for it.
        if (requestCode == 2296) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        scanStarted = true;
                        folderList = FolderScanner.getFolderPaths(this);
                        if (folderList!=null && !GalleryState.scanRunning){
                            scanTask = new FolderScanTask(folderList, FoldersActivity.this,getApplicationContext());
                            scanTask.execute();
                        }
                    } else {
                        Toast.makeText(FoldersActivity.this,
                                "Allow permission for storage access!",
                                Toast.LENGTH_SHORT).show();
                    }

            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_folders);
        // Records which screen is in front in the shared ApplicationClass.currentActivityName.
        ApplicationClass.currentActivityName = this.getClass().getSimpleName();

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(getResources().getString(R.string.activitytitle));

        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        // Raw pixel size of the default display, shared through the static fields with
        // ImagesActivity.
        screenWidth = display.getWidth(); screenHeight = display.getHeight();
        foldersList = findViewById(R.id.foldersList);
        progressBar = findViewById(R.id.progress_bar);
        // The scanning message stands in for the list while the adapter has no rows.
        foldersList.setEmptyView(findViewById(R.id.scanning_msg));
        cyclicProgress = findViewById(R.id.progressBar_cyclic);
        currentFolderView = findViewById(R.id.crrnt_fld);
        countedScanView = findViewById(R.id.counted_scan);
        adsContainer = findViewById(R.id.adscontainer);

        // setupBannerAd repeats this check and may call finish on a mismatch.
        adsEnabled = StorageUriHelper.matchesPackage("4qvqjRgtqvugt0urrchhwvuvcgti0oqe",getBaseContext());
        setupBannerAd();

            folderAdapter = new FolderGridAdapter(this);
            foldersList.setAdapter(folderAdapter);
            // A new folder screen starts with no files selected in the shared GalleryState.
            GalleryState.selectedFiles.clear();
        // The index goes both into the "position" extra and into GalleryState.selectedFolder;
        // ImagesActivity falls back to the static value when the intent carries no extras.
        foldersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3){
                Intent intent = new Intent(FoldersActivity.this, ImagesActivity.class);
                intent.putExtra("position", position);
                GalleryState.selectedFolder = position;
                startActivity(intent);
            }
        });

        System.gc();
        // Shown on every creation, including a recreation such as a rotation; the window is sized
        // after show so the size applies to the window that is showing.
        Dialog dialog = new MoreAppsDialog(this);
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        rated = FlagPrefs.getBoolean(this, "APP_RATED", false);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true so the framework stops dispatching it; anything else goes
        // to the superclass.
        int id = item.getItemId();

        if (id == R.id.action_rateus) {
            showRateDialog();
            return true;
        }else if (id == R.id.action_moreapps) {
            Dialog dialog = new MoreAppsDialog(this);
            dialog.show();
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            return true;
        } else if (id == R.id.action_help) {
            Dialog dialog = new HelpDialog(this);
            dialog.show();
            // The help dialog gets half the screen height, e.g. 960 px on a 1920 px display.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, screenHeight / 2);
            return true;
        }else if (id == R.id.action_privacy_policy) {
        Intent privacyIntent = new Intent(this,PrivacyPolicyActivity.class);
        startActivity(privacyIntent);
        return true;
        }
        else if(id == R.id.action_start_stop_scan){
             // A running scan is stopped and marked finished; being finished also keeps
             // onResume from starting it again.
             if(GalleryState.scanRunning){
                 // Stop the running scan
                 scanTask.stopScan();
                 GalleryState.scanRunning = false;
                 GalleryState.scanFinished = true;
                 invalidateOptionsMenu();
                 // The flags are updated here at once rather than waiting for the task, so the
                 // menu rebuild already shows the start icon.
                 cyclicProgress.setVisibility(View.INVISIBLE);
             }else {
                 // The menu rebuild goes through onPrepareOptionsMenu, which picks the stop or
                 // start icon from scanRunning.
                 invalidateOptionsMenu();
                 startScan(this);
                 // The spinner is shown even if startScan skips the scan for a null path list or a
                 // pending permission request.
                 cyclicProgress.setVisibility(View.VISIBLE);

             }
             return true;
        }
        

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and inflated anew on every call, so each invalidateOptionsMenu gives
        // a fresh menu whose state follows GalleryState and the preferences.
        menu.clear();
        getMenuInflater().inflate(R.menu.first, menu);
        rateMenuItem = menu.findItem(R.id.action_rateus);
        scanMenuItem = menu.findItem(R.id.action_start_stop_scan);

        if (GalleryState.scanRunning){
            scanMenuItem.setIcon(R.drawable.square_icn);
            // The progress bar follows scanRunning here as well, so each menu rebuild also syncs
            // it.
            progressBar.setVisibility(View.VISIBLE);
        }else{
            scanMenuItem.setIcon(R.drawable.start_touch);
            progressBar.setVisibility(View.GONE);

        }

        // "ActivateRate" is set by ImagesActivity when a restore starts; only after that does the
        // rate item appear.
        activated = CounterPrefs.getFlag("ActivateRate",this);

        if (activated)
            rateMenuItem.setVisible(true);
        else
            rateMenuItem.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, so its length is checked
        // before reading the first entry.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scanStarted = true;
            folderList = FolderScanner.getFolderPaths(this);
            if (folderList!=null && !GalleryState.scanRunning){
                scanTask = new FolderScanTask(folderList, this,getApplicationContext());
                scanTask.execute();
            }
        } else {
            // A refusal clears scanStarted and shows a toast; no new request is made here.
            scanStarted= false;
            Toast.makeText(this, getResources().getString(R.string.cannot_grant_permession_label), Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume because the flag may have changed in ImagesActivity, and
        // invalidateOptionsMenu then rebuilds the menu with it.
        activated = CounterPrefs.getFlag("ActivateRate",this);
        invalidateOptionsMenu();
        // No scan starts if one is running or an earlier scan finished or was stopped; since
        // firstResume belongs to the instance, a recreated screen may try once more.
        if (!GalleryState.scanRunning && !GalleryState.scanFinished && firstResume) {
            firstResume = false;
            startScan(this);
        }
        // The bar mirrors scanRunning on every resume, since a scan may have ended while this
        // activity was in the background.
        progressBar.setVisibility(GalleryState.scanRunning?View.VISIBLE:View.GONE);
        // A new request is built on each resume, but a load is only sent while interstitialReady
        // is true.
        interstitialRequest = new AdRequest.Builder().build();
        if(interstitialReady) {
            if (adsEnabled) {
                // After a load every full-screen callback sets interstitialReady back to true, and
                // the dismiss and failed-to-show callbacks also drop the ad so it is not shown
                // twice.
                InterstitialAd.load(this, interstitialKey, interstitialRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                interstitialAd = null;
                                interstitialReady = true;
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                interstitialAd = ad;
                                interstitialReady = false;
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdClicked() {
                                        Log.d("Interstitial", "Ad was clicked.");
                                        interstitialReady = true;

                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("Interstitial", "Ad dismissed fullscreen content.");
                                        interstitialAd = null;
                                        interstitialReady = true;

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.e("Interstitial", "Ad failed to show fullscreen content.");

                                        interstitialAd = null;
                                        interstitialReady = true;

                                    }

                                    @Override
                                    public void onAdImpression() {
                                        Log.d("Interstitial", "Ad recorded an impression.");
                                        interstitialReady = true;

                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.d("Interstitial", "Ad showed fullscreen content.");
                                        interstitialReady = true;

                                    }


                                });
                            }


                            }
                );
            } else {
                // This branch stores the ad but leaves interstitialReady true, so every resume
                // sends another load.
                InterstitialAd.load(FoldersActivity.this, "ca-app-pub-3940256099942544/1033173712", interstitialRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                interstitialAd = ad;
                            }
                        }
                );
            }

        }
    }

}
