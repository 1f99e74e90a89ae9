/*
 * Wraps the feedback screen's LinearLayout and fetches its list, message input, send button, back
 * icon and title-bar text view once. inflate creates the tree with no parent and passes it to
 * bind, which casts the root and fills the fields through the private constructor.
 */
package iptv.live.m3u8.player.tvonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import iptv.live.m3u8.player.tvonline.R;

/** View binding for layout feedback. */
public final class FeedbackBinding {
    private final LinearLayout rootView;
    /**
     * Only the view is found here; the adapter and layout manager come from the screen that uses
     * this binding.
     */
    public final RecyclerView rvFeedback;
    public final EditText messageInput;
    public final Button btnSend;
    public final ImageView imgBack;
    public final TextView imgPro;

    /**
     * Lookups run once at construction; an id missing from the feedback layout leaves its field
     * null.
     */
    private FeedbackBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.rvFeedback = rootView.findViewById(R.id.rv_feedback);
        this.messageInput = rootView.findViewById(R.id.message_input);
        this.btnSend = rootView.findViewById(R.id.btn_send);
        this.imgBack = rootView.findViewById(R.id.img_back);
        this.imgPro = rootView.findViewById(R.id.img_pro);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FeedbackBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.feedback, null, false));
    }

    /**
     * Throws ClassCastException unless root is a LinearLayout.
     */
    public static FeedbackBinding bind(View root) {
        return new FeedbackBinding((LinearLayout) root);
    }
}
