/*
 * Acts as both an androidx Observer and a file-picker listener for PeekFileFragment, with its
 * behaviour chosen by action. Action 0 passes each non-null Resource to handleState. Action 1
 * shows a paged playlist list, or an empty state if there is none. Any other value also handles
 * state and sets up the list on success, and the picker path imports the chosen file.
 */
package playlist.dialogs;

import android.view.View;

import androidx.lifecycle.Observer;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.paging.PagedList;

import com.github.angads25.filepicker.controller.DialogSelectionListener;

import iptv.live.m3u8.player.tvonline.R;
import app.model.Resource;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


public final class PlaylistObserver implements Observer, DialogSelectionListener {
    public final int action;
    public final PeekFileFragment fragment;

    public PlaylistObserver(PeekFileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        PeekFileFragment fragment = this.fragment;
        Resource resource;
        switch (this.action) {
            case 0:
                resource = (Resource) value;
                if (resource != null) {
                    fragment.handleState(resource);
                }
                break;
            case 1:
                PagedList playlistItems = (PagedList) value;
                if (playlistItems != null) {
                    // Both coroutines run in the fragment's lifecycle scope, so they end with that
                    // lifecycle; one is launched before the list is submitted and one after.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPlaylistsCoroutine(fragment, null));
                    fragment.getFileAdapter().submitList(playlistItems);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshPlaylistsCoroutine(fragment, null));
                    fragment.updateLoadingState(false);
                }
                // Also true for a non-null list of size 0, which is submitted first and then
                // hidden behind the empty view.
                if (playlistItems == null || playlistItems.size() == 0) {
                    fragment.recyclerView.setVisibility(View.GONE);

                    fragment.loadingView.setVisibility(View.GONE);

                    fragment.emptyView.setVisibility(View.VISIBLE);

                    // The two strings are joined with a newline into one message.
                    String message = String.format("%s\n%s", fragment.getString(R.string.no_play_list), fragment.getString(R.string.error_no_playlist_yet));
                    fragment.emptyText.setText(message);

                    fragment.img_pick.setImageResource(R.drawable.ic_no_playlist);
                }
                break;
            default:
                resource = (Resource) value;
                if (resource != null) {
                    fragment.handleState(resource);
                    if (resource instanceof Resource.Success) {
                        // Only a Success result builds the recycler view; other states only go
                        // through handleState.
                        fragment.setupRecyclerView();
                    }
                }
                break;
        }
    }

    /** The file picked in the file picker (action 2) is imported. */
    @Override
    public void onSelectedFilePaths(String[] files) {
        if (files != null && files.length > 0) {
            // Only the first path is used, together with the fragment's current URL; a null or
            // empty array does nothing.
            fragment.loadFile(files[0], fragment.getCurrentUrl());
        }
    }
}
