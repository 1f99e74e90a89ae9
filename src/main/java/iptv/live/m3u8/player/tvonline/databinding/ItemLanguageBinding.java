/*
 * Holds the views of one language list row for an adapter: the row root, a check box, the title
 * text, an inner ConstraintLayout and a clickable view. It has no inflate or bind, so the caller
 * inflates the row, finds each view and passes them to the public constructor.
 */
package iptv.live.m3u8.player.tvonline.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding for layout item_language. */
public final class ItemLanguageBinding {
    public final ConstraintLayout root;
    public final AppCompatCheckBox languageCheckBox;
    public final TextView languageTitle;
    public final ConstraintLayout parentConstraint;
    public final View viewClicked;

    /**
     * Stores the given views as they are; nothing is looked up or null-checked, so each argument
     * must come from the same inflated row.
     */
    public ItemLanguageBinding(ConstraintLayout root, AppCompatCheckBox languageCheckBox, TextView languageTitle,
            ConstraintLayout parentConstraint, View viewClicked) {
        this.root = root;
        this.languageCheckBox = languageCheckBox;
        this.languageTitle = languageTitle;
        this.parentConstraint = parentConstraint;
        this.viewClicked = viewClicked;
    }

    /**
     * Returns the same object as the public root field.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
