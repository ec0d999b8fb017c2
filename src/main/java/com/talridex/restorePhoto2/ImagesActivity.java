/*
 * Shows the images of one folder in a grid, lets the user toggle a selection, and starts a
 * RestoreTask for the selected positions. The folder index comes from the "position" extra or,
 * without extras, from GalleryState.selectedFolder, and is given to ImageGridAdapter and to the
 * RestoreTask. The static selectedImages list is made anew in onCreate, changed by grid taps and
 * read by the menu and by RestoreTask. onResume loads an interstitial and onBackPressed shows it
 * once the counter stored under "INTERSTITIAL_AD_SHOW_COUNTER" reaches interstitialThreshold, so
 * the count carries over between visits.
 */
package com.talridex.restorePhoto2;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

public class ImagesActivity extends AppCompatActivity {

    GridView gridView;
    /**
     * Index of the folder whose images the grid shows.
     */
    int position;
    /**
     * Grid positions of the selected images, without duplicates; static and replaced with an empty
     * list in each onCreate.
     */
    static ArrayList<Integer> selectedImages;
    private Toolbar toolbar;
    InterstitialAd interstitialAd;


    AdView adView;
    AdSize adSize;
    AdRequest bannerRequest;
    AdRequest interstitialRequest;
    String adUnitId;

    LinearLayout adsContainer;
    Boolean adsEnabled = true,activated;

    /**
     * Set true after an interstitial has been shown from onBackPressed.
     */
    boolean adShown =false;
    // Counter value from which a back press shows the loaded interstitial
    private static int interstitialThreshold;
    /**
     * Loaded from preferences in onCreate and written back on each back press, so it counts across
     * instances.
     */
    private int showCounter = 0;
    boolean firstResume =true;
    String bannerKey= "325228438318997497794537;23/dwr/rrc/ce";
    /**
     * Same role as in FoldersActivity: true allows onResume to request an interstitial.
     */
    boolean interstitialReady = true;

    /**
     * Converts pixels to dp for the adaptive banner, e.g. 720 px at density 2.0 gives 360 dp.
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



    void setupBannerAd() {
        // Ads only run for the expected package; otherwise the activity closes
        adsEnabled = StorageUriHelper.matchesPackage("4qvqjRgtqvugt0urrchhwvuvcgti0oqe",getBaseContext());
        if (!StorageUriHelper.matchesPackage("4qvqjRgtqvugt0urrchhwvuvcgti0oqe",getBaseContext())){
            finish();
        }
        // The decoded id is not used below, since adsEnabled is forced false before the unit id is
        // chosen.
        adUnitId =  StorageUriHelper.decodeText(bannerKey);
        adsContainer = findViewById(R.id.adscontainer);
        adView = new AdView(this);
        // The banner here always gets the test ad unit
        adsEnabled = false;
        if (adsEnabled)
            adView.setAdUnitId(adUnitId);
        else {
            adView.setAdUnitId("ca-app-pub-3940256099942544/9214589741");
        }
        // Set back to true after the unit id is chosen, so the banner load below runs and the
        // finish branch is not taken; onResume also relies on this value.
        adsEnabled = true;
        adView.setVisibility(View.GONE);
        adsContainer.addView(adView);

        // Same collapsible bottom banner request as in FoldersActivity.
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        bannerRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        adSize = createAdSize();
        // The cast requires adscontainer to sit in a RelativeLayout; the height is reserved before
        // loading.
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
            adView.loadAd(bannerRequest);
        else
            finish();
    }

    /**
     * With a threshold of 3 and a stored counter of 3, the ad shows, the counter is saved as 0,
     * then incremented and saved as 1; without a show the counter only goes up by one.
     */
    @Override
    public void onBackPressed() {
        if (showCounter >= interstitialThreshold && interstitialAd!=null) {
            interstitialAd.show(this);
            showCounter = 0;
            FlagPrefs.putInt(this,"INTERSTITIAL_AD_SHOW_COUNTER",showCounter);
            adShown =true;
        }
        FlagPrefs.putInt(this,"INTERSTITIAL_AD_SHOW_COUNTER",++showCounter);
        // Runs whether or not the ad was shown, so the activity closes under the interstitial.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        ApplicationClass.currentActivityName = this.getClass().getSimpleName();

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(getResources().getString(R.string.activitytitle));

        adsContainer = findViewById(R.id.adscontainer);
        // setupBannerAd below sets adsEnabled again and ends with it true.
        adsEnabled = StorageUriHelper.matchesPackage("4qvqjRgtqvugt0urrchhwvuvcgti0oqe",getBaseContext());
        // Restores the back-press count so the interstitial pacing survives across visits.
        showCounter = FlagPrefs.getInt(this,"INTERSTITIAL_AD_SHOW_COUNTER",0);
        adView = new AdView(this);
        adsContainer.addView(adView);
        setupBannerAd();

        // Each new grid starts with no selection.
        selectedImages = new ArrayList<>();

        gridView = findViewById(R.id.gridView1);

        // Half the screen width minus 10 px, e.g. 1080 px gives 530 px per column; it reads the
        // static width set by FoldersActivity.
        gridView.setColumnWidth(FoldersActivity.screenWidth/2 - 10);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v,int position, long id) {
                // The menu rebuild it schedules runs after this handler returns, so it sees the
                // updated selection and shows or hides the restore item.
                invalidateOptionsMenu();
                if(!selectedImages.contains(position)) {
                    selectedImages.add(position);
                    v.setBackgroundResource(R.drawable.gridviewitemselected);
                }
                else {
                    // Integer.valueOf forces removal by value; remove(position) with an int would
                    // remove by index, e.g. with [5] removing position 5 would throw.
                    selectedImages.remove(Integer.valueOf(position));
                    v.setBackgroundResource(R.drawable.gridviewitem);
                }
            }
        });

        // Intents from FoldersActivity carry "position"; without extras the static
        // GalleryState.selectedFolder is used.
        Bundle extras = getIntent().getExtras();
        if(extras == null) {
            position= GalleryState.selectedFolder;
        } else {
            position= extras.getInt("position");
        }

        // The adapter and the selection both use the same folder index, so positions in
        // selectedImages refer to this adapter's items.
        ImageGridAdapter adapter = new ImageGridAdapter(this,position);
        gridView.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The restore item is hidden while nothing is selected and shown as soon as one image is.
        getMenuInflater().inflate(R.menu.images, menu);

        if (menu != null){
            if (selectedImages.isEmpty()){
                menu.findItem(R.id.action_restore).setVisible(false);
            }else
            {
                menu.findItem(R.id.action_restore).setVisible(true);
            }
        }

        return true;
    }
    @Override
    protected void onDestroy() {
        // Resets the shared folder index to -1 once this screen is destroyed.
        GalleryState.selectedFolder = -1;
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_restore) {
            if(selectedImages.isEmpty())
                Toast.makeText(getBaseContext(), "Please select images to restore !", Toast.LENGTH_LONG).show();
            else {
                // Enables the rate-us menu item
                CounterPrefs.setFlag("ActivateRate",true,getBaseContext());
                // The task gets the folder index and the live selection list, plus this activity.
                RestoreTask task = new RestoreTask(getBaseContext(), position, selectedImages,ImagesActivity.this);
                task.execute();


            }
            return true;
        }
        else if (id == R.id.action_moreapps) {
            Dialog dialog = new MoreAppsDialog(this);
            dialog.show();
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            return true;


        }
        else if (id == R.id.action_help) {
            Dialog dialog = new HelpDialog(this);
            dialog.show();
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, FoldersActivity.screenHeight/2);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        activated = CounterPrefs.getFlag("ActivateRate",this);
        // A fresh request on each resume; a load is only sent while interstitialReady is true.
        interstitialRequest = new AdRequest.Builder().build();
        if(interstitialReady) {
            // adsEnabled is true after setupBannerAd, so this branch loads the unit id from
            // R.string.admob_interstitial_id.
            if (adsEnabled)
                InterstitialAd.load(this,
                        getResources().getString(R.string.admob_interstitial_id),
                        interstitialRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                interstitialAd = null;
                                interstitialReady = true;
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                interstitialAd = ad;
                                interstitialReady = false;
                                // Each full-screen callback sets interstitialReady back to true;
                                // dismiss and failed-to-show also clear the ad so onBackPressed
                                // cannot show it again.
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
                        });
            else
                InterstitialAd.load(this,
                        "ca-app-pub-3940256099942544/1033173712",
                        interstitialRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                interstitialAd = ad;
                            }
                        });
        }
    }

}
