/*
 * Runs the home screen: a four-page ViewPager (the "type" extras map play_list, channels,
 * favorites and recordings to pages 0 to 3), a bottom bar of four icons, a top bar, a navigation
 * drawer and an optional banner. onCreate attaches the pager adapter, picks the first page from
 * the "type" extra or the intent action, and wires the listeners. onPageSelected then keeps the
 * bottom icons, the bar background and the category tab strip in step with the page. Drawer and
 * top-bar actions go through onNavigationItemSelected and onClick, and several of them run only
 * inside a callback passed to adHelper.showInterstitial. The returningFromExternal flag, set
 * before leaving for the share sheet or a browser, lets onResume show an app-open ad once.
 */
package com.brivetor.live.m3u8.player.ui.activities

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.brivetor.live.m3u8.player.App
import com.brivetor.live.m3u8.player.ui.main.MainViewModel
import iptv.live.m3u8.player.tvonline.R
import ads.AdService
import app.feedback.HomeActivityBase
import app.feedback.HomeClickListener
import app.feedback.ThemeSwitchListener
import app.dialog.PurchaseManager
import app.dialog.showPrDialog
import collections.HomePagerAdapter
import iptv.live.m3u8.player.tvonline.databinding.ActivityNewHomeBinding
import com.mikepenz.materialdrawer.Drawer
import utils.ShareUtils.shareApp
import app.core.UiUtils.showRatingDialog
import options.OptionDialogFragment as InstructionDialog
import app.update.LanguageManager
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import observers.CategoryObserver
import playlist.dialogs.PeekFileFragment
import viewmodel.TabSelectionListener
import javax.inject.Inject

class NewHomeActivity : HomeActivityBase(), NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
    Drawer.OnDrawerItemClickListener, ViewPager.OnPageChangeListener {
    /**
     * Assigned in onCreate before the pager uses it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pagerAdapter: HomePagerAdapter
    /**
     * Scoped to this activity by viewModels(); its categories feed the tab strip through
     * CategoryObserver, and drawer item clicks set its current file.
     */
    private val viewModel: MainViewModel by viewModels()
    /**
     * Set just before the share sheet or browser is opened; onResume clears it only when it
     * actually shows the app-open ad.
     */
    private var returningFromExternal = false

    /**
     * Set in onCreate right after super.onCreate; every view access in this class goes through it,
     * so no handler may run before then.
     */
    lateinit var binding: ActivityNewHomeBinding
    /**
     * Read in onCreate for the ad checks and by the drawer's restore item and the pro dialog.
     */
    @Inject
    lateinit var prHelper: PurchaseManager
    /**
     * Decides interstitials before drawer and menu actions, and whether the banner may load.
     */
    @Inject
    lateinit var adHelper: AdService
    /**
     * Exposed as a plain field for Java callers; stays null until onCreate finds the switch inside
     * the nav_dark_mode action view.
     */
    @JvmField
    var darkModeSwitch: SwitchCompat? = null

    /**
     * Maps types 1 to 4 to a Firebase event name and message; any other value returns before
     * analytics is touched, so nothing is logged. onClick passes 1, 2 or 3, each matching the
     * instruction dialog it opens.
     */
    fun logInstructionEvent(type: Int) {
        val message: String
        val name: String
        when (type) {
            1 -> {
                name = "have_m3u_link_instruction"
                message = "пользователь нажал на инструкцию \"I have m3u link with channels\""
                Log.d("tagDataEv", "name -> $name \n message -> $message")
            }

            2 -> {
                name = "have_m3u_device_instruction"
                message = "пользователь нажал на инструкцию \"I have m3u file on device\""
                Log.d("tagDataEv", "name -> $name \n message -> $message")
            }

            3 -> {
                name = "can_find_link_instruction"
                message = "пользователь нажал на инструкцию \"I don't have m3u link i can find it\""
                Log.d("tagDataEv", "name -> $name \n message -> $message")
            }

            4 -> {
                name = "get_our_link_instruction"
                message = "пользователь нажал на инструкцию \"i don\'t have m3u link, I want to get it\""
                Log.d("tagDataEv", "name -> $name \n message -> $message")
            }

            else -> return
        }
        // The message goes under the "message" key, the same key every analytics event in this
        // class uses.
        val analytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        bundle.putString("message", message)
        analytics.logEvent(name, bundle)
    }

    /**
     * Writes the top-bar title; onResume makes it visible again on each return.
     */
    fun setTitleText(title: String) {
        binding.topLayout.txtTitle.text = title
    }

    /**
     * GONE also removes the button from layout, unlike INVISIBLE.
     */
    fun setAddButtonVisible(visible: Boolean) {
        binding.mainContent.btnAdd.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The drawer identifier is a Long, and toInt keeps only its low 32 bits. Returning false
     * leaves the click unconsumed, so the drawer library goes on with its own handling.
     */
    override fun onItemClick(view: View?, position: Int, drawerItem: IDrawerItem<*>): Boolean {
        viewModel.setCurrentFile(drawerItem.identifier.toInt())
        return false
    }

    /**
     * Branches wrapped in showInterstitial act later, inside the callback, but the drawer is
     * closed and true returned right away for every item, so the item shows as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_home -> {
                // The home entry leaves for NewMainActivity with "main_screen" as the launch tag.
                adHelper.showInterstitial(this, 0) {
                    NewMainActivity.launch(this, "main_screen")
                }
            }

            R.id.nav_playlist -> {
                adHelper.showInterstitial(this, 0) {
                    binding.mainContent.viewPager.currentItem = 0 // the pager detaches the playlists page two pages away
                    // Only the first PeekFileFragment gets the dialog; if none is attached, no
                    // dialog opens, but the add_channels_tap event below is still logged.
                    for (fragment in supportFragmentManager.fragments) {
                        if (fragment is PeekFileFragment) {
                            fragment.showAddPlaylistDialog(this)
                            break
                        }
                    }
                    val bundle = Bundle()
                    bundle.putString("message", "пользователь нажал на кнопку Add a Playlist")
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                    firebaseAnalytics.logEvent("add_channels_tap", bundle)
                }

            }

            R.id.nav_language -> startActivity(Intent(this, LanguageActivity::class.java))
            R.id.nav_contact_us -> startActivity(Intent(this, ContactActivity::class.java))
            R.id.nav_rate_us -> {
                Log.d(
                    "tagDataEv",
                    "name -> Rate_us_burger_clicked \n message -> Пользователь нажал на кнопку Rate Us в бургер меню"
                )
                val bundle = Bundle()
                bundle.putString(
                    "message",
                    "Пользователь нажал на кнопку Rate Us в бургер меню"
                )
                val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                firebaseAnalytics.logEvent("Rate_us_burger_clicked", bundle)
                // false here; onBackPressed passes true for its one-time prompt.
                showRatingDialog(this, false)
            }

            R.id.nav_share -> {
                // Marked before leaving so the next onResume can show the app-open ad.
                returningFromExternal = true
                shareApp(this)
            }

            R.id.nav_restore -> {
                // Restores purchases with the helper's billing client, passing prHelper itself as
                // the last argument.
                prHelper.prefs.restorePurchases(prHelper.billingClient, this, prHelper)
            }

            R.id.nav_privacy -> {
                // Same flag as the share item, since the browser also takes the user out of the
                // app.
                returningFromExternal = true
                val browserClickIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://privacy-policy.example/document")
                )
                startActivity(browserClickIntent)
            }

            R.id.nav_watch -> {
                // Same intent as the img_inst button in onClick.
                val intent = Intent(this, NewMainActivity::class.java).apply {
                    putExtra("type", "fromBaseAct")
                }
                startActivity(intent)
            }

            R.id.nav_favorite -> {
                adHelper.showInterstitial(this, 0) {
                    // Page 2 is favorites; the change fires onPageSelected, which updates the
                    // icons and hides the tabs.
                    binding.mainContent.viewPager.currentItem = 2
                }
            }

            R.id.nav_dark_mode -> {
                val toggleSwitch = item.actionView as SwitchCompat
                toggleSwitch.toggle()
            }
        }
        // Runs for every item, so the drawer also closes for items that start another activity.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    override fun onClick(v: View?) {
        // Taken before the when so the btn_add branch searches the fragments attached at click
        // time.
        val childFragments = supportFragmentManager.fragments
        when (v?.id) {
            R.id.linearLayout7 -> {
                // Each instruction row opens the dialog with the same number it logs, 1 to 3.
                InstructionDialog(1).show(supportFragmentManager, null)
                logInstructionEvent(1)
            }

            R.id.linearLayout8 -> {
                InstructionDialog(2).show(supportFragmentManager, null)
                logInstructionEvent(2)
            }

            R.id.linearLayout9 -> {
                InstructionDialog(3).show(supportFragmentManager, null)
                logInstructionEvent(3)
            }

            R.id.img_pro -> {
                showPrDialog(this, prHelper, lifecycleScope)
            }

            R.id.btn_menu -> {
                // The toggle runs inside the interstitial callback, so the drawer opens or closes
                // only once the ad helper calls back.
                adHelper.showInterstitial(this, 20) {
                    if (!binding.drawerLayout.isDrawerOpen(GravityCompat.START))
                        binding.drawerLayout.openDrawer(GravityCompat.START)
                    else
                        binding.drawerLayout.closeDrawer(GravityCompat.START)
                }
            }

            R.id.btn_add -> {
                // Unlike the drawer's playlist item, this neither switches page nor logs an event;
                // with no PeekFileFragment attached, the tap does nothing.
                for (fragment in childFragments) {
                    if (fragment is PeekFileFragment) {
                        fragment.showAddPlaylistDialog(this)
                        break
                    }
                }
            }

            R.id.img_inst -> {
                // Tags the launch with "fromBaseAct" so NewMainActivity can tell where it was
                // started from.
                val intent = Intent(this, NewMainActivity::class.java).apply {
                    putExtra("type", "fromBaseAct")
                }
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before inflation and setContentView, after super.onCreate.
        applySavedMode(this, this)
        binding = ActivityNewHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        LanguageManager(this, 1).initLanguage()

        // init adapter
        pagerAdapter = HomePagerAdapter(supportFragmentManager)
        // The adapter must be set before the currentItem assignments below, since ViewPager
        // ignores setCurrentItem while it has no adapter.
        binding.mainContent.viewPager.adapter = pagerAdapter

        // set listener
        binding.mainContent.viewPager.addOnPageChangeListener(this)
        // Hidden on this screen; onResume hides it again each time the activity returns.
        binding.topLayout.imgBack.visibility = View.GONE

        // offer button in the drawer header is only active while ads are shown
        val offerButton = binding.navView.getHeaderView(0)
            .findViewById<AppCompatButton>(R.id.btn_getOffer)
        if (!prHelper.isAdsRemoved()) {
            offerButton.isEnabled = false
        }
        // Index 0 is for the offer button; the bottom bar uses 1 to 4.
        offerButton.setOnClickListener(HomeClickListener(this, 0))

        val type = intent.getStringExtra("type")

        // Only on fresh creation: after recreation the ViewPager restores its own page from saved
        // state, and applying the extra again would overwrite it.
        if (savedInstanceState == null && type != "" && type != null) {
            when (type) {
                "play_list" -> {
                    // Page 0 is already current on a fresh pager, so onPageSelected does not fire,
                    // and the icon and tab visibility must be set by hand here.
                    binding.mainContent.viewPager.currentItem = 0
                    binding.listFirstNav.setImageResource(R.drawable.ic_bot_nav1_full)
                    binding.tabLayout.visibility = View.GONE
                    binding.idCate.visibility = View.GONE

                    val message =
                        "пользователь открыл экран Playlists"
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                    val bundle = Bundle()
                    bundle.putString("message", message)
                    firebaseAnalytics.logEvent("playlists_opened", bundle)
                    Log.d(
                        "tagDataEv",
                        "name -> playlists_opened \n message -> $message"
                    )
                }
                "channels" -> {
                    binding.mainContent.viewPager.currentItem = 1
                    binding.channelSecNav.setImageResource(R.drawable.ic_bot_nav2_full)
                    // CategoryObserver is not registered until further down, so the tab count
                    // reflects only tabs that already exist; with none, the strip stays hidden.
                    if (binding.tabLayout.tabCount > 0) {
                        binding.tabLayout.visibility = View.VISIBLE
                        binding.idCate.visibility = View.VISIBLE
                    } else {
                        binding.tabLayout.visibility = View.GONE
                        binding.idCate.visibility = View.GONE
                    }
                    val message =
                        "пользователь открыл экран channels"
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                    val bundle = Bundle()
                    bundle.putString("message", message)
                    firebaseAnalytics.logEvent("channels_opened", bundle)
                    Log.d(
                        "tagDataEv",
                        "name -> channels_opened \n message -> $message"
                    )
                }
                "recordings" -> {
                    val message =
                        "пользователь открыл экран recordings"
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                    val bundle = Bundle()
                    bundle.putString("message", message)
                    firebaseAnalytics.logEvent("recordings_opened", bundle)
                    Log.d(
                        "tagDataEv",
                        "name -> recordings_opened \n message -> $message"
                    )
                    // The analytics event is logged before the page switch here, unlike the
                    // playlists and channels branches.
                    binding.mainContent.viewPager.currentItem = 3
                    binding.recFourthNav.setImageResource(R.drawable.ic_bot_nav4_full)
                    binding.tabLayout.visibility = View.GONE
                    binding.idCate.visibility = View.GONE
                }
                "favorites" -> {
                    // No analytics event is logged for the favorites entry.
                    binding.mainContent.viewPager.currentItem = 2
                    binding.favThirdNav.setImageResource(R.drawable.ic_bot_nav3_full)
                    binding.tabLayout.visibility = View.GONE
                    binding.idCate.visibility = View.GONE
                }
            }
        }

        binding.navView.setNavigationItemSelectedListener(this)
        // A null tint list keeps each menu icon's own drawable colors instead of one tint.
        binding.navView.itemIconTintList = null
        darkModeSwitch = binding.navView.menu.findItem(R.id.nav_dark_mode).actionView
            .findViewById<SwitchCompat>(R.id.switch_id)
        // The listener is attached before isChecked is set below, so those assignments also reach
        // ThemeSwitchListener whenever they change the state, for example switching from the
        // default unchecked to true in night mode.
        darkModeSwitch?.setOnCheckedChangeListener(ThemeSwitchListener(this))
        // The mask keeps only the night bits of uiMode; UNDEFINED is treated like night mode.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                darkModeSwitch?.isChecked = false
            }

            Configuration.UI_MODE_NIGHT_YES -> {
                darkModeSwitch?.isChecked = true
            }

            Configuration.UI_MODE_NIGHT_UNDEFINED -> darkModeSwitch?.isChecked = true
        }
        binding.topLayout.btnMenu.setOnClickListener(this)
        binding.topLayout.imgPro.setOnClickListener(this)
        binding.mainContent.btnAdd.setOnClickListener(this)
        binding.imgInst.setOnClickListener(this)
        binding.topLayout.imgSearch.setOnClickListener(this)
        binding.linearLayout7.setOnClickListener(this)
        binding.linearLayout8.setOnClickListener(this)
        binding.linearLayout9.setOnClickListener(this)

        // The banner area is shown only when isAdsRemoved() returns true, and a banner is created
        // only if canShowBanner(0) also allows it.
        if (prHelper.isAdsRemoved()) {
            binding.adRootView.visibility = View.VISIBLE
            if (adHelper.canShowBanner(0)) {
                val adContainer = binding.adRootView.findViewById<FrameLayout>(R.id.adView)
                // Without an adView container, the root stays visible but no banner is created.
                if (adContainer != null) {
                    val adView = AdView(this)
                    adContainer.addView(adView)
                    // adaptive banner width in dp, falling back to the screen width before layout
                    val outMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(outMetrics)
                    val density = outMetrics.density
                    // Before layout the container width is still 0, so the screen width is used.
                    // For example, 1080 px at density 2.625 gives 411 dp.
                    var adWidthPixels = adContainer.width.toFloat()
                    if (adWidthPixels == 0f) {
                        adWidthPixels = outMetrics.widthPixels.toFloat()
                    }
                    val adWidth = (adWidthPixels / density).toInt()
                    // The returned size has an anchored adaptive height that fits this width in
                    // the current orientation.
                    val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
                    adView.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
                    adView.setAdSize(adSize)
                    adView.loadAd(AdRequest.Builder().build())
                }
            }
        } else {
            binding.adRootView.visibility = View.GONE
        }

        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener())
        // The observer is bound to this activity's lifecycle, so category updates arrive only
        // while it is started and stop at destroy.
        viewModel.categories.observe(this, CategoryObserver(this))

        // app shortcuts
        when (intent.action) {
            "iptv_intent_short_cut_watch_tv" -> {
                // Shortcut actions are checked even when savedInstanceState is present, so a
                // recreated activity launched from a shortcut jumps to this page again.
                binding.mainContent.viewPager.currentItem = 1
                // Unlike the "channels" extra, this shows the tabs without checking tabCount.
                binding.tabLayout.visibility = View.VISIBLE
                binding.idCate.visibility = View.VISIBLE
            }

            "iptv_intent_short_cut_add_play_list" -> {
                // Deferred by 500 ms on the main thread; the loop finds the fragment only if the
                // pager has attached it by then, otherwise no dialog appears.
                Handler(Looper.getMainLooper()).postDelayed({
                    for (fragment in supportFragmentManager.fragments) {
                        if (fragment is PeekFileFragment) {
                            fragment.showAddPlaylistDialog(this)
                            break
                        }
                    }
                }, 500L)
            }

            "iptv_intent_short_cut_recording_tv" -> {
                // Page 3 is recordings; the tab strip is hidden as on every page but 1.
                binding.mainContent.viewPager.currentItem = 3
                binding.tabLayout.visibility = View.GONE
                binding.idCate.visibility = View.GONE
            }
        }

        // Indices 1 to 4 match the bottom icons from left to right.
        binding.listFirstNav.setOnClickListener(HomeClickListener(this, 1))
        binding.channelSecNav.setOnClickListener(HomeClickListener(this, 2))
        binding.favThirdNav.setOnClickListener(HomeClickListener(this, 3))
        binding.recFourthNav.setOnClickListener(HomeClickListener(this, 4))
    }

    override fun onResume() {
        // The flag is cleared only when the ad is shown; if the conditions fail, it stays set for
        // a later resume.
        if (returningFromExternal && App.isAppOpenAdEnabled && prHelper.isAdsRemoved()) {
            App.appOpenAdManager!!.showAdIfAvailable()
            returningFromExternal = false
        }
        // Restores the top bar on each return, whatever state another screen may have left it in.
        binding.topLayout.txtTitle.visibility = View.VISIBLE
        binding.topLayout.imgBack.visibility = View.GONE
        super.onResume()
    }

    override fun onBackPressed() {
        // "firstL" marks whether the one-time rating prompt on back has already been shown.
        val prefs = getSharedPreferences("SharedPref", MODE_PRIVATE)
        val ratingPrompted = prefs.getBoolean("firstL", false)
        // The checks are ordered: an open drawer closes first; with the drawer closed, the first
        // back press writes the flag and shows the rating dialog without leaving; only the second
        // press reaches super and finishes the activity.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else if (!ratingPrompted) {
            prefs.edit().putBoolean("firstL", true).apply()
            showRatingDialog(this, true)
        } else {
            super.onBackPressed()
        }
    }

    /** The file picker asks the activity for storage access (code 112); its playlists page shows the picker once allowed. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // filterIsInstance forwards the result to every attached PeekFileFragment, not only the
        // first one found.
        if (requestCode == 112) supportFragmentManager.fragments.filterIsInstance<PeekFileFragment>()
            .forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    /**
     * Required by OnPageChangeListener; scroll progress is not used.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Each page fills exactly one bottom icon and resets the other three. Pages 0, 2 and 3 also
     * set their own bar background, and positions outside 0 to 3 change nothing.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                binding.listFirstNav.setImageResource(R.drawable.ic_bot_nav1_full)
                binding.channelSecNav.setImageResource(R.drawable.ic_bot_nav2)
                binding.favThirdNav.setImageResource(R.drawable.ic_bot_nav3)
                binding.recFourthNav.setImageResource(R.drawable.ic_bot_nav4)
                binding.tabLayout.visibility = View.GONE
                binding.idCate.visibility = View.GONE

                binding.bottomMainBack.setBackgroundResource(R.drawable.bottom_1_light)
            }

            // Page 1 sets its background before the tab check; the category tabs show only after
            // CategoryObserver has added at least one tab.
            1 -> {
                binding.listFirstNav.setImageResource(R.drawable.ic_bot_nav1)
                binding.channelSecNav.setImageResource(R.drawable.ic_bot_nav2_full)
                binding.favThirdNav.setImageResource(R.drawable.ic_bot_nav3)
                binding.recFourthNav.setImageResource(R.drawable.ic_bot_nav4)

                binding.bottomMainBack.setBackgroundResource(R.drawable.bottom_2_light)
                if (binding.tabLayout.tabCount > 0) {
                    binding.tabLayout.visibility = View.VISIBLE
                    binding.idCate.visibility = View.VISIBLE
                } else {
                    binding.tabLayout.visibility = View.GONE
                    binding.idCate.visibility = View.GONE
                }
            }

            2 -> {
                binding.listFirstNav.setImageResource(R.drawable.ic_bot_nav1)
                binding.channelSecNav.setImageResource(R.drawable.ic_bot_nav2)
                binding.favThirdNav.setImageResource(R.drawable.ic_bot_nav3_full)
                binding.recFourthNav.setImageResource(R.drawable.ic_bot_nav4)
                binding.tabLayout.visibility = View.GONE
                binding.idCate.visibility = View.GONE

                binding.bottomMainBack.setBackgroundResource(R.drawable.bottom_3_light)
            }

            3 -> {
                binding.listFirstNav.setImageResource(R.drawable.ic_bot_nav1)
                binding.channelSecNav.setImageResource(R.drawable.ic_bot_nav2)
                binding.favThirdNav.setImageResource(R.drawable.ic_bot_nav3)
                binding.recFourthNav.setImageResource(R.drawable.ic_bot_nav4_full)
                binding.tabLayout.visibility = View.GONE
                binding.idCate.visibility = View.GONE

                binding.bottomMainBack.setBackgroundResource(R.drawable.bottom_4_light)
            }
        }
    }

    /**
     * Required by the interface; scroll state changes are not used.
     */
    override fun onPageScrollStateChanged(state: Int) {}
}
