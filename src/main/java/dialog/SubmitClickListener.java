/*
 * Built with the preferences that hold the "firstL" flag, the dialog's binding, the screen that
 * showed the dialog and the dialog itself. A click reads the stars, records the flag, closes the
 * dialog and then starts exactly one activity.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.brivetor.live.m3u8.player.ui.activities.FeedbackActivity;

import iptv.live.m3u8.player.tvonline.databinding.RateUsBinding;

/**
 * The rating dialog's Submit: 4 or 5 stars open the app's store page, fewer open the feedback
 * screen. Either way the user has rated, so the first-back-press dialog is not shown again.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final SharedPreferences prefs;
    public final RateUsBinding binding;
    public final Activity activity;
    public final Dialog dialog;

    public SubmitClickListener(SharedPreferences prefs, RateUsBinding binding, Activity activity, Dialog dialog) {
        this.prefs = prefs;
        this.binding = binding;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        float rating = binding.ratingBar.getRating();
        // Written before anything else, so the flag is set whatever the rating and whatever
        // happens below; apply saves it in the background.
        prefs.edit().putBoolean("firstL", true).apply();
        dialog.dismiss();
        // Ratings are compared as floats: 3.5 stars goes to the feedback screen, 4.0 to the store
        // page.
        if (rating >= 4) {
            String id = activity.getPackageName();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
            }
        } else {
            activity.startActivity(new Intent(activity, FeedbackActivity.class));
        }
    }
}
