/*
 * Shows a title-less dialog with the help layout. onCreate registers the dialog itself as the
 * close button's click listener, and any click closes it.
 */
package com.talridex.restorePhoto2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

public class HelpDialog extends Dialog implements android.view.View.OnClickListener{
    public Activity activity;
    public ImageButton closeButton;

    public HelpDialog(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closebutton:
                dismiss();
                break;
            default:
                break;
        }
        // This runs for every clicked view, so any registered view closes the dialog, not only the
        // close button.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.help_layout);
        closeButton= findViewById(R.id.closebutton);
        closeButton.setOnClickListener(this);
    }
}
