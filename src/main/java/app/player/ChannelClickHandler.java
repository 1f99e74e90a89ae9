/*
 * Handles a channel picked in the player screen. It increments a click counter kept in the
 * AppPrefAd preferences, and when the count is a multiple of three it shows an interstitial
 * through the activity's adHelper, leaving the switch to ChannelUpdateAction. Otherwise it
 * switches at once: it stores the channel's name and stream URL on the activity, plays that URL,
 * sets the title view and refreshes the favorite icon.
 */
package app.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import ads.AdService;

import com.brivetor.live.m3u8.player.ui.player.PlayerActivity;

import iptv.live.m3u8.player.tvonline.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.Channel;

public final class ChannelClickHandler extends Lambda implements Function1 {
    public final PlayerActivity activity;

    public ChannelClickHandler(PlayerActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        Channel channel = (Channel) value;
        int viaInterstitial = 1;
        Intrinsics.checkNotNullParameter(channel, "channel");

        PlayerActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter("player_channel_click", "key");

        SharedPreferences preferences = activity.getSharedPreferences("AppPrefAd", Context.MODE_PRIVATE);
        // The count persists across launches and is never reset. For example, a stored 5 becomes
        // 6, and 6 % 3 == 0, so the ad is shown.
        int clickCount = preferences.getInt("player_channel_click", 0) + 1;

        preferences.edit().putInt("player_channel_click", clickCount).apply();

        // Every third channel click shows an interstitial before switching.
        boolean shouldShowInterstitial = preferences.getInt("player_channel_click", 0) % 3 == 0;

        if (shouldShowInterstitial) {
            AdService adService = activity.adHelper;
            // adHelper must be initialised before a third click, or Kotlin's
            // uninitialized-property exception is thrown.
            if (adService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adHelper");
                throw null;
            }

            // viaInterstitial stays 1 here, so the switch happens only inside ChannelUpdateAction.
            adService.showInterstitial(activity, 0, new ChannelUpdateAction(activity, channel));
        } else viaInterstitial = 0;

        if (viaInterstitial == 0) {
            activity.channelName = channel.channelName;
            activity.playUrl(activity.channelUrl = channel.streamURL);

            ((TextView) this.activity.findCachedViewById(R.id.txtChannelTitle)).setText(channel.channelName);

            activity.isFavorite = channel.favorite;
            activity.updateFavoriteIcon();
        }

        return Unit.INSTANCE;
    }
}
