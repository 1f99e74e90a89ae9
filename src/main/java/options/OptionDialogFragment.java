/*
 * Shows the instruction for one numbered option in a dialog whose window background is
 * transparent. The constructor stores the number in the argument bundle, getOption reads it back
 * with 1 as the default, and onCreateView clamps it to an index into the title and text tables
 * before filling the layout. The OK button only dismisses the dialog.
 */
package options;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import iptv.live.m3u8.player.tvonline.R;

/**
 * The instruction for one option of the "how to watch" list (1: an m3u link, 2: an m3u file on the
 * device, 3: finding a link). The main screen and the home screen open it with the row's number.
 */
public final class OptionDialogFragment extends DialogFragment {
    /**
     * TITLES and TEXTS are parallel tables where index 0 is option 1, so they must keep the same
     * length because one clamped index reads both.
     */
    private static final int[] TITLES = {R.string.option_link, R.string.option_file, R.string.option_find};
    private static final int[] TEXTS = {R.string.instruction_link, R.string.instruction_file, R.string.instruction_find};

    /**
     * The framework uses the empty constructor when it recreates the fragment; the option then
     * comes back from the saved arguments.
     */
    public OptionDialogFragment() {
    }

    /**
     * The option goes into the arguments rather than a field so that it survives recreation
     * through the empty constructor.
     */
    public OptionDialogFragment(int option) {
        Bundle args = new Bundle();
        args.putInt("option", option);
        setArguments(args);
    }

    public int getOption() {
        return getArguments() == null ? 1 : getArguments().getInt("option", 1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_option, container, false);
        // Out-of-range options fall to the first or last row: option 0 gives max(0, 0 - 1) = 0,
        // option 5 gives min(5, 3) - 1 = 2, and option 2 gives 1.
        int index = Math.max(0, Math.min(getOption(), TITLES.length) - 1);
        ((TextView) view.findViewById(R.id.option_title)).setText(TITLES[index]);
        ((TextView) view.findViewById(R.id.option_text)).setText(TEXTS[index]);
        view.findViewById(R.id.option_ok).setOnClickListener(v -> dismiss());
        return view;
    }
}
