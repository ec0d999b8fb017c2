/*
 * A dialog with no title, built from more_apps_layout, where the close button and the three app
 * rows share one click handler. An app row opens that app's store page through the hosting
 * activity, and then the dialog closes. The close button falls to the default branch and only
 * dismisses.
 */
package com.talridex.restorePhoto2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Lists the three suggested apps; a click on one opens its store page, and any click dismisses
 * the dialog.
 */
public class MoreAppsDialog extends Dialog implements android.view.View.OnClickListener {
    public Activity activity;

    public MoreAppsDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    // The market scheme opens the store app; with no handler for it, the web store page opens.
    void openStorePage(String appPackage) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
        } catch (android.content.ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.moreapps_contacts_recovery:
                openStorePage("com.talridex.deleted_contacts_recovery");
                break;
            case R.id.moreapps_photo_recovery_sd:
                openStorePage("com.talridex.deletedPhotoRecoverySD");
                break;
            case R.id.moreapps_digdeep:
                openStorePage("com.talridex.digdeep");
                break;
            default:
                break;
        }
        // This runs after every id, the close button included, so the dialog never stays open
        // after a tap.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.more_apps_layout);
        findViewById(R.id.closebutton).setOnClickListener(this);
        findViewById(R.id.moreapps_contacts_recovery).setOnClickListener(this);
        findViewById(R.id.moreapps_photo_recovery_sd).setOnClickListener(this);
        findViewById(R.id.moreapps_digdeep).setOnClickListener(this);
    }
}
