/*
 * Wraps the contact screen's inflated LinearLayout and looks up its two text inputs, send button,
 * back icon and title-bar text view once, so callers read fields instead of calling findViewById.
 * inflate builds the view tree with no parent and hands it to bind, which casts the root and runs
 * the private constructor.
 */
package iptv.live.m3u8.player.tvonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import iptv.live.m3u8.player.tvonline.R;

/** View binding for layout activity_contact. */
public final class ActivityContactBinding {
    private final LinearLayout rootView;
    public final EditText emailInput;
    public final EditText messageInput;
    public final Button btnSend;
    public final ImageView imgBack;
    public final TextView imgPro;

    /**
     * Each lookup searches the whole tree under rootView; an id absent from the layout leaves its
     * field null rather than failing here.
     */
    private ActivityContactBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.emailInput = rootView.findViewById(R.id.email_input);
        this.messageInput = rootView.findViewById(R.id.message_input);
        this.btnSend = rootView.findViewById(R.id.btn_send);
        this.imgBack = rootView.findViewById(R.id.img_back);
        this.imgPro = rootView.findViewById(R.id.img_pro);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityContactBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent to build LayoutParams from, so the
        // root's layout_ sizes take effect only once the caller attaches it.
        return bind(inflater.inflate(R.layout.activity_contact, null, false));
    }

    public static ActivityContactBinding bind(View root) {
        // The cast throws ClassCastException if root is not a LinearLayout.
        return new ActivityContactBinding((LinearLayout) root);
    }
}
