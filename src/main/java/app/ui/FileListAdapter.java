/*
 * Shows a paged list of media files, each row inflated from one layout into a FileViewHolder.
 * Binding fills a row's title, count, modification date and current-file marker, attaches click
 * handlers to the card and menu button, and starts an ad coroutine for that holder in the shared
 * scope. ItemDiffCallback lets the paging adapter match rows by file id and redraw a row only when
 * its item is no longer equal.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

import ads.AdService;

import iptv.live.m3u8.player.tvonline.R;

import app.model.ListItem;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.channels.ConflatedBroadcastChannel;

import androidx.paging.PagedListAdapter;

import kotlin.jvm.internal.Intrinsics;

import listeners.ItemClickListener;

public final class FileListAdapter extends PagedListAdapter {

    public final FileItemListener listener;

    public final AdService adHelper;

    public final CoroutineScope scope;
    public final ConflatedBroadcastChannel<Boolean> refreshChannel;

    public final LayoutInflater inflater;

    public MutableLiveData<Integer> currentSelection;

    public FileListAdapter(Context context, FileItemListener listener, AdService adHelper, CoroutineScope coroutineScope, ConflatedBroadcastChannel<Boolean> conflatedBroadcastChannel) {
        super(ItemDiffCallback.INSTANCE);
        this.listener = listener;
        this.adHelper = adHelper;
        scope = coroutineScope;
        refreshChannel = conflatedBroadcastChannel;
        inflater = LayoutInflater.from(context);
        currentSelection = new MutableLiveData<>(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself; attaching
        // here would make that later add fail.
        View view = inflater.inflate(R.layout.iptv_file_item_layout, parent, false);
        return new FileViewHolder(view, adHelper);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FileViewHolder holder = (FileViewHolder) viewHolder;
        ListItem listItem = (ListItem) getItem(position);
        // A paged list returns null for placeholder positions not yet loaded, and such a row is
        // left as it was last bound.
        if (listItem != null) {
            View itemRoot = holder.rootView;
            // Listeners are created on every bind so a recycled view reports the item now at this
            // position, not the one it showed before.
            holder.cardView.setOnClickListener(new ItemClickListener(FileListAdapter.this, listItem, holder));
            AppCompatImageView menuButton = itemRoot.findViewById(R.id.img_menu);
            menuButton.setOnClickListener(new ItemClickListener(FileListAdapter.this, listItem, itemRoot));
            // A recycled holder may still be running the ad job from its previous row; cancelling
            // it first keeps at most one ad job per holder.
            if (holder.adJob != null) {
                holder.adJob.cancel(null);
            }
            // The job runs in the adapter's scope, so cancelling that scope also stops every row's
            // ad job.
            holder.adJob = new AdBindCoroutine(FileListAdapter.this, holder,itemRoot).launchIn(FileListAdapter.this.scope);

                ((TextView) itemRoot.findViewById(R.id.video_title)).setText(listItem.file.title);
                ((TextView) itemRoot.findViewById(R.id.vide_date)).setText(String.valueOf(listItem.count));
                ((TextView) itemRoot.findViewById(R.id.file_date)).setText( listItem.file.lastModified);
                LinearLayout currentMarker = itemRoot.findViewById(R.id.img_is_current);
                // GONE rather than INVISIBLE, so rows that are not current take no space for the
                // marker.
                currentMarker.setVisibility(listItem.file.current ? View.VISIBLE : View.GONE);
                AppCompatImageView menuView = holder.itemView.findViewById(R.id.img_menu);
                Objects.requireNonNull(listItem.file);


        }
    }

    public final class FileViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;

        public final View cardView;

        public final AdService adHelper;

        public Job adJob;

        public final NativeAdView nativeAdView;

        public final View bufferTopView;

        public static final int TYPE_ITEM = 0;

        public boolean initialized;

        public FileViewHolder(View view, AdService adService) {
            super(view);
            this.rootView = view;
            this.adHelper = adService;
            this.nativeAdView = (NativeAdView) this.rootView.findViewById(R.id.adHolder11);
            this.cardView = this.rootView.findViewById(R.id.cardView2);
            this.bufferTopView = this.rootView.findViewById(R.id.bufdeftop);
            this.initialized = true;
        }
    }

    public static final class ItemDiffCallback extends DiffUtil.ItemCallback {
        public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();

        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            ListItem oldItem = (ListItem) oldObject;
            ListItem newItem = (ListItem) newObject;
            // True when both are null or when oldItem.equals(newItem) holds.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            ListItem oldItem = (ListItem) oldObject;
            ListItem newItem = (ListItem) newObject;
            // Identity rests on the file id alone, so an item whose other fields change but keeps
            // its id is updated in place instead of being removed and re-added.
            return oldItem.file.id == newItem.file.id;
        }
    }

}
