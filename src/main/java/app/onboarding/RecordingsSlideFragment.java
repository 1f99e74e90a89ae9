/*
 * onCreateView inflates fragment_slide_recordings, requires eleven child views and builds binding
 * from them. onStart fetches the activity's MessageViewModel and attaches
 * RecordingsSlideClickListener to the next image and skip views, and onDestroyView clears binding.
 * onStart needs the binding from onCreateView or it throws, and a click needs the viewModel that
 * onStart assigns.
 */
package app.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import iptv.live.m3u8.player.tvonline.databinding.FragmentSlideRecordingsBinding;
import kotlin.jvm.internal.Intrinsics;
import iptv.live.m3u8.player.tvonline.R;
import app.model.MessageViewModel;
import androidx.viewbinding.ViewBindings;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Slide that inflates its layout by hand into FragmentSlideRecordingsBinding. Its next and skip buttons post
 * messages through MessageViewModel.
 */
public final class RecordingsSlideFragment extends Fragment {
  public static final int POSITION = 0;

  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  /**
   * Non-null only between a successful onCreateView and onDestroyView.
   */
  public FragmentSlideRecordingsBinding binding;
  /**
   * Null until onStart; listeners read it on each click.
   */
  public MessageViewModel viewModel;


  public RecordingsSlideFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false because the fragment manager adds the returned view to container.
    View rootView = inflater.inflate(R.layout.fragment_slide_recordings, container, false);

    // missingId always names the view being sought, so the exception reports the first one absent.
    // For example, if every view through slider1 exists but text_description does not, missingId
    // ends as R.id.text_description.
    int missingId = R.id.boarding_img1;
    AppCompatImageView boardingImage = ViewBindings.findChildViewById(rootView, R.id.boarding_img1);
    if (boardingImage != null) {
      missingId = R.id.bottomGd;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, R.id.bottomGd);
      if (bottomGuideline != null) {
        missingId = R.id.btn_next_slide_chromecast;
        // Unlike the picture slide, the next control here is an AppCompatImageView; the
        // btn_next_slide_chromecast id must hold a view of that type.
        AppCompatImageView nextButton = ViewBindings.findChildViewById(rootView, R.id.btn_next_slide_chromecast);
        if (nextButton != null) {
          missingId = R.id.btn_skip;
          TextView skipButton = ViewBindings.findChildViewById(rootView, R.id.btn_skip);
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
                  missingId = R.id.slider1;
                  AppCompatImageView sliderImage = ViewBindings.findChildViewById(rootView, R.id.slider1);
                  if (sliderImage != null) {
                    missingId = R.id.text_description;
                    TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.text_description);
                    if (descriptionText != null) {
                      missingId = R.id.text_header;
                      TextView headerText = ViewBindings.findChildViewById(rootView, R.id.text_header);
                      if (headerText != null) {
                        missingId = R.id.topGd;
                        Guideline topGuideline = ViewBindings.findChildViewById(rootView, R.id.topGd);
                        if (topGuideline != null) {
                          // Reached only when all eleven lookups succeed; a root that is not a
                          // ConstraintLayout makes this cast throw.
                          this.binding = new FragmentSlideRecordingsBinding((ConstraintLayout) rootView,
                              boardingImage, bottomGuideline, nextButton, skipButton, guideline,
                              guideline3, guideline4, sliderImage, descriptionText,
                              headerText, topGuideline);
                          // getRoot() returns the same root view, which becomes the fragment's
                          // view.
                          ConstraintLayout root = this.binding.getRoot();
                          Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                          return root;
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

    // Converts the numeric id into its package:type/entry name for a readable error.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.viewCache.clear();
    // Nulled after super so the fragment holds no references into the destroyed view tree.
    this.binding = null;
  }

  @Override
  public void onStart() {
    super.onStart();
    FragmentActivity activity = this.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    // Activity-scoped, so every fragment in the activity receives the same MessageViewModel
    // instance.
    ViewModelProvider provider = new ViewModelProvider(activity);
    // Set before listeners are attached, so any click after onStart finds it.
    this.viewModel = provider.get(MessageViewModel.class);

    FragmentSlideRecordingsBinding binding = this.binding;
    if(binding != null){
      // Mode 0 makes the next image post slide_action_recordings; listeners are replaced on every
      // onStart.
      binding.nextImageView
          .setOnClickListener(new RecordingsSlideClickListener(this, 0));
    }
    else {
      // Reached only when binding is null because no view exists; it always throws.
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    binding = this.binding;
    if(binding != null){
      // Mode 1 makes the skip view post slide_action_skip.
      binding.skipView
          .setOnClickListener(new RecordingsSlideClickListener(this, 1));
    }
    else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }
}
