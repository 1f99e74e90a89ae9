package playlist.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import coroutines.CoroutineBuilders;
import iptv.live.m3u8.player.tvonline.R;
import app.model.Resource;
import paging.ListAdapter;
import paging.PlaylistItems;
import scopes.LifecycleScopes;

import java.util.Arrays;

/**
 * One observer class shared by several streams. The action decides how the value is cast and
 * handled.
 */
public final class PlaylistObserver implements Observer {
    public final int action;
    public final PeekFileFragment fragment;

    public PlaylistObserver(PeekFileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        PeekFileFragment fragment = this.fragment;
        Resource resource;
        // Action 2, action 3 and any unknown value share the default branch.
        switch (this.action) {
            case 0:
                resource = (Resource) obj;
                // Null resources are ignored.
                if (resource != null) {
                    fragment.handleState(resource);
                }
                break;
            case 1:
                PlaylistItems playlistItems = (PlaylistItems) obj;
                if (playlistItems != null) {
                    // Both coroutines run in the fragment's lifecycle scope and end with it. The
                    // list is submitted between them.
                    CoroutineBuilders.launch(LifecycleScopes.lifecycleScope(fragment), null, 0, new LoadPlaylistsCoroutine(fragment, null), 3, null);
                    ListAdapter fileAdapter = fragment.adapter;
                    fileAdapter.submitList(playlistItems);
                    CoroutineBuilders.launch(LifecycleScopes.lifecycleScope(fragment), null, 0, new RefreshPlaylistsCoroutine(fragment, null), 3, null);
                    PeekFileFragment.showLoading(fragment, false, null, 0, 6);
                }
                // An empty non-null list takes both branches: it is submitted, then the empty
                // state replaces it.
                if (playlistItems == null || playlistItems.size() == 0) {
                    ViewGroup recyclerView2 = fragment.recyclerView;
                    // 8 is View.GONE and 0 is View.VISIBLE.
                    recyclerView2.setVisibility(8);

                    View view3 = fragment.loadingView;
                    view3.setVisibility(8);

                    View view4 = fragment.emptyView;
                    view4.setVisibility(0);

                    TextView textView = fragment.txtEmptyContent;
                    // Two lines: the title, then the hint.
                    String format = String.format("%s\n%s", Arrays.copyOf(new Object[]{fragment.getString(R.string.no_play_list), fragment.getString(R.string.error_no_playlist_yet)}, 2));
                    textView.setText(format);

                    ImageView imageView = fragment.imgPick;
                    imageView.setImageResource(R.drawable.ic_no_playlist);
                }
                break;
            case 3:
            default:
                resource = (Resource) obj;
                if (resource != null) {
                    fragment.handleState(resource);
                    if (resource instanceof Resource.Success) {
                        // The list is set up again only after a Success state.
                        fragment.setupRecyclerView();
                    }
                }
                break;
        }
    }
}
