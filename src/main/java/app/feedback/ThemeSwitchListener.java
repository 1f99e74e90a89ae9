/*
 * Reacts to the dark-mode switch on either the home or the main activity, chosen by which
 * constructor built the listener. When the activity is resumed, it toggles dark mode, then resyncs
 * the switch from the night bits of the current configuration. On the home activity, if the view
 * pager shows page 0, it also sets the first navigation icon to its filled image.
 */
package app.feedback;

import android.content.res.Configuration;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Lifecycle;

import com.brivetor.live.m3u8.player.ui.activities.NewHomeActivity;
import com.brivetor.live.m3u8.player.ui.activities.NewMainActivity;

import iptv.live.m3u8.player.tvonline.R;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 means home and 1 means main; only the constructors set it, together with owner, so the
     * cast in each branch matches the stored activity.
     */
    public final int kind;
    public final Object owner;

    public ThemeSwitchListener(NewHomeActivity newHomeActivity) {
        kind = 0;
        this.owner = newHomeActivity;
    }
    public ThemeSwitchListener(NewMainActivity newMainActivity) {
        kind = 1;
        this.owner = newMainActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0: {
                NewHomeActivity newHomeActivity = (NewHomeActivity) this.owner;
                Intrinsics.checkNotNullParameter(newHomeActivity, "this$0");
                // RESUMED is the last lifecycle state, so compareTo is non-negative only while the
                // activity is resumed; in any earlier state the toggle is skipped but the resync
                // below still runs.
                if (newHomeActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                    newHomeActivity.toggleDarkMode(newHomeActivity, newHomeActivity.darkModeSwitch);
                }
                // The mask keeps only the night bits of uiMode; for example, a uiMode of night
                // plus normal type masks down to UI_MODE_NIGHT_YES.
                int nightMode = newHomeActivity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                // Undefined is treated like night and checks the switch; a masked value matching
                // none of the three constants leaves the switch untouched.
                if (nightMode == Configuration.UI_MODE_NIGHT_UNDEFINED) {
                    SwitchCompat switchCompat = newHomeActivity.darkModeSwitch;
                    // A missing switch skips the resync without error; when setChecked changes the
                    // state, it triggers this listener again.
                    if (switchCompat != null) {
                        switchCompat.setChecked(true);
                    }
                } else if (nightMode == Configuration.UI_MODE_NIGHT_NO) {
                    SwitchCompat switchCompat = newHomeActivity.darkModeSwitch;
                    if (switchCompat != null) {
                        switchCompat.setChecked(false);
                    }
                } else if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                    SwitchCompat switchCompat = newHomeActivity.darkModeSwitch;
                    if (switchCompat != null) {
                        switchCompat.setChecked(true);
                    }
                }
                // Only page 0 gets the filled icon; other pages fall through to break with no icon
                // change.
                if (newHomeActivity.getBinding().mainContent.viewPager.getCurrentItem() == 0) {
                    newHomeActivity.getBinding().listFirstNav.setImageResource(R.drawable.ic_bot_nav1_full);
                    return;
                }
                break;
            }
            // Main activity branch: same resumed gate, toggle and resync as home, but with no
            // navigation icon update.
            default: {
                NewMainActivity newMainActivity = (NewMainActivity) this.owner;
                Intrinsics.checkNotNullParameter(newMainActivity, "this$0");
                // Same resumed-only check as the home branch.
                if (newMainActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                    newMainActivity.toggleDarkMode(newMainActivity, newMainActivity.darkModeSwitch);
                }
                // Same night-mode decoding as the home case: not night leaves the switch unchecked;
                // undefined and night check it.
                int nightMode = newMainActivity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                if (nightMode == Configuration.UI_MODE_NIGHT_UNDEFINED) {
                    SwitchCompat switchCompat = newMainActivity.darkModeSwitch;
                    if (switchCompat != null) {
                        switchCompat.setChecked(true);
                    }
                } else if (nightMode == Configuration.UI_MODE_NIGHT_NO) {
                    SwitchCompat switchCompat = newMainActivity.darkModeSwitch;
                    if (switchCompat != null) {
                        switchCompat.setChecked(false);
                    }
                } else if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                    SwitchCompat switchCompat = newMainActivity.darkModeSwitch;
                    if (switchCompat != null) {
                        switchCompat.setChecked(true);
                    }
                }
                break;
            }
        }
    }
}
