package app.feedback;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.brivetor.live.m3u8.player.ui.activities.NewHomeActivity;
import com.brivetor.live.m3u8.player.ui.activities.NewMainActivity;

import iptv.live.m3u8.player.tvonline.R;

import intrinsics.Checks;

/**
 * Dark-mode switch listener shared by the home and main screens. The constructor used sets the
 * kind and the owner's type: 0 means NewHomeActivity, 1 means NewMainActivity.
 */
public final class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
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
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (kind) {
            case 0: {
                NewHomeActivity newHomeActivity = (NewHomeActivity) this.owner;
                int initialIndex = NewHomeActivity.initialIndex;
                Checks.checkNotNullParameter(newHomeActivity, "this$0");
                // Toggles only once the Activity is at least RESUMED. setChecked calls made before
                // that, such as during setup, do not flip the theme.
                if (newHomeActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                    newHomeActivity.toggleDarkMode(newHomeActivity, newHomeActivity.darkModeSwitch);
                }
                // 48 is the night-mode mask of Configuration.uiMode. 16 means not night, 32 means
                // night, and 0 means undefined. For example, uiMode 33 & 48 = 32, so the switch is
                // checked.
                int nightMode = newHomeActivity.getResources().getConfiguration().uiMode & 48;
                // An undefined night mode checks the switch, the same as night.
                if (nightMode == 0) {
                    SwitchCompat switchCompat = newHomeActivity.darkModeSwitch;
                    // The switch may be null, and then no state is shown.
                    if (switchCompat != null) {
                        switchCompat.setChecked(true);
                    }
                } else if (nightMode == 16) {
                    SwitchCompat switchCompat2 = newHomeActivity.darkModeSwitch;
                    if (switchCompat2 != null) {
                        switchCompat2.setChecked(false);
                    }
                } else if (nightMode == 32) {
                    SwitchCompat switchCompat3 = newHomeActivity.darkModeSwitch;
                    if (switchCompat3 != null) {
                        switchCompat3.setChecked(true);
                    }
                }
                // Only on the first page is the first nav icon set to its filled image. Other
                // pages leave the icons as they are.
                if (((ViewPager) newHomeActivity.getBinding().mainContent.viewPager).getCurrentItem() == 0) {
                    newHomeActivity.getBinding().listFirstNav.setImageResource(R.drawable.ic_bot_nav1_full);
                    return;
                }
                break;
            }
            default: {
                NewMainActivity newMainActivity = (NewMainActivity) this.owner;
                // Same theme handling as the home case, without the nav-icon update.
                int defaultValue = NewMainActivity.defaultValue;
                Checks.checkNotNullParameter(newMainActivity, "this$0");
                if (newMainActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                    newMainActivity.toggleDarkMode(newMainActivity, newMainActivity.darkModeSwitch);
                }
                // Same night-mode decoding as the home case: 16 leaves the switch unchecked; 0 and
                // 32 check it.
                int nightMode = newMainActivity.getResources().getConfiguration().uiMode & 48;
                if (nightMode == 0) {
                    SwitchCompat switchCompat4 = newMainActivity.darkModeSwitch;
                    if (switchCompat4 != null) {
                        switchCompat4.setChecked(true);
                    }
                } else if (nightMode == 16) {
                    SwitchCompat switchCompat5 = newMainActivity.darkModeSwitch;
                    if (switchCompat5 != null) {
                        switchCompat5.setChecked(false);
                    }
                } else if (nightMode == 32) {
                    SwitchCompat switchCompat6 = newMainActivity.darkModeSwitch;
                    if (switchCompat6 != null) {
                        switchCompat6.setChecked(true);
                    }
                }
                break;
            }
        }
    }
}
