/*
 * Onboarding slide that inflates its layout, verifies every child view its binding needs, and
 * wires the next and skip buttons to post actions through a view model shared with the hosting
 * activity. onCreateView builds binding, onStart fetches viewModel and attaches two
 * ChromecastSlideClickListener instances, and onDestroyView drops binding. onStart depends on the
 * binding from onCreateView, and each click depends on the viewModel from onStart.
 */
package app.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import iptv.live.m3u8.player.tvonline.databinding.SlideChromecastBinding;
import kotlin.jvm.internal.Intrinsics;
import iptv.live.m3u8.player.tvonline.R;
import app.model.MessageViewModel;
import androidx.viewbinding.ViewBindings;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ChromecastSlideFragment extends Fragment {

  public static final int POSITION = 0;

  /**
   * Cleared in onDestroyView; this class never adds entries.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  /**
   * Null until onStart; the click listener reads it on every click.
   */
  public MessageViewModel viewModel;
  /**
   * Set only by onCreateView once every lookup succeeds, and nulled in onDestroyView.
   */
  public SlideChromecastBinding binding;

  public ChromecastSlideFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    View rootView = inflater.inflate(R.layout.fragment_slide_chromacast, container, false);

    // missingId always holds the id being looked up, so the exception at the end names the first
    // absent view. For example, if both boarding images exist but bottomGd does not, the nesting
    // falls through with missingId set to R.id.bottomGd.
    int missingId = R.id.boarding_img1;
    AppCompatImageView boardingImage1 = ViewBindings.findChildViewById(rootView, R.id.boarding_img1);
    if (boardingImage1 != null) {
      missingId = R.id.boarding_img2;
      AppCompatImageView boardingImage2 = ViewBindings.findChildViewById(rootView, R.id.boarding_img2);
      if (boardingImage2 != null) {
        missingId = R.id.bottomGd;
        Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, R.id.bottomGd);
        if (bottomGuideline != null) {
          missingId = R.id.btn_next_slide_chromecast;
          AppCompatImageView nextButton = ViewBindings.findChildViewById(rootView, R.id.btn_next_slide_chromecast);
          if (nextButton != null) {
            missingId = R.id.btn_skip;
            AppCompatTextView skipButton = ViewBindings.findChildViewById(rootView, R.id.btn_skip);
            if (skipButton != null) {
              missingId = R.id.guidline;
              Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guidline);
              if (guideline != null) {
                missingId = R.id.guidline3;
                Guideline guideline3 = ViewBindings.findChildViewById(rootView, R.id.guidline3);
                if (guideline3 != null) {
                  missingId = R.id.guidline4;
                  Guideline guideline4 = ViewBindings.findChildViewById(rootView, R.id.guidline4);
                  if (guideline4 != null) {
                    missingId = R.id.relativeLayout4;
                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.relativeLayout4);
                    if (contentLayout != null) {
                      missingId = R.id.slider1;
                      AppCompatImageView sliderImage = ViewBindings.findChildViewById(rootView, R.id.slider1);
                      if (sliderImage != null) {
                        missingId = R.id.text_description;
                        AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.text_description);
                        if (descriptionText != null) {
                          missingId = R.id.text_header;
                          AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, R.id.text_header);
                          if (headerText != null) {
                            missingId = R.id.topGd;
                            Guideline topGuideline = ViewBindings.findChildViewById(rootView, R.id.topGd);
                            if (topGuideline != null) {
                              // Reached only when all thirteen lookups found a view; the root must
                              // itself be a ConstraintLayout or this cast throws
                              // ClassCastException.
                              this.binding = new SlideChromecastBinding((ConstraintLayout) rootView,
                                  boardingImage1, boardingImage2, bottomGuideline, nextButton, skipButton,
                                  guideline, guideline3, guideline4, contentLayout,
                                  sliderImage, descriptionText, headerText, topGuideline);
                              // rootView is the object the binding stores as its root, so
                              // returning it equals returning the binding root.
                              Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
                              return rootView;
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // getResourceName turns the numeric id into its package:type/entry form for a readable
    // message.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the cache and binding after super releases references into the destroyed view tree
    // while the fragment itself may live on.
    this.viewCache.clear();
    this.binding = null;
  }

  @Override
  public void onStart() {
    super.onStart();
    FragmentActivity activity = this.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    // Scoped to the activity, so every fragment of that activity gets the same MessageViewModel
    // instance.
    ViewModelProvider provider = new ViewModelProvider(activity);
    this.viewModel = provider.get(MessageViewModel.class);
    SlideChromecastBinding binding = this.binding;
    if (binding != null) {
      // Listeners are built anew on each onStart and replace earlier ones; mode 0 is next, mode 1
      // is skip.
      binding.nextButton.setOnClickListener(new ChromecastSlideClickListener(this, 0));
      binding = this.binding;
      if (binding != null) {
        binding.skipButton.setOnClickListener(new ChromecastSlideClickListener(this, 1));
        return;
      }

      // Reached when binding is null because no view was created; it always throws.
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }

}
