/*
 * Wraps the included title bar, a FrameLayout, and finds its menu button, two back icons, title,
 * search and info icons and a text view once. It has only bind, because MainBinding and
 * ActivityNewHomeBinding find this included root themselves and pass it in.
 */
package iptv.live.m3u8.player.tvonline.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import iptv.live.m3u8.player.tvonline.R;

/** View binding for layout top_layout (the title bar the main and home screens include). */
public final class TopLayoutBinding {
    private final FrameLayout rootView;
    public final FrameLayout frameLayout;
    public final ImageView btnMenu;
    public final ImageView buttonBack;
    public final ImageView imgBack;
    public final TextView txtTitle;
    /**
     * Screens decide which of these icons are visible; the binding only finds them.
     */
    public final ImageView imgSearch;
    public final ImageView imgInfo;
    /**
     * Typed TextView though named like an image; set text on it, not a drawable source.
     */
    public final TextView imgPro;

    private TopLayoutBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // frameLayout and rootView refer to one object.
        this.frameLayout = rootView;
        this.btnMenu = rootView.findViewById(R.id.btn_menu);
        this.buttonBack = rootView.findViewById(R.id.buttonBack);
        this.imgBack = rootView.findViewById(R.id.img_back);
        this.txtTitle = rootView.findViewById(R.id.txt_title);
        this.imgSearch = rootView.findViewById(R.id.img_search);
        this.imgInfo = rootView.findViewById(R.id.img_info);
        this.imgPro = rootView.findViewById(R.id.img_pro);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static TopLayoutBinding bind(View root) {
        // A null root passes the cast but makes the constructor's first findViewById throw
        // NullPointerException.
        return new TopLayoutBinding((FrameLayout) root);
    }
}
