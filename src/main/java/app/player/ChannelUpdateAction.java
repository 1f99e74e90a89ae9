/*
 * A deferred channel switch handed to the interstitial call. When invoked, it stores the channel's
 * name and stream URL on the activity and starts playing that URL. It then sets the title view and
 * refreshes the favorite icon from the channel's favorite flag, the same steps ChannelClickHandler
 * takes when it switches directly.
 */
package app.player;

import android.widget.TextView;

import com.brivetor.live.m3u8.player.ui.player.PlayerActivity;

import iptv.live.m3u8.player.tvonline.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.model.Channel;

public final class ChannelUpdateAction extends Lambda implements Function0 {
    public final PlayerActivity activity;
    public final Channel channel;

    public ChannelUpdateAction(PlayerActivity activity, Channel channel) {
        super(0);
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public Object invoke() {
        PlayerActivity activity = this.activity;
        Channel channel = this.channel;
        activity.channelName = channel.channelName;
        activity.playUrl(activity.channelUrl = channel.streamURL);

        ((TextView) activity.findCachedViewById(R.id.txtChannelTitle)).setText(channel.channelName);

        activity.isFavorite = channel.favorite;
        activity.updateFavoriteIcon();

        return Unit.INSTANCE;
    }
}
