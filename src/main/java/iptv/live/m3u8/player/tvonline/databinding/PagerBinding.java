/*
 * Wraps the home screen's page area, a FrameLayout, and finds its ViewPager and add button once.
 * It has only bind, because ActivityNewHomeBinding finds this included root itself and passes it
 * in.
 */
package iptv.live.m3u8.player.tvonline.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import iptv.live.m3u8.player.tvonline.R;

/** View binding for layout pager (the home screen's page area with its add button). */
public final class PagerBinding {
    private final FrameLayout rootView;
    public final ViewPager viewPager;
    public final ImageView btnAdd;

    private PagerBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // The pager's adapter is set by the screen; this binding only finds it.
        this.viewPager = rootView.findViewById(R.id.view_pager);
        this.btnAdd = rootView.findViewById(R.id.btn_add);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static PagerBinding bind(View root) {
        // Throws ClassCastException unless root is a FrameLayout; a null root passes the cast but
        // fails in the constructor's findViewById.
        return new PagerBinding((FrameLayout) root);
    }
}
