/*
 * Shows a title-less dialog after photos are restored, with three image buttons and a rotating
 * suggestion of another app. onCreate reads the stored APP_RATED flag into alreadyRated, finds the
 * views, routes all three buttons to this class's onClick, and then calls showAppSuggestion. A
 * click on the yes button goes to rateApp, which either shows a toast or builds a rating dialog
 * whose listener writes flags through FlagPrefs. A click on the check button goes to
 * openRestoredFolder, which sends a content-picker intent aimed at the RestoredPictures folder.
 */
package com.talridex.restorePhoto2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import rating.RatingDialog;
import rating.RatingListener;

/**
 * A single onClick serves every button, and it tells them apart by view id, so a new button needs
 * its own case there.
 */
public class AfterRestoreDialog extends Dialog implements View.OnClickListener{
    public Activity activity;
    public ImageButton yesButton,noButton, checkButton;
    public TextView restoreFolderLabel;
    Button tryItButton;
    TextView suggestionLabel;
    ImageView suggestionIcon;
    /**
     * This is set only in onCreate from the stored APP_RATED flag. rateApp unboxes it, so rateApp
     * must run only after onCreate.
     */
    Boolean alreadyRated;


    public AfterRestoreDialog(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    /**
     * If the app is already rated, this shows a toast. Otherwise it builds a rating dialog themed
     * with the app's colors and shows it through the activity's fragment manager under the tag
     * "custom-dialog".
     */
    private void rateApp(){
        if(alreadyRated){
            Toast.makeText(activity,activity.getString(R.string.already_rated),Toast.LENGTH_LONG).show();
        }else{
            new RatingDialog.Builder(activity.getPackageName(), activity.getString(R.string.app_name))
                    .setPrimaryColor(activity.getResources().getColor(R.color.colorPrimary))
                    .setBackgroundColor(activity.getResources().getColor(R.color.colorRateDialog))
                    .setTextColor(activity.getResources().getColor(R.color.textColorPrimary))
                    .setFeedbackEmail("feedback@mail.example")
                    .setIcon(R.mipmap.ic_launcher)
                    .setShowCloseButton(true)
                    .setRatingBarColor(activity.getResources().getColor(R.color.colorPrimary))
                    .setRatingBarBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark))
                    .setListener(new RatingListener() {
                        @Override
                        public void onRatingResult(RatingListener.RatingResult result, float v) {
                            // Closing the rating dialog with its cross records APP_RATE_DISSMISED.
                            // It does not mark the app as rated.
                            if (result.toString()=="DISMISSED_WITH_CROSS") {
                                FlagPrefs.setFlag(activity.getBaseContext(),"APP_RATE_DISSMISED",true);
                            }
                            // A high rating opens the store listing and then stores APP_RATED, so
                            // dialogs created later show the toast instead.
                            if (result.toString()=="HIGH_RATING_WENT_TO_GOOGLE_PLAY") {

                                // User clicked the ratingbar to open store for review.
                                String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object
                                // The market: scheme needs an installed store app. When no
                                // activity handles it, the catch retries with the web listing URL.
                                try {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                                FlagPrefs.setFlag(activity.getBaseContext(),"APP_RATED",true);
                            }
                            // Low-rating feedback also counts as rated, so the rating dialog is
                            // not offered again.
                            if (result.toString()=="LOW_RATING_GAVE_FEEDBACK") {
                                FlagPrefs.setFlag(activity.getBaseContext(),"APP_RATED",true);
                            }
                        }

                        // These two Parcel methods satisfy the listener type's contract.
                        // writeToParcel writes nothing, so the listener's parcel carries no state.
                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel parcel, int flags) {
                        }
                    })
                    .build()
                    .show(activity.getFragmentManager(), "custom-dialog");
        }
    }

    /**
     * Targets RestoredPictures at the root of external storage, the same folder name that onCreate
     * shows in restoreFolderLabel.
     */
    public void openRestoredFolder(){
        Intent intent;
        Uri path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File photoDirectory = new File(Environment.getExternalStorageDirectory().getPath() + "/RestoredPictures/");
            intent=new Intent(Intent.ACTION_GET_CONTENT);
            path = FileProvider.getUriForFile(activity,
                    activity.getApplicationContext().getPackageName() + ".provider", photoDirectory);
            // Lets the receiving app read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else{
            File photoDirectory = new File(Environment.getExternalStorageDirectory().getPath() + "/RestoredPictures/");
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Below API 24 a plain file URI is still accepted.
            path=Uri.fromFile(photoDirectory);
        }

        // The wildcard type lets any app that handles this action accept the folder.
        intent.setDataAndType(path, "*/*");
        activity.startActivity(intent);

    }
    // Shows one of three suggested apps in turn, advancing the stored counter each time.
    void  showAppSuggestion(){
        // The counter defaults to 0 when nothing is stored yet, so the first dialog shows the
        // contacts recovery suggestion.
        int counter =CounterPrefs.getInt(activity,"RESTOR_COUNTER",0);
        switch (counter){
            case 0:
                suggestionIcon.setBackgroundResource(R.drawable.contacts_recovery);
                suggestionLabel.setText( activity.getResources().getString(R.string.app_suggestion_advanced_recovery_label));
                tryItButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The store link opens through the market: scheme, with the web URL as
                            // a fallback when no app can handle it.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talridex.deleted_contacts_recovery")));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.talridex.deleted_contacts_recovery")));
                        }
                    }
                });
                break;
            case 1:
                suggestionIcon.setBackgroundResource(R.drawable.deleted_photo_recovery);
                suggestionLabel.setText(activity.getResources().getString(R.string.app_suggestion_photo_recovery_sd_label));
                tryItButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talridex.deletedPhotoRecoverySD")));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.talridex.deletedPhotoRecoverySD")));
                        }

                    }
                });
                break;
            case 2:
                suggestionIcon.setBackgroundResource(R.drawable.digdeep);
                suggestionLabel.setText(activity.getResources().getString(R.string.app_suggestion_photo_restore_two_label));
                tryItButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talridex.digdeep")));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.talridex.digdeep")));
                        }

                    }
                });
                // Setting -1 here makes the increment below store 0. The stored value therefore
                // runs 0 → 1 → 2 → 0, and each dialog shows the next suggestion. Only 0, 1 and 2
                // are written by this method.
                counter=-1;
                break;
        }
        counter++;
        CounterPrefs.putInt(activity,"RESTOR_COUNTER",counter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yesbutton:
                rateApp();
                dismiss();
                break;
            case R.id.nobutton:
                dismiss();
                break;
            case R.id.check_butt:
                openRestoredFolder();
                break;
            default:
                break;
        }
        // This dismiss runs after every case, so the check button also closes the dialog once the
        // folder intent has started.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is read before any button can be clicked, which is what rateApp relies on.
        alreadyRated=FlagPrefs.getFlag(activity,"APP_RATED",false);
        // The title feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.after_restore_dialogue);
        noButton= findViewById(R.id.nobutton);
        yesButton= findViewById(R.id.yesbutton);
        checkButton= findViewById(R.id.check_butt);
        restoreFolderLabel=findViewById(R.id.restorefolder);
        restoreFolderLabel.setText("/RestoredPictures/");
        tryItButton= findViewById(R.id.app_suggestion_tryit_button);
        suggestionLabel=findViewById(R.id.app_suggestion_label);
        suggestionIcon=findViewById(R.id.app_suggestion_icon);
        checkButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);

        // This needs the three suggestion views found above. It also advances the stored counter
        // every time the dialog is created.
        showAppSuggestion();

    }
}
