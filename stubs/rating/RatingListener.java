// Stand-in for the outside rating dialog library (no registry serves it here): hears how the
// rating dialog ended. It is Parcelable so the dialog can keep it in its arguments.
package rating;

import android.os.Parcelable;

public interface RatingListener extends Parcelable {
    void onRatingResult(RatingResult result, float rating);

    enum RatingResult { HIGH_RATING_WENT_TO_GOOGLE_PLAY, LOW_RATING_GAVE_FEEDBACK, DISMISSED_WITH_CROSS }
}
