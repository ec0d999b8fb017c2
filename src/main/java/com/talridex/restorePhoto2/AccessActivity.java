/*
 * Entry screen for a photo search that ends in FoldersActivity. Basic search asks for
 * WRITE_EXTERNAL_STORAGE and opens FoldersActivity once it is granted. Advanced search, only on
 * Android 11 and above, first opens a folder-tree picker for each hidden thumbnail folder on each
 * storage volume, keeps each chosen folder URI in GalleryState.selectedUris, and opens
 * FoldersActivity when the last expected result arrives. GalleryState.basicSearch carries the
 * chosen mode into the permission callbacks, and an anchored adaptive banner is set up in
 * onCreate.
 */
package com.talridex.restorePhoto2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;

public class AccessActivity extends AppCompatActivity {
    AppCompatButton basicSearchButton, advancedSearchButton, cancelButton;
    /**
     * Loaded from CounterPrefs in onCreate; the same key is written true each time FoldersActivity
     * is started.
     */
    boolean alreadyGranted = false;
    /**
     * Percent-encoded relative paths (%2F is '/'), combined with each storage volume by
     * StorageUriHelper.buildTreeUri.
     */
    ArrayList<String> hiddenFolderPaths = new ArrayList<>();
    /**
     * Request code handed to ActivityCompat.requestPermissions for the storage permission.
     */
    public static int storagePermissionRequestCode = 39;
    /**
     * Shared by every tree-picker launch, so onActivityResult counts each picker's result under
     * this single code.
     */
    int folderPickRequestCode = 3534;
    /**
     * receivedUriCount climbs with each picker result and goes back to 0 once it reaches
     * expectedUriCount, so a later advanced search starts a fresh count.
     */
    int expectedUriCount = 0, receivedUriCount = 0;
    boolean foldersOpened = false;

    Boolean adsEnabled = true;
    /**
     * Encoded form; setupBannerAd turns it into adUnitId with StorageUriHelper.decodeText.
     */
    String adUnitKey = "325228438318997497794537;23/dwr/rrc/ce";
    String placeholder = "";
    String adUnitId;
    AdRequest adRequest; // for banner ad
    AdView adView; // for banner ad
    AdSize adSize; // for banner ad
    LinearLayout adsContainer; // for banner ad

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_access);

        // Read here only; every path that opens FoldersActivity writes this key as true.
        alreadyGranted = CounterPrefs.getBoolean("ALREADY_GRANTED_PERM", AccessActivity.this);


        hiddenFolderPaths.add("DCIM%2F.thumbnails");
        hiddenFolderPaths.add("Pictures%2F.thumbnails");

        cancelButton = findViewById(R.id.cancel_button);
        basicSearchButton = findViewById(R.id.srch_bsc);
        advancedSearchButton = findViewById(R.id.srch_avnc);


        // Below API 30 the advanced button, its notice and the three images are hidden, leaving
        // only the basic search.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

            advancedSearchButton.setVisibility(View.GONE);
            TextView pnotice = findViewById(R.id.pnotice);
            ImageView ml2 = findViewById(R.id.ml2), ml3 = findViewById(R.id.ml3), ml4 = findViewById(R.id.ml4);

            pnotice.setVisibility(View.GONE);
            ml2.setVisibility(View.GONE);
            ml3.setVisibility(View.GONE);
            ml4.setVisibility(View.GONE);


        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        basicSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Static flag read in requestStoragePermission and onRequestPermissionsResult;
                // true lets a granted permission open FoldersActivity at once.
                GalleryState.basicSearch = true;
                // check storage permission
                requestStoragePermission(AccessActivity.this, 0);
            }
        });

        advancedSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // False makes a granted permission wait on API 30 and above; FoldersActivity is
                // then opened from onActivityResult after every picker has answered.
                GalleryState.basicSearch = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    StorageManager storageManager = (StorageManager) getBaseContext().getSystemService(Context.STORAGE_SERVICE);
                    List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
                    // One picker per hidden folder per volume, e.g. 2 paths on 2 volumes gives 4
                    // expected results.
                    expectedUriCount = hiddenFolderPaths.size() * storageVolumes.size();
                    // Volumes form the outer loop and paths the inner one; each openTreePicker
                    // call starts its own picker, and results come back in turn.
                    for (int sv = 0; sv < storageVolumes.size(); sv++)
                        for (int ep = 0; ep < hiddenFolderPaths.size(); ep++) {
                            Uri folderUri = StorageUriHelper.buildTreeUri(hiddenFolderPaths.get(ep), storageVolumes.get(sv), getBaseContext());
                            openTreePicker(folderUri, folderPickRequestCode);
                        }
                }

                // check storage permission
                requestStoragePermission(AccessActivity.this, 0);
            }
        });

        setupBannerAd();
    }

    void setupBannerAd() {
        // adsEnabled stores the package check, and a failed check also calls finish(); finish()
        // only schedules the close, so the rest of this method still runs.
        adsEnabled = StorageUriHelper.matchesPackage("4qvqjRgtqvugt0urrchhwvuvcgti0oqe", getBaseContext());
        if (!StorageUriHelper.matchesPackage("4qvqjRgtqvugt0urrchhwvuvcgti0oqe", getBaseContext())) {
            finish();
        }

        // decodeText converts adUnitKey into the unit id set on the AdView below.
        adUnitId = StorageUriHelper.decodeText(adUnitKey);
        adsContainer = findViewById(R.id.adscontainer);
        adView = new AdView(this);

        // When the check failed, a fixed unit id is set and finish() is called again instead of
        // using the decoded id.
        if (adsEnabled) {
            adView.setAdUnitId(adUnitId);
        } else {
            adView.setAdUnitId("ca-app-pub-3940256099942544/9214589741");
            finish();
        }
        // The ad view stays hidden until the listener's onAdLoaded() shows it; onAdFailedToLoad()
        // hides it again.
        adView.setVisibility(View.GONE);
        adsContainer.addView(adView);
        // The "collapsible" extra with value "bottom" asks the AdMob adapter for a collapsible
        // banner anchored at the bottom.
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // Computed before the container height, since the height is taken from this size.
        adSize = createAdSize();
        // Set the height of the adsContainer dynamically based on the ad size
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adsContainer.getLayoutParams();
        // The container height takes the value adSize.getHeightInPixels returns for this activity,
        // so the space is set before any ad loads.
        params.height = adSize.getHeightInPixels(AccessActivity.this);
        adsContainer.setLayoutParams(params);
        adView.setAdSize(adSize);
        // Set the AdListener to handle ad loading and display.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE); // Hide the ad view
            }


            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE); // Show the ad view
            }
        });
        // A load is requested only when the package check passed; otherwise the activity closes
        // without loading an ad.
        if (adsEnabled) {
            adView.loadAd(adRequest);
        } else finish();
    }

    /**
     * currActivity is not read; with code 1 the method returns without asking when the permission
     * is missing, while both buttons pass 0.
     */
    void requestStoragePermission(Activity currActivity, int code) {
        // Below API 23 the permission is granted at install, so the else branch goes straight to
        // FoldersActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(AccessActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The rationale branch and the plain branch behave alike: no rationale UI is
                    // shown before asking.
                    if (code == 1) return;
                    ActivityCompat.requestPermissions(AccessActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            storagePermissionRequestCode);
                } else {
                    if (code == 1) return;
                    ActivityCompat.requestPermissions(AccessActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            storagePermissionRequestCode);
                }
            } else {
                // Permission has already been granted
                // On Android 11 and above continue only for the basic search
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || GalleryState.basicSearch) {
                    // foldersOpened is set before leaving, and onRequestPermissionsResult resets
                    // it on a denial.
                    foldersOpened = true;
                    Intent i = new Intent(AccessActivity.this, FoldersActivity.class);
                    CounterPrefs.putValue("ALREADY_GRANTED_PERM", true, AccessActivity.this);
                    startActivity(i);
                    // Finishing removes this screen from the back stack, so Back from
                    // FoldersActivity skips it.
                    AccessActivity.this.finish();
                }

            }
        } else {
            // below Android 6 there is no runtime permission request
            foldersOpened = true;
            Intent i = new Intent(AccessActivity.this, FoldersActivity.class);
            CounterPrefs.putValue("ALREADY_GRANTED_PERM", true, AccessActivity.this);
            startActivity(i);
            AccessActivity.this.finish();

        }
    }

    /**
     * Acts only when dontFindFolders is true; a false argument does nothing.
     */
    public void openFolders(boolean dontFindFolders) {

        if (dontFindFolders) {
            foldersOpened = true;
            Intent intent = new Intent(AccessActivity.this, FoldersActivity.class);
            CounterPrefs.putValue("ALREADY_GRANTED_PERM", true, AccessActivity.this);
            startActivity(intent);
            AccessActivity.this.finish();
        }
    }

    public void openTreePicker(Uri default_uri, int code) {
        Intent intent=new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // Read, write, persistable and prefix grants are asked for so the chosen tree and all
        // documents below it can be kept past a restart.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        // EXTRA_INITIAL_URI asks the picker to open at the given hidden folder instead of its
        // default location.
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, default_uri);
        startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result with this code counts toward the total, including cancelled pickers, so
        // cancellations cannot stall the count.
        if (requestCode == folderPickRequestCode) {
            receivedUriCount++;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // A null intent means that picker was cancelled. Example: with 4 expected, a 4th
                // null result shows the toast and still opens FoldersActivity with any URIs kept
                // earlier.
                if (data == null) {
                    if (receivedUriCount >= expectedUriCount) {
                        receivedUriCount = 0;
                        Toast.makeText(getBaseContext(), getResources().getString(R.string.no_permission_granted), Toast.LENGTH_LONG).show();
                        openFolders(true);
                    }
                    return;
                }
                // Only the read and write bits of the returned flags are kept, because those are
                // the bits takePersistableUriPermission accepts.
                final int takeFlags = data.getFlags()
                        & (Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Persisting the grant keeps access to the chosen tree after the app restarts.
                getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
                Uri uriForSelectedFolder = data.getData();
                GalleryState.selectedUris.add(uriForSelectedFolder);

                // Example: with 2 paths on 1 volume, the second result resets the count and opens
                // FoldersActivity, with no toast when that last picker returned a folder.
                if (receivedUriCount >= expectedUriCount) {
                    receivedUriCount = 0;
                    openFolders(true);
                }

            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first stops items from piling up when the menu is prepared again.
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.permissions_menu, menu);
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which matches the single permission that was
        // requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // As in requestStoragePermission: on API 30 and above the advanced search waits for
            // the folder picker results.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || GalleryState.basicSearch) {
                openFolders(true);
            }
        } else {
            // On denial the screen stays open with a toast, so the user can press a search button
            // again.
            foldersOpened = false;
            Toast.makeText(this, getResources().getString(R.string.cannot_grant_permession_label), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Width in dp, e.g. 1080 px at density 2.75 gives 392 after truncation, which is the width
     * the adaptive ad size is asked for.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        int adWidth = (int) (outMetrics.widthPixels / density);
        //Return adaptive ad size object
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
