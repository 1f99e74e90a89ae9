/*
 * Routes clicks from several screens through one View.OnClickListener. Each constructor fixes kind
 * and stores two Object references, target and owner, plus a position. onClick casts them back for
 * the branch that kind selects. Kind 0 toggles a feedback row's selection and tells the adapter's
 * listener. Kind 1 switches the home pager and adds a fragment through a posted transaction. Kind
 * 2 opens a rename dialog for a recording. Any other kind dismisses a dialog and deletes a
 * recording, then hands a pruned copy of the list to an observer.
 */
package app.ui.feedback;

import android.graphics.Color;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.channels.ui.BaseListFragment;
import iptv.live.m3u8.player.tvonline.databinding.RenameDialogBinding;
import app.dialog.FragmentTransactionTask;
import app.dialog.RenameClickListener;
import app.recording.controls.DeleteSelectedFilesCoroutine;
import app.recording.controls.RecordingsAdapter;
import app.recording.controls.RecordingsFragment;

import com.brivetor.live.m3u8.player.ui.activities.NewHomeActivity;
import com.brivetor.live.m3u8.player.ui.recordings.RecordingViewModel;

import androidx.core.content.ContextCompat;

import iptv.live.m3u8.player.tvonline.R;

import java.util.ArrayList;
import java.util.Objects;

import iptv.live.m3u8.player.tvonline.databinding.PagerBinding;

import androidx.lifecycle.CoroutineLiveDataKt;
import kotlin.coroutines.EmptyCoroutineContext;

import app.model.Recording;

import observers.RecordingsListObserver;

import playlist.dialogs.DismissClickListener;

// Click listener shared by several screens; {@code kind} selects which action runs.
public final class DelegatingClickListener implements View.OnClickListener {

    public final int position;
    /**
     * Selects the onClick branch; only the four constructors set it, to 0 through 3, and every
     * value other than 0, 1 or 2 takes the delete path.
     */
    public final int kind;
    /**
     * Typed as Object so one class serves every branch; each constructor stores exactly the types
     * its branch casts back, so pairing them differently would throw ClassCastException.
     */
    public final Object owner;
    public final Object target;

    /**
     * Kind 1: target is the fragment to show, owner is the list fragment whose activity hosts the
     * pager, and position is the page index.
     */
    public DelegatingClickListener(Fragment fragment, BaseListFragment baseFragment, int position) {
        this.kind = 1;
        this.target = fragment;
        this.owner = baseFragment;
        this.position = position;
    }

    @Override public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                FeedbackAdapter adapter = (FeedbackAdapter) this.target;
                int position = this.position;
                FeedbackAdapter.FeedbackViewHolder holder = (FeedbackAdapter.FeedbackViewHolder) this.owner;
                TextView textView = holder.textView;
                // selected stores boxed positions, so contains(position) autoboxes and compares by
                // value.
                if (adapter.selected.contains(position)) {
                    // Boxing picks remove(Object) rather than remove(int index); with selected =
                    // [3] and position 3, remove(3) would throw IndexOutOfBoundsException instead
                    // of removing the 3.
                    adapter.selected.remove(Integer.valueOf(position));
                    adapter.listener.onItemDeselected(position);
                    textView.setBackground(ContextCompat.getDrawable(textView.getContext(), R.drawable.ic_lang_item_bg));
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.hint_color_text));
                } else {
                    // The listener is told when a row becomes selected, and when it is deselected
                    // (above), so the reasons sent follow the selection.
                    adapter.listener.onItemClick(position);
                    textView.setBackground(ContextCompat.getDrawable(textView.getContext(), R.drawable.bg_feddback_complaint_text_selected));
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.hint_color_text_select));
                    // The position is recorded only after the listener and styling run, so the
                    // listener sees the row as not yet in selected.
                    adapter.selected.add(Integer.valueOf(position));
                }
                return;
            }
            case 1: {
                Fragment fragment = (Fragment) this.target;
                BaseListFragment listFragment = (BaseListFragment) this.owner;
                int position = this.position;
                // A null fragment makes the click do nothing, with no page change.
                if (fragment != null) {
                    // getActivity may return null once the list fragment is detached; both uses of
                    // the activity guard against that.
                    NewHomeActivity newHomeActivity = (NewHomeActivity) listFragment.getActivity();
                    if (newHomeActivity != null) {
                        newHomeActivity.onPageSelected(position);
                    }
                    newHomeActivity = (NewHomeActivity) listFragment.getActivity();
                    ViewPager viewPager = null;
                    if (newHomeActivity != null) {
                        // The pager is reached through nested bindings, and a missing mainContent
                        // leaves viewPager null, which skips setCurrentItem.
                        PagerBinding pagerBinding = newHomeActivity.getBinding().mainContent;
                        viewPager = pagerBinding == null ? null : pagerBinding.viewPager;
                    }
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                    // Unlike getActivity above, requireActivity throws IllegalStateException when
                    // no activity is attached.
                    FragmentManager fragmentManager = listFragment.requireActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The fragment's simple class name is used as its tag in the container.
                    transaction.add(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    // The task holding the transaction runs on a later message of the current
                    // thread's looper, after this click handler returns.
                    new Handler().post(new FragmentTransactionTask(false, transaction, fragmentManager));
                }
                return;
            }
            case 2: {
                RecordingsFragment recordingsFragment = (RecordingsFragment) this.target;
                Recording videoItem = (Recording) this.owner;
                int position = this.position;
                // Any open popup for this fragment is dismissed before the dialog is built.
                PopupWindow popupWindow = recordingsFragment.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                FragmentActivity activity = recordingsFragment.requireActivity();
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                // The transparent background is inset 80 pixels on each side.
                InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, 80);
                Window window = dialog.getWindow();
                window.setBackgroundDrawable(insetDrawable);
                RenameDialogBinding binding = RenameDialogBinding.inflate(dialog.getLayoutInflater());
                dialog.setContentView(binding.root);
                dialog.setCancelable(true);
                // The current title both prefills the input and goes to the rename listener as the
                // previous name.
                String preFileName = videoItem.title;
                binding.fileNameInput.setText(preFileName);
                binding.cancelText.setOnClickListener(new DismissClickListener(dialog, 6));
                binding.closeIcon.setOnClickListener(new DismissClickListener(dialog, 7));
                // The rename listener receives everything it needs to rename this recording and
                // close the dialog.
                binding.renameButton.setOnClickListener(new RenameClickListener(preFileName, activity, recordingsFragment, videoItem, binding, position, dialog));
                dialog.show();
                return;
            }
            default: {
                Dialog dialog = (Dialog) this.target;
                RecordingsFragment recordingsFragment = (RecordingsFragment) this.owner;
                int position = this.position;
                // The confirmation dialog is dismissed before the deletion starts.
                dialog.dismiss();
                RecordingsAdapter recordingsAdapter = recordingsFragment.adapter;
                final ArrayList<Recording> items = recordingsAdapter.items;
                // A copy is pruned so the adapter's own list stays unchanged until the observer
                // receives the result.
                ArrayList<Recording> list = new ArrayList<Recording>(items);
                // position must lie within items, otherwise get throws IndexOutOfBoundsException;
                // list.remove then drops the first element equal to this recording.
                Recording recording = items.get(position);
                list.remove(recording);
                RecordingViewModel recordingViewModel = recordingsFragment.getSearchViewModel();
                Objects.requireNonNull(recordingViewModel);
                // The liveData block keeps running for up to 5000 ms after the last observer goes
                // inactive, and the observer is bound to the fragment's lifecycle.
                CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, new DeleteSelectedFilesCoroutine(recordingViewModel, recording, null)).observe(recordingsFragment, new RecordingsListObserver(recordingsFragment, list));
                return;
            }
        }
    }

    /**
     * Kind 3: target is the confirmation dialog, owner is the recordings fragment, and position
     * indexes its adapter items.
     */
    public DelegatingClickListener(Dialog dialog, RecordingsFragment recordingsFragment, int position) {
        this.kind = 3;
        this.target = dialog;
        this.owner = recordingsFragment;
        this.position = position;
    }

    /**
     * Kind 0: target is the adapter, owner is the row's holder, and position is the bound row.
     */
    public DelegatingClickListener(FeedbackAdapter feedbackAdapter, int position, FeedbackAdapter.FeedbackViewHolder feedbackViewHolder) {
        this.kind = 0;
        this.target = feedbackAdapter;
        this.position = position;
        this.owner = feedbackViewHolder;
    }

    /**
     * Kind 2: target is the fragment that shows the dialog, owner is the recording to rename, and
     * position is its row.
     */
    public DelegatingClickListener(RecordingsFragment recordingsFragment, Recording recording, int position) {
        this.kind = 2;
        this.target = recordingsFragment;
        this.owner = recording;
        this.position = position;
    }
}
