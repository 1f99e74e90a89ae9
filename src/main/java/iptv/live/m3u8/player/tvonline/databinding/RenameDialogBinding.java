/*
 * Binds the rename dialog's ConstraintLayout to fields for its name input, cancel text, close icon
 * and rename button. inflate inflates rename_dialog with no parent and runs the private
 * constructor directly, which finds the four views once.
 */
package iptv.live.m3u8.player.tvonline.databinding;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import iptv.live.m3u8.player.tvonline.R;

/** View binding for layout rename_dialog (rename a playlist or a recording). */
public final class RenameDialogBinding {
    /**
     * Public as well as returned by getRoot, so both give the same object.
     */
    public final ConstraintLayout root;
    public final TextInputEditText fileNameInput;
    public final TextView cancelText;
    public final AppCompatImageView closeIcon;
    public final AppCompatButton renameButton;

    private RenameDialogBinding(ConstraintLayout root) {
        this.root = root;
        // The ids differ from the field names: txt_cancel fills cancelText, img_close fills
        // closeIcon and btn_rename fills renameButton.
        this.fileNameInput = root.findViewById(R.id.file_name_input);
        this.cancelText = root.findViewById(R.id.txt_cancel);
        this.closeIcon = root.findViewById(R.id.img_close);
        this.renameButton = root.findViewById(R.id.btn_rename);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static RenameDialogBinding inflate(LayoutInflater inflater) {
        // Throws ClassCastException unless the layout root is a ConstraintLayout; with no parent,
        // the dialog supplies the root's LayoutParams.
        return new RenameDialogBinding((ConstraintLayout) inflater.inflate(R.layout.rename_dialog, null, false));
    }
}
