/*
 * Click handler for the Chromecast slide's next and skip buttons. At click time it reads the
 * fragment's viewModel and posts one string action to its messages, picking the string by the mode
 * fixed at construction.
 */
package app.onboarding;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.model.MessageViewModel;

public final class ChromecastSlideClickListener implements View.OnClickListener {

  // 0 = next slide button, any other value = skip button
  public final int mode;
  public final ChromecastSlideFragment fragment;

  public ChromecastSlideClickListener(ChromecastSlideFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    // Mode 0 posts slide_action_chrome_cast; every other mode, such as 1 for skip, posts
    // slide_action_skip.
    switch (mode) {
      case 0: {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MessageViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
          viewModel.messages.setValue("slide_action_chrome_cast");
        } else {
          // Throws if a click comes before onStart sets viewModel, so the throw null after it is
          // never reached.
          Intrinsics.throwUninitializedPropertyAccessException("fragmentSlideViewModel");
          throw null;
        }
        return;
      }
      default: {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MessageViewModel skipViewModel = fragment.viewModel;
        if (skipViewModel != null) {
          skipViewModel.messages.setValue("slide_action_skip");
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("fragmentSlideViewModel");
          throw null;
        }
        return;
      }
    }
  }
}
