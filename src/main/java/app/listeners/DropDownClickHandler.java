/*
 * Click listener shared by four call sites and selected by a kind code that each constructor sets;
 * target and argument hold the constructor's two objects and are cast back in onClick. Kind 0
 * forwards a drop-down row click to its adapter, and kind 1 reports a channel tap. Kind 2 shares
 * the app store link plus the file's URL. Kind 3 shows an interstitial ad, closes a dialog and
 * restores sensor rotation on the two player screens.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdService;
import carbon.widget.DropDown;
import app.channels.ui.ChannelAdapter;
import app.dialog.AdConstants;
import app.dialog.PrDialog;

import com.brivetor.live.m3u8.player.App;

import iptv.live.m3u8.player.tvonline.R;

import app.model.Channel;
import app.model.MediaFile;
import playlist.dialogs.PeekFileFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DropDownClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DropDownClickHandler(DropDown.c_2 adapter, DropDown.l_2 holder) {
        this.kind = 0;
        this.target = adapter;
        this.argument = holder;
    }

    public DropDownClickHandler(ChannelAdapter.AdChannelHolder holder, Channel channel) {
        this.kind = 1;
        this.target = holder;
        this.argument = channel;
    }

    public DropDownClickHandler(PeekFileFragment fragment, MediaFile file) {
        this.kind = 2;
        this.target = fragment;
        this.argument = file;
    }

    public DropDownClickHandler(Activity activity, Dialog dialog) {
        this.kind = 3;
        this.target = activity;
        this.argument = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Only the share branch sets this, to decide whether the file URL is appended.
        boolean hasLink = false;
        switch (kind) {
            case 0: {
                z2.d_2 adapter = (DropDown.c_2) this.target;
                RecyclerView.ViewHolder holder = (DropDown.l_2) this.argument;
                // Passes the holder's row view and its adapter position on to the adapter.
                adapter.n(holder.itemView, holder.getAdapterPosition());
                break;
            }
            case 1: {
                ChannelAdapter.AdChannelHolder holder = (ChannelAdapter.AdChannelHolder) this.target;
                Channel channel = (Channel) this.argument;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(channel, "$channelItem");
                holder.eventListener.onChannelClicked(channel);
                break;
            }
            case 2: {
                PeekFileFragment fragment = (PeekFileFragment) this.target;
                MediaFile file = (MediaFile) this.argument;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(file, "$ipTvFile");
                PopupWindow popupWindow = fragment.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // The popup is closed before the activity is fetched; requireActivity throws if
                // the fragment is not attached.
                Activity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                String url = file.url;
                Log.d("Utils", Intrinsics.stringPlus("shareApp: ", url));
                String shareMessage = activity.getString(R.string.share_app_message);
                Intrinsics.checkNotNullExpressionValue(shareMessage, "activity.getString(R.string.share_app_message)");
                // Fills the share_app_message format with the app name as its single argument; the
                // last string is only the message for the not-null check.
                String formatMsg = StringUtils.formatString(new Object[]{activity.getString(R.string.app_name)}, 1, shareMessage, "format(format, *args)");
                // A link counts only when the URL is non-null and non-empty.
                if (url != null && url.length() > 0) {
                    hasLink = true;
                }
                // Example: with URL "u" the text is the formatted message, then " \n", the store
                // link, "\n" and "u"; without a URL it ends right after the store link.
                String text = Intrinsics.stringPlus(formatMsg, hasLink ? Intrinsics.stringPlus(" \nhttps://play.google.com/store/apps/details?id=com.example.app\n", url) : " \nhttps://play.google.com/store/apps/details?id=com.example.app");
                // Sends the text as plain text through a system chooser titled "Share app...".
                activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).setType("text/plain"), "Share app..."));
                break;
            }
            default: {
                Activity activity = (Activity) this.target;
                Dialog dialog = (Dialog) this.argument;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Log.d("TAG", "showPrDialog2: ");
                // Both App.instanceApp and its adHelper must be set before this click; otherwise
                // the Kotlin intrinsic throws UninitializedPropertyAccessException and the throw
                // null after it is never reached.
                App app = App.instanceApp;
                if (app == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instanceApp");
                    throw null;
                }
                AdService adService = app.adHelper;
                if (adService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adHelper");
                    throw null;
                }
                adService.showInterstitial(activity, 0, AdConstants.DEFAULT);
                // The static flag is cleared right after the ad call and before the dialog is
                // dismissed.
                PrDialog.isShowing = false;
                // Matches on simple class names, so only activities named exactly PlayerActivity
                // or RecordingPlayerActivity get their requested orientation set back to follow
                // the sensor.
                if (Intrinsics.areEqual(activity.getClass().getSimpleName(), "PlayerActivity") || Intrinsics.areEqual(activity.getClass().getSimpleName(), "RecordingPlayerActivity")) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
