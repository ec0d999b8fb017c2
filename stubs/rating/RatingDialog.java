// Stand-in for the outside rating dialog library (no registry serves it here): the icon, the app's
// name and a five-star bar in the given colours, with a Close cross when asked. Four stars or more
// report HIGH_RATING_WENT_TO_GOOGLE_PLAY (the app opens the store itself); fewer offer a mail to
// the feedback address and report LOW_RATING_GAVE_FEEDBACK; the cross reports DISMISSED_WITH_CROSS.
package rating;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RatingDialog extends DialogFragment {
    public static class Builder {
        final Bundle args = new Bundle();

        public Builder(String packageName, String appName) {
            args.putString("packageName", packageName);
            args.putString("appName", appName);
        }

        public Builder setPrimaryColor(int color) {
            args.putInt("primaryColor", color);
            return this;
        }

        public Builder setBackgroundColor(int color) {
            args.putInt("backgroundColor", color);
            return this;
        }

        public Builder setTextColor(int color) {
            args.putInt("textColor", color);
            return this;
        }

        public Builder setFeedbackEmail(String email) {
            args.putString("feedbackEmail", email);
            return this;
        }

        public Builder setIcon(int iconRes) {
            args.putInt("icon", iconRes);
            return this;
        }

        public Builder setShowCloseButton(boolean show) {
            args.putBoolean("showClose", show);
            return this;
        }

        public Builder setRatingBarColor(int color) {
            args.putInt("ratingBarColor", color);
            return this;
        }

        public Builder setRatingBarBackgroundColor(int color) {
            args.putInt("ratingBarBackgroundColor", color);
            return this;
        }

        public Builder setListener(RatingListener listener) {
            args.putParcelable("listener", listener);
            return this;
        }

        public RatingDialog build() {
            RatingDialog dialog = new RatingDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    void report(RatingListener.RatingResult result, float rating) {
        RatingListener listener = getArguments().getParcelable("listener");
        if (listener != null) listener.onRatingResult(result, rating);
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Context context = getActivity();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        layout.setBackgroundColor(args.getInt("backgroundColor"));
        if (args.getBoolean("showClose")) {
            Button close = new Button(context);
            close.setText("Close");
            close.setTextColor(args.getInt("primaryColor"));
            close.setOnClickListener(v -> report(RatingListener.RatingResult.DISMISSED_WITH_CROSS, 0));
            layout.addView(close);
        }
        ImageView icon = new ImageView(context);
        icon.setImageResource(args.getInt("icon"));
        layout.addView(icon);
        TextView name = new TextView(context);
        name.setText(args.getString("appName"));
        name.setTextColor(args.getInt("textColor"));
        layout.addView(name);
        RatingBar bar = new RatingBar(context);
        bar.setNumStars(5);
        bar.setStepSize(1);
        bar.setProgressTintList(ColorStateList.valueOf(args.getInt("ratingBarColor")));
        bar.setProgressBackgroundTintList(ColorStateList.valueOf(args.getInt("ratingBarBackgroundColor")));
        bar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (rating >= 4) {
                report(RatingListener.RatingResult.HIGH_RATING_WENT_TO_GOOGLE_PLAY, rating);
            } else {
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + args.getString("feedbackEmail")));
                startActivity(Intent.createChooser(mail, args.getString("appName")));
                report(RatingListener.RatingResult.LOW_RATING_GAVE_FEEDBACK, rating);
            }
        });
        layout.addView(bar);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return dialog;
    }
}
