/*
 * Binds the start screen, whose root is a DrawerLayout, to fields for the drawer's navigation
 * view, the instruction box with its OK button, the four main buttons and the native ad area. Both
 * inflate overloads inflate the main layout and go through bind, which casts the root to
 * DrawerLayout and runs the private constructor. The constructor also builds a TopLayoutBinding
 * from the included title bar.
 */
package iptv.live.m3u8.player.tvonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;

import iptv.live.m3u8.player.tvonline.R;

/** View binding for layout main (the start screen). */
public final class MainBinding {
    private final DrawerLayout rootView;
    /**
     * The same object as rootView, exposed under a second name.
     */
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;
    public final TopLayoutBinding topLayout;
    public final LinearLayout mainParent;
    public final TextView txtInstruction;
    public final LinearLayout instructionBox;
    public final LinearLayout linearLayout7;
    public final LinearLayout linearLayout8;
    public final LinearLayout linearLayout9;
    /**
     * The OK control is a FrameLayout with its label held in btnOkTxt, so text changes go to
     * btnOkTxt and clicks to btnOk.
     */
    public final FrameLayout btnOk;
    public final TextView btnOkTxt;
    public final LinearLayout mainBox;
    public final Button btnPlaylist;
    public final Button btnChannels;
    public final Button btnFavorites;
    public final Button btnRecording;
    public final FrameLayout adView;
    /**
     * adView is a plain FrameLayout container, while adHolder is typed as the Google Mobile Ads
     * NativeAdView; both are looked up separately.
     */
    public final NativeAdView adHolder;

    private MainBinding(DrawerLayout rootView) {
        this.rootView = rootView;
        this.drawerLayout = rootView;
        this.navView = rootView.findViewById(R.id.nav_view);
        // The top_layout view must exist, since TopLayoutBinding's constructor calls findViewById
        // on it and a null root throws NullPointerException.
        this.topLayout = TopLayoutBinding.bind(rootView.findViewById(R.id.top_layout));
        this.mainParent = rootView.findViewById(R.id.main_parent);
        this.txtInstruction = rootView.findViewById(R.id.txt_instruction);
        this.instructionBox = rootView.findViewById(R.id.instruction_box);
        this.linearLayout7 = rootView.findViewById(R.id.linearLayout7);
        this.linearLayout8 = rootView.findViewById(R.id.linearLayout8);
        this.linearLayout9 = rootView.findViewById(R.id.linearLayout9);
        this.btnOk = rootView.findViewById(R.id.btnOk);
        this.btnOkTxt = rootView.findViewById(R.id.btnOkTxt);
        this.mainBox = rootView.findViewById(R.id.main_box);
        this.btnPlaylist = rootView.findViewById(R.id.btn_playlist);
        this.btnChannels = rootView.findViewById(R.id.btn_channels);
        this.btnFavorites = rootView.findViewById(R.id.btn_favorites);
        this.btnRecording = rootView.findViewById(R.id.btnRecording);
        this.adView = rootView.findViewById(R.id.ad_view);
        this.adHolder = rootView.findViewById(R.id.ad_holder);
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true LayoutInflater returns parent, which bind then casts; the
        // one-argument inflate avoids that by passing null and false.
        return bind(inflater.inflate(R.layout.main, parent, attachToParent));
    }

    public static MainBinding bind(View root) {
        return new MainBinding((DrawerLayout) root);
    }
}
