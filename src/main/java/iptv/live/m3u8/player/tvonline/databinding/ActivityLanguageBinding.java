/*
 * Wraps the language screen's inflated LinearLayout and fetches its list, back icon and title-bar
 * text view once. inflate creates the tree with no parent and passes it to bind, whose cast and
 * private constructor fill the public fields.
 */
package iptv.live.m3u8.player.tvonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import iptv.live.m3u8.player.tvonline.R;

/** View binding for layout activity_language. */
public final class ActivityLanguageBinding {
    private final LinearLayout rootView;
    /**
     * The caller still has to give this list a layout manager and an adapter; the binding only
     * finds the view.
     */
    public final RecyclerView rvLanguage;
    public final ImageView imgBack;
    public final TextView imgPro;

    private ActivityLanguageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.rvLanguage = rootView.findViewById(R.id.rv_language);
        this.imgBack = rootView.findViewById(R.id.img_back);
        this.imgPro = rootView.findViewById(R.id.img_pro);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_language, null, false));
    }

    public static ActivityLanguageBinding bind(View root) {
        // Throws ClassCastException unless root is a LinearLayout.
        return new ActivityLanguageBinding((LinearLayout) root);
    }
}
