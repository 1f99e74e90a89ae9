/*
 * One click listener class serves four unrelated screens: each constructor stores a kind code and
 * two objects, and onClick casts those objects back according to the kind. Kind 0 forwards a
 * drop-down row click to its adapter, kind 1 reports a channel favorite toggle, kind 2 opens a
 * rename dialog for a media file, and kind 3 asks the purchase manager to restore purchases.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import iptv.live.m3u8.player.tvonline.databinding.RenameDialogBinding;
import carbon.widget.DropDown;
import app.channels.ui.ChannelAdapter;


import app.dialog.PurchaseManager;
import app.dialog.RenameFileClickListener;
import app.model.Channel;
import app.model.MediaFile;
import playlist.dialogs.DismissClickListener;
import playlist.dialogs.PeekFileFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickHandler implements View.OnClickListener {

    /**
     * Set only by the constructors, to 0, 1, 2 or 3; it decides how target and argument are cast
     * in onClick, so a new constructor must keep the kind and the object types in step.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DialogClickHandler(DropDown.d_2 adapter, DropDown.e_2 holder) {
        this.kind = 0;
        this.target = adapter;
        this.argument = holder;
    }

    public DialogClickHandler(PurchaseManager prHelper, Activity activity) {
        this.kind = 3;
        this.target = prHelper;
        this.argument = activity;
    }

    public DialogClickHandler(ChannelAdapter.AdChannelHolder holder, Channel channel) {
        this.kind = 1;
        this.target = holder;
        this.argument = channel;
    }

    public DialogClickHandler(PeekFileFragment fragment, MediaFile file) {
        this.kind = 2;
        this.target = fragment;
        this.argument = file;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                z2.d_2 adapter = (DropDown.d_2) target;
                RecyclerView.ViewHolder holder = (DropDown.e_2) this.argument;
                // Passes the holder's row view and its adapter position on to the adapter.
                adapter.n(holder.itemView, holder.getAdapterPosition());
                break;
            }
            case 1: {
                ChannelAdapter.AdChannelHolder holder = (ChannelAdapter.AdChannelHolder) target;
                Channel channel = (Channel) this.argument;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(channel, "$channelItem");
                // Hands the channel and the favorite checkbox's checked state, read at the moment
                // of the click, to the holder's event listener.
                holder.eventListener.onFavoriteToggled(channel, holder.favoriteCheckBox.isChecked());
                break;
            }
            case 2: {
                PeekFileFragment fragment = (PeekFileFragment) target;
                MediaFile ipTvFile = (MediaFile) this.argument;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(ipTvFile, "$ipTvFile");
                // Any popup still open on the fragment is closed first; the field is null when
                // none is shown.
                PopupWindow popupWindow = fragment.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The window background starts as an 80-pixel inset around a transparent color; if
                // the window is still available before show, it is replaced by a plain transparent
                // drawable further down.
                InsetDrawable insetDrawable = new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 80);
                Window window = dialog.getWindow();
                // Throws if the dialog has no window, before any layout is inflated.
                Intrinsics.checkNotNull(window);
                window.setBackgroundDrawable(insetDrawable);
                RenameDialogBinding binding = RenameDialogBinding.inflate(dialog.getLayoutInflater());
                dialog.setContentView(binding.root);
                dialog.setCancelable(true);
                String fileName = ipTvFile.title;
                Log.d("TAG", Intrinsics.stringPlus("renameFileDialog1: ", fileName));
                // The current title fills the input field and is also kept in fileName for the
                // rename listener.
                binding.fileNameInput.setText(fileName);
                binding.cancelText.setOnClickListener(new DismissClickListener(dialog, 8));
                binding.closeIcon.setOnClickListener(new DismissClickListener(dialog, 9));
                // The rename listener gets the original name together with the activity, the bound
                // views, the fragment, the file and the dialog.
                binding.renameButton.setOnClickListener(new RenameFileClickListener(fileName, activity, binding, fragment, ipTvFile, dialog));
                window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.show();
                break;
            }
            // Reached for kind 3, the only kind left once 0, 1 and 2 are handled.
            default: {
                PurchaseManager prHelper = (PurchaseManager) target;
                Activity activity = (Activity) this.argument;
                Intrinsics.checkNotNullParameter(prHelper, "$prHelper");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // The restore goes through the manager's prefs object and passes it the billing
                // client, the activity and the manager itself.
                prHelper.prefs.restorePurchases(prHelper.billingClient, activity, prHelper);
                break;
            }
        }
    }
}
