package app.ui;

import android.view.View;

import app.model.ListItem;
import app.model.MediaFile;

/**
 * Callbacks that the file list forwards user actions on its items to.
 */
public interface FileItemListener {

    void onItemAction(MediaFile item, String action);

    void onItemRemove(MediaFile item);

    void onMenuClick(ListItem paginationItem, View view);



}
