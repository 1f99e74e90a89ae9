/*
 * RecyclerView adapter for recordings. Each row shows a Glide-loaded thumbnail, the title, a
 * zero-padded duration and a formatted date. Every third row may also reveal a native ad slot,
 * depending on AdService. onCreateViewHolder inflates one layout for all rows, and
 * onBindViewHolder fills it and attaches click listeners that capture the adapter and the row's
 * recording. updateItems replaces the contents in place and redraws the whole list.
 */
package app.recording.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdService;
import app.download.ActionClickListener;
import listeners.ItemClickListener;
import kotlinx.coroutines.CoroutineScope;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import app.model.Recording;

import com.google.android.gms.ads.nativead.NativeAdView;

import iptv.live.m3u8.player.tvonline.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself, not a copy, so updateItems also changes the list the caller passed
     * in.
     */
    public final ArrayList<Recording> items;
    public final RecordingItemListener listener;
    public final AdService adPolicy;
    public final Context context;
    public final CoroutineScope adScope;

    public final class RecordingViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView menuButton;
        public final TextView titleView;
        public final TextView dateView;
        public final TextView durationView;
        public final View menuItemCard;
        public final ConstraintLayout mainItem;
        public final View bufferView;
        public final NativeAdView adView;

        /**
         * Every id looked up here must exist in recordings_item, or the null check throws while
         * the holder is being created.
         */
        public RecordingViewHolder(View view) {
            super(view);
            View adHolder = view.findViewById(R.id.adHolder11);
            Intrinsics.checkNotNullExpressionValue(adHolder, "itemView.findViewById(R.id.adHolder11)");
            this.adView = (NativeAdView) adHolder;

            View menuItemCardView = view.findViewById(R.id.menu_item_card_view);
            Intrinsics.checkNotNullExpressionValue(menuItemCardView, "itemView.findViewById(R.id.menu_item_card_view)");
            this.menuItemCard = menuItemCardView;
            View thumbnailView = view.findViewById(R.id.img_thumbnail);
            Intrinsics.checkNotNullExpressionValue(thumbnailView, "itemView.findViewById(R.id.img_thumbnail)");
            this.thumbnail = (ImageView) thumbnailView;
            View menuView = view.findViewById(R.id.img_menu);
            Intrinsics.checkNotNullExpressionValue(menuView, "itemView.findViewById(R.id.img_menu)");
            this.menuButton = (ImageView) menuView;
            View titleTextView = view.findViewById(R.id.video_title);
            Intrinsics.checkNotNullExpressionValue(titleTextView, "itemView.findViewById(R.id.video_title)");
            this.titleView = (TextView) titleTextView;
            View dateTextView = view.findViewById(R.id.vide_date);
            Intrinsics.checkNotNullExpressionValue(dateTextView, "itemView.findViewById(R.id.vide_date)");
            this.dateView = (TextView) dateTextView;
            View mainItemView = view.findViewById(R.id.main_item);
            Intrinsics.checkNotNullExpressionValue(mainItemView, "itemView.findViewById(R.id.main_item)");
            this.mainItem = (ConstraintLayout) mainItemView;
            View durationTextView = view.findViewById(R.id.durat_vid);
            Intrinsics.checkNotNullExpressionValue(durationTextView, "itemView.findViewById(R.id.durat_vid)");
            this.durationView = (TextView) durationTextView;
            View bufferTopView = view.findViewById(R.id.bufdeftop);
            Intrinsics.checkNotNullExpressionValue(bufferTopView, "itemView.findViewById(R.id.bufdeftop)");
            this.bufferView = bufferTopView;
        }
    }



    public RecordingsAdapter(Context context, ArrayList<Recording> recordings, RecordingItemListener listener, AdService adPolicy, CoroutineScope adScope) {
        this.context = context;
        this.items = recordings;
        this.listener = listener;
        this.adPolicy = adPolicy;
        this.adScope = adScope;

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecordingViewHolder recordingViewHolder = (RecordingViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(recordingViewHolder, "holder");
        // The slot is only considered at positions 0, 3, 6 and so on, and only when
        // shouldShowAd(0) agrees. At position 4 it is always hidden, and hiding it explicitly
        // keeps a recycled holder from showing an earlier ad.
        if (position % 3 != 0 || !adPolicy.shouldShowAd(0)) {
            recordingViewHolder.menuItemCard.setVisibility(View.GONE);
        } else {
            recordingViewHolder.menuItemCard.setVisibility(View.VISIBLE);
            //showAd
            this.adPolicy.showNativeAd(adScope, recordingViewHolder.adView, context);
        }

        Recording recording = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(recording, "mList[position]");
        RequestManager requestManager = Glide.with(this.context);
        Objects.requireNonNull(requestManager);

        // The recordings icon is used both while the thumbnail loads and when it fails to load.
        com.bumptech.glide.RequestBuilder<Drawable> request = requestManager.asDrawable().load(recording.thumbnail).placeholder(R.drawable.ic_icon_recordings).error(R.drawable.ic_icon_recordings);
        request.into(recordingViewHolder.thumbnail);

        recordingViewHolder.titleView.setText(recording.title);
        TextView durationTextView = recordingViewHolder.durationView;
        // The duration must be a decimal millisecond string, or parseLong throws
        // NumberFormatException. For 3,725,000 ms: hours is 1, minutes is 62 in total and seconds
        // is 3,725 - 3,720 = 5.
        long durationMs = Long.parseLong(recording.duration);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        long hours = timeUnit.toHours(durationMs);
        long minutes = timeUnit.toMinutes(durationMs);
        long seconds = timeUnit.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(minutes);
        // Removes whole hours from the minute count. In the example, 62 becomes 2, giving
        // 01:02:05.
        if (hours > 0) {
            minutes -= hours * 60;
        }
        // Values under 10 get one leading zero. Larger ones are printed as they are, so 120 hours
        // shows as 120.
        String hoursText = hours < 10 ? Intrinsics.stringPlus("0", hours) : String.valueOf(hours);
        String minutesText = minutes < 10 ? Intrinsics.stringPlus("0", minutes) : String.valueOf(minutes);
        String secondsText = seconds < 10 ? Intrinsics.stringPlus("0", seconds) : String.valueOf(seconds);
        durationTextView.setText(hoursText + ":" + minutesText + ":" + secondsText);
        // recording.data must be epoch milliseconds as a decimal string. It is formatted in the
        // default locale and time zone, then wrapped in parentheses.
        Date date = new Date(Long.parseLong(recording.data));
        String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
        TextView dateTextView = recordingViewHolder.dateView;
        String dateText = String.format("(%s)", dateString);
        Intrinsics.checkNotNullExpressionValue(dateText, "format(format, *args)");
        dateTextView.setText(dateText);

        // New listeners are attached on every bind, so a recycled holder always acts on the
        // recording currently shown in it.
        recordingViewHolder.mainItem.setOnClickListener(new ActionClickListener(this, recording));
        recordingViewHolder.menuButton.setOnClickListener(new ItemClickListener(this, recording, recordingViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout parameters are resolved.
        View view = inflater.inflate(R.layout.recordings_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new RecordingViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateItems(ArrayList<Recording> recordings) {
        this.items.clear();
        this.items.addAll(recordings);
        notifyDataSetChanged();
    }
}
