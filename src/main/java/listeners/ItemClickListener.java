/*
 * Serves four click cases from one class: the constructor chosen fixes kind, and target, item and
 * extra hold differently typed objects per kind. onClick switches on kind, casts the three fields
 * back and forwards the click to the FileListAdapter's listener, the RecordingsAdapter's listener,
 * or the PeekFileFragment's view model. The casts in onClick rely on each constructor storing its
 * arguments in the same slots that case reads.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import app.model.Recording;
import app.recording.controls.RecordingsAdapter;

import app.model.ListItem;
import app.model.MediaFile;
import app.ui.FileListAdapter;
import playlist.dialogs.PeekFileFragment;
import playlist.dialogs.PlaylistObserver;

/**
 * The playlists and recordings pages' clicks. The constructor used sets the kind: 0 a row tap (the
 * file becomes current), 1 the row's menu icon, 2 Delete in the delete confirmation, 3 a recording
 * row's menu icon.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Meaning depends on kind: the adapter for kinds 0, 1 and 3, the confirmation Dialog for kind
     * 2.
     */
    public final Object target;
    public final Object item;
    /**
     * The view holder for kinds 0 and 3, the menu anchor view for kind 1, the MediaFile for kind
     * 2.
     */
    public final Object extra;

    public ItemClickListener(FileListAdapter adapter, ListItem item, FileListAdapter.FileViewHolder holder) {
        this.kind = 0;
        this.target = adapter;
        this.item = item;
        this.extra = holder;
    }

    public ItemClickListener(FileListAdapter adapter, ListItem item, View anchor) {
        this.kind = 1;
        this.target = adapter;
        this.item = item;
        this.extra = anchor;
    }

    public ItemClickListener(RecordingsAdapter adapter, Recording recording, RecordingsAdapter.RecordingViewHolder holder) {
        this.kind = 3;
        this.target = adapter;
        this.item = recording;
        this.extra = holder;
    }

    /**
     * Note the slot order: item holds the fragment and extra the file, which the default case
     * reads back in that order.
     */
    public ItemClickListener(Dialog dialog, PeekFileFragment fragment, MediaFile file) {
        this.kind = 2;
        this.target = dialog;
        this.item = fragment;
        this.extra = file;
    }

    @Override
    public void onClick(View v) {
        // kind 2 has no case label and falls to default; a listener built with kind 0 and a tapped
        // row passes that row's file to onItemOpen.
        switch (kind) {
            case 0: {
                FileListAdapter adapter = (FileListAdapter) target;
                adapter.listener.onItemOpen(((ListItem) item).file);
                break;
            }
            case 1: {
                FileListAdapter adapter = (FileListAdapter) target;
                // The anchor view, not the clicked view v, is passed so the menu is positioned on
                // the icon the constructor received.
                adapter.listener.onMenuClick((ListItem) item, (View) extra);
                break;
            }
            case 3: {
                // A recording row's menu: the page shows delete, share and rename.
                RecordingsAdapter.RecordingViewHolder holder = (RecordingsAdapter.RecordingViewHolder) extra;
                ((RecordingsAdapter) target).listener.onMenuClicked((Recording) item, holder.getAdapterPosition(), v);
                break;
            }
            default: {
                Dialog dialog = (Dialog) target;
                PeekFileFragment fragment = (PeekFileFragment) item;
                // The returned value is observed with fragment as lifecycle owner, so the
                // PlaylistObserver (mode 3) stops receiving results once the fragment is
                // destroyed.
                fragment.getSearchViewModel().deleteSelectedFilesCoroutine((MediaFile) extra)
                        .observe(fragment, new PlaylistObserver(fragment, 3));
                // The dialog is dismissed after the observer is registered, so closing it does not
                // cancel the delete's result handling.
                dialog.dismiss();
                break;
            }
        }
    }
}
