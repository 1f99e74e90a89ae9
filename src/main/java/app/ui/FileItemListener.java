/*
 * Callbacks for renaming or opening a media file and for a row's menu tap.
 */
package app.ui;

import android.view.View;

import app.model.ListItem;
import app.model.MediaFile;

public interface FileItemListener {

    void onItemRename(MediaFile item, String newTitle);

    void onItemOpen(MediaFile item);

    void onMenuClick(ListItem item, View view);



}
