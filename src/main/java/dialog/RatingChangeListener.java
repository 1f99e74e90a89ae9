package dialog;

import android.view.View;

import app.ui.ratingstars.RatingBaseView;
import iptv.live.m3u8.player.tvonline.databinding.RateUsBinding;

/**
 * The rating dialog's stars: once a rating is chosen, the hint box goes and Submit is enabled.
 */
public final class RatingChangeListener implements RatingBaseView.OnRatingChangeListener {
    public final RateUsBinding binding;

    public RatingChangeListener(RateUsBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onRatingChange(RatingBaseView ratingBar, float rating, boolean fromUser) {
        binding.instructionBox.setVisibility(rating > 0 ? View.GONE : View.VISIBLE);
        binding.btnSubmit.setEnabled(rating > 0);
    }
}
