/*
 * Binds the home screen, whose root is a DrawerLayout, to typed fields: the drawer's navigation
 * view, the search box, the tabs, the ad container, the bottom navigation icons and two nested
 * bindings for the included title bar and page area. Either inflate overload inflates
 * activity_new_home and goes through bind, which casts the root and runs the private constructor.
 * The constructor builds the nested bindings by finding each included root by id and handing it to
 * that binding's own bind.
 */
package iptv.live.m3u8.player.tvonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import iptv.live.m3u8.player.tvonline.R;

/** View binding for layout activity_new_home (the home screen with its four pages). */
public final class ActivityNewHomeBinding {
    private final DrawerLayout rootView;
    /**
     * Holds the same object as rootView, so getRoot() and drawerLayout can be used
     * interchangeably.
     */
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;
    public final TopLayoutBinding topLayout;
    public final PagerBinding mainContent;
    public final EditText etSearch;
    public final ImageView imgInst;
    /**
     * These three ids are typed TextView here, while MainBinding types the same ids as
     * LinearLayout; each binding follows its own layout file.
     */
    public final TextView linearLayout7;
    public final TextView linearLayout8;
    public final TextView linearLayout9;
    public final TextView idCate;
    public final TabLayout tabLayout;
    public final FrameLayout adRootView;
    public final LinearLayout bottomMainBack;
    public final ImageView listFirstNav;
    public final ImageView channelSecNav;
    public final ImageView favThirdNav;
    public final ImageView recFourthNav;

    private ActivityNewHomeBinding(DrawerLayout rootView) {
        this.rootView = rootView;
        this.drawerLayout = rootView;
        this.navView = rootView.findViewById(R.id.nav_view);
        // The top_layout view must exist and be a FrameLayout: TopLayoutBinding.bind casts it and
        // its constructor calls findViewById on it, so a missing view ends in a
        // NullPointerException.
        this.topLayout = TopLayoutBinding.bind(rootView.findViewById(R.id.top_layout));
        // Same rule for main_content: PagerBinding needs a non-null FrameLayout to look up the
        // pager and add button inside it.
        this.mainContent = PagerBinding.bind(rootView.findViewById(R.id.main_content));
        this.etSearch = rootView.findViewById(R.id.et_search);
        this.imgInst = rootView.findViewById(R.id.img_inst);
        this.linearLayout7 = rootView.findViewById(R.id.linearLayout7);
        this.linearLayout8 = rootView.findViewById(R.id.linearLayout8);
        this.linearLayout9 = rootView.findViewById(R.id.linearLayout9);
        this.idCate = rootView.findViewById(R.id.id_cate);
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
        this.adRootView = rootView.findViewById(R.id.ad_root_view);
        this.bottomMainBack = rootView.findViewById(R.id.bottom_main_back);
        this.listFirstNav = rootView.findViewById(R.id.list_first_nav);
        this.channelSecNav = rootView.findViewById(R.id.channel_sec_nav);
        this.favThirdNav = rootView.findViewById(R.id.fav_third_nav);
        this.recFourthNav = rootView.findViewById(R.id.rec_fourth_nav);
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityNewHomeBinding inflate(LayoutInflater inflater) {
        // Passing a null parent with false means the returned root is unattached; the caller sets
        // it as content.
        return inflate(inflater, null, false);
    }

    public static ActivityNewHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater.inflate returns parent instead of the new
        // tree, so bind then casts parent; with false it gets the DrawerLayout from
        // activity_new_home.
        return bind(inflater.inflate(R.layout.activity_new_home, parent, attachToParent));
    }

    public static ActivityNewHomeBinding bind(View root) {
        return new ActivityNewHomeBinding((DrawerLayout) root);
    }
}
