/*
 * Runs the app's entry screen, which switches between a welcome/instruction state and a main menu
 * state and hosts a navigation drawer. onCreate inflates the binding, attaches this activity as
 * the listener for its buttons and drawer items, and chooses the starting state from the "type"
 * intent extra. onClick and onNavigationItemSelected then route taps, many of them through
 * adHelper.showInterstitial, whose callback does the actual navigation. The "isFirstLaunch" flag
 * in the injected preferences is shared state: setupMainScreen(true) clears it, while
 * showWelcomeState and logInstructionEvent branch on it. onStart restores TrialTimer from the
 * "prefs" file and onStop saves it back under the same keys.
 */
package com.brivetor.live.m3u8.player.ui.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.content.res.Configuration

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.edit
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.brivetor.live.m3u8.player.App
import com.brivetor.live.m3u8.player.ui.peekfile.PeekFileViewModel

import iptv.live.m3u8.player.tvonline.R

import app.dialog.InAppUpdateManager
import app.dialog.showPrDialog
import app.dialog.PurchaseManager

import app.feedback.MainActivityBase
import app.feedback.PeekFileCallback
import app.feedback.ThemeSwitchListener

import app.update.LanguageManager

import utils.ShareUtils
import app.core.UiUtils

import listeners.ViewClickListener

import app.download.UrlInputFragment

import ads.AdService

import iptv.live.m3u8.player.tvonline.databinding.MainBinding

import timer.TrialTimer

import io.paperdb.Paper

import kotlinx.coroutines.launch
import javax.inject.Inject

import options.OptionDialogFragment

class NewMainActivity : MainActivityBase(), NavigationView.OnNavigationItemSelectedListener, android.view.View.OnClickListener {
    /**
     * Assigned in onCreate before any listener is attached, so every handler below can assume it
     * is set.
     */
    lateinit var binding: MainBinding
    @JvmField
    var darkModeSwitch: SwitchCompat? = null

    @Inject
    lateinit var preferences: SharedPreferences
    @Inject
    lateinit var prHelper: PurchaseManager
    @Inject
    lateinit var adHelper: AdService

    /**
     * Set just before handing off to the browser or the share sheet, and checked in onResume when
     * the user comes back.
     */
    private var pendingAppOpenAd = false

    @Inject
    lateinit var updateUtil: InAppUpdateManager
    /**
     * Starts true and is cleared before the first check, so checkForUpdate runs at most once per
     * activity instance.
     */
    private var updateCheckPending = true

    /**
     * Holds the "type" extra read in onCreate; stays "" until then, and the btnOk handler compares
     * it against "fromBaseAct".
     */
    private var type = ""

    // PeekFileCallback reads this Lazy from Java.
    @JvmField
    val peekFileViewModel = viewModels<PeekFileViewModel>()

    /**
     * The flag is inverted relative to the screen it produces: true shows the main menu and stores
     * isFirstLaunch=false, while false falls through to the welcome/instruction state without
     * touching the stored flag.
     */
    private fun setupMainScreen(isFirstLaunch: Boolean) {
        if (isFirstLaunch) {
            preferences.edit {
                putBoolean("isFirstLaunch", false)
                apply()
            }
            // The main state hides the title and instruction box, shows the menu button, the info
            // icon and mainBox, and pins the content to the top.
            binding.topLayout.txtTitle.visibility = View.GONE
            binding.instructionBox?.visibility = View.GONE
            binding.topLayout.frameLayout.visibility = View.VISIBLE
            binding.topLayout.btnMenu.visibility = View.VISIBLE
            binding.topLayout.imgInfo.visibility = View.VISIBLE
            binding.mainBox.visibility = View.VISIBLE
            binding.mainParent.gravity = Gravity.TOP
        } else {
            showWelcomeState()
        }

        if (prHelper.isAdsRemoved()) {
            adHelper.showNativeAd(lifecycleScope, binding.adHolder, this@NewMainActivity)
        } else {
            binding.adView.visibility = View.GONE
        }
    }

    /**
     * Shows the instruction layout with mainBox hidden; both branches below leave btnOk and its
     * label visible and the back button hidden, so the only difference is the one-time URL dialog.
     */
    private fun showWelcomeState() {
        binding.mainBox.visibility = View.GONE
        binding.topLayout.frameLayout.visibility = View.VISIBLE
        binding.topLayout.btnMenu.visibility = View.VISIBLE
        binding.topLayout.imgInfo.visibility = View.GONE

        binding.topLayout.txtTitle.visibility = View.VISIBLE
        binding.txtInstruction.visibility = View.VISIBLE
        binding.instructionBox?.visibility = View.VISIBLE

        // Runs only while the stored first-launch flag is still unset (it defaults to true), that
        // is, before any path has called setupMainScreen(true).
        if (isFirstLaunch()) {
            // Paper defaults to true when the key is missing, so the URL input dialog opens on the
            // first welcome screen only; the write below prevents it from appearing again.
            if (Paper.book().read<Boolean>("paper_first_test_link", true) == true) {
                val urlDialog = UrlInputFragment(PeekFileCallback(this))
                // An empty "arg_url" opens the dialog with no prefilled link.
                urlDialog.arguments = Bundle().apply {
                    putString("arg_url", "")
                }
                urlDialog.show(supportFragmentManager, null)
                Paper.book().write("paper_first_test_link", false)
            }
            binding.btnOk.visibility = View.VISIBLE
            binding.topLayout.buttonBack.visibility = View.GONE
            binding.btnOkTxt?.visibility = View.VISIBLE
            binding.btnOkTxt?.text = getString(R.string.button_ok)
        } else {
            binding.btnOkTxt?.text = getString(R.string.button_ok)
            binding.btnOkTxt?.visibility = View.VISIBLE
            binding.btnOk.visibility = View.VISIBLE
            binding.topLayout.buttonBack.visibility = View.GONE
        }
    }


    /**
     * Item handlers either act at once or defer the work to the interstitial callback; in either
     * case, the drawer is closed at the end.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home does nothing beyond closing the drawer once the interstitial callback fires.
            R.id.nav_home -> adHelper.showInterstitial(this, 0) {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                }
            }

            R.id.nav_watch -> {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                }
                // Passing false leads to showWelcomeState, so this item reopens the instruction
                // screen.
                setupMainScreen(isFirstLaunch = false)
            }

            R.id.nav_playlist -> adHelper.showInterstitial(this, 0) { startHomeWithType("play_list") }
            R.id.nav_favorite -> adHelper.showInterstitial(this, 0) { startHomeWithType("favorites") }
            R.id.nav_language -> {
                val intent = Intent(this, LanguageActivity::class.java)
                startActivity(intent)
            }

            R.id.nav_privacy -> {
                // Marks that the user is leaving for an external browser, so onResume acts on it
                // after they return.
                pendingAppOpenAd = true
                val url =
                    "https://policy.example/privacy"
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.setData(Uri.parse(url))
                startActivity(browserIntent)
            }

            R.id.nav_contact_us -> {
                val contactUsIntent = Intent(this, ContactActivity::class.java)
                startActivity(contactUsIntent)
            }

            R.id.nav_rate_us -> {
                Log.d(
                    "tagDataEv",
                    "name -> Rate_us_burger_clicked \n message -> Пользователь нажал на кнопку Rate Us в бургер меню"
                )
                // The same event name and message are also written to Logcat under "tagDataEv"
                // just above.
                FirebaseAnalytics.getInstance(this).logEvent("Rate_us_burger_clicked",
                    Bundle().apply {
                        putString("message", "Пользователь нажал на кнопку Rate Us в бургер меню")
                    })
                UiUtils.showRatingDialog(this, false)
            }

            R.id.nav_dark_mode -> {
                (item.actionView as SwitchCompat).toggle()
            }

            R.id.nav_restore -> {
                prHelper.prefs.restorePurchases(prHelper.billingClient, this, prHelper)
            }

            R.id.nav_share -> {
                pendingAppOpenAd = true
                ShareUtils.shareApp(this)
            }
        }

        // Runs for every item, including those that already closed the drawer or that do their
        // work later in an interstitial callback; returning true tells NavigationView to show the
        // item as selected.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * The type values passed in from this activity are "play_list", "favorites", "channels" and
     * "recordings"; NewHomeActivity receives them as its "type" extra.
     */
    fun startHomeWithType(type: String) {
        val intent = Intent(this, NewHomeActivity::class.java)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    companion object {
        /**
         * The extra set here is the one onCreate reads into type, so "instruction", "fromBaseAct"
         * or "main_screen" select the starting state.
         */
        fun launch(context: Context, type: String) {
            val intent = Intent(context, NewMainActivity::class.java)
                .apply {
                    putExtra("type", type)
                }
            context.startActivity(intent)
        }
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_menu -> {
                // The drawer opens or closes only after the interstitial callback runs, so it
                // toggles relative to its state at that moment.
                adHelper.showInterstitial(this, 20) {
                    if (!binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        binding.drawerLayout.openDrawer(GravityCompat.START)
                    } else {
                        binding.drawerLayout.closeDrawer(GravityCompat.START)
                    }
                }
            }

            R.id.buttonBack -> {
                // Switches to the main menu and also clears the stored first-launch flag.
                setupMainScreen(isFirstLaunch = true)
            }

            R.id.btnOk -> {
                val message =
                    "пользователь нажал кнопку \"SKIP\""
                FirebaseAnalytics.getInstance(this).logEvent("how_watch_skip",
                    Bundle().apply {
                        putString("message", message)
                    })
                // When the activity came from "fromBaseAct", two activities are started in order:
                // the playlist screen lands on top of a plain home screen, so Back from the
                // playlist returns to home. The return skips the setupMainScreen call below.
                if (type == "fromBaseAct") {
                    val homeIntent = Intent(this, NewHomeActivity::class.java)
                    startActivity(homeIntent)

                    val playlistsIntent = Intent(this, NewHomeActivity::class.java)
                    playlistsIntent.putExtra("type", "play_list")
                    startActivity(playlistsIntent)

                    return
                }

                // If not "fromBaseAct", proceed with setupMainScreen
                setupMainScreen(isFirstLaunch = true)
            }

            R.id.img_info -> {
                Log.d(
                    "tagDataEv",
                    "name -> instruction_button_clicked \n message -> пользователь нажал кнопку книжки на prescreen"
                )
                FirebaseAnalytics.getInstance(this).logEvent("instruction_button_clicked",
                    Bundle().apply {
                        putString(
                            "message", "пользователь нажал кнопку книжки на prescreen"
                        )
                    })
                showWelcomeState()
            }

            R.id.img_pro -> showPrDialog(this, prHelper, lifecycleScope)

            R.id.btn_playlist -> adHelper.showInterstitial(this, 0) { startHomeWithType("play_list") }
            R.id.btn_channels -> adHelper.showInterstitial(this, 0) {
                startHomeWithType("channels")
            }

            R.id.btn_favorites -> adHelper.showInterstitial(this, 0) { startHomeWithType("favorites") }
            R.id.btnRecording -> adHelper.showInterstitial(this, 0) { startHomeWithType("recordings") }

            R.id.linearLayout7 -> {
                // The number given to OptionDialogFragment matches the option passed to
                // logInstructionEvent, so each instruction row logs its own event.
                val dialog = OptionDialogFragment(1)
                dialog.show(supportFragmentManager, null)
                logInstructionEvent(1)
            }

            R.id.linearLayout8 -> {
                val dialog = OptionDialogFragment(2)
                dialog.show(supportFragmentManager, null)
                logInstructionEvent(2)
            }

            R.id.linearLayout9 -> {
                val dialog = OptionDialogFragment(3)
                dialog.show(supportFragmentManager, null)
                logInstructionEvent(3)
            }
        }
    }

    /**
     * The lifecycleScope block uses Dispatchers.Main.immediate and has no suspension points, so it
     * runs to completion right away, before the update check at the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applySavedMode(this, this)

        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        LanguageManager(this, 1).initLanguage()

        // Find the buttonOkInstruction within headerLayout
        val btnOkInstruction = binding.navView
            .getHeaderView(0)
            .findViewById<AppCompatButton>(R.id.btn_getOffer)
        if (!prHelper.isAdsRemoved()) btnOkInstruction.isEnabled = false
        btnOkInstruction.setOnClickListener(ViewClickListener(this))



        lifecycleScope.launch {
            binding.navView?.setNavigationItemSelectedListener(this@NewMainActivity)
            binding.navView?.itemIconTintList = null

            // The switch is looked up inside the dark-mode item's action view; if the item or the
            // view is missing, the null-safe calls below do nothing.
            darkModeSwitch = binding.navView.menu.findItem(R.id.nav_dark_mode)?.actionView?.findViewById(R.id.switch_id)
            darkModeSwitch?.setOnCheckedChangeListener(ThemeSwitchListener(this@NewMainActivity))
            // Masking keeps only the night bits of uiMode; an undefined value is treated the same
            // as dark.
            val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            when (nightModeFlags) {
                // The checked state is set after ThemeSwitchListener is attached, so any change
                // made here also reaches that listener.
                Configuration.UI_MODE_NIGHT_YES -> {
                    // Device is in dark mode, start with the switch on
                    darkModeSwitch?.isChecked = true
                }

                Configuration.UI_MODE_NIGHT_NO -> {
                    // Device is in light mode, start with the switch off
                    darkModeSwitch?.isChecked = false
                }

                Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    // Night mode undefined, start with the switch on
                    darkModeSwitch?.isChecked = true
                }
            }


            binding.topLayout.btnMenu.setOnClickListener(this@NewMainActivity)
            binding.topLayout.buttonBack.setOnClickListener(this@NewMainActivity)
            binding.topLayout.imgInfo.setOnClickListener(this@NewMainActivity)
            binding.topLayout.imgPro.setOnClickListener(this@NewMainActivity)
            binding.linearLayout7.setOnClickListener(this@NewMainActivity)
            binding.linearLayout8.setOnClickListener(this@NewMainActivity)
            binding.linearLayout9.setOnClickListener(this@NewMainActivity)

            binding.btnPlaylist.setOnClickListener(this@NewMainActivity)
            binding.btnChannels?.setOnClickListener(this@NewMainActivity)
            binding.btnFavorites?.setOnClickListener(this@NewMainActivity)

            binding.btnRecording?.setOnClickListener(this@NewMainActivity)

            binding.btnOk?.setOnClickListener(this@NewMainActivity)

            // A missing extra turns into the literal string "null", which matches no branch below,
            // so no setupMainScreen call is made.
            type ="${intent.getStringExtra("type")}"
            Log.d("TAG", "onCreate: $type")
            when (type) {
                "instruction" -> if (!isFirstLaunch()) {
                    setupMainScreen(isFirstLaunch = true)
                } else {
                    setupMainScreen(isFirstLaunch = false)
                }

                "fromBaseAct" -> setupMainScreen(isFirstLaunch = false)
                "main_screen" -> setupMainScreen(isFirstLaunch = true)
            }
        }

        // Because the flag is a field, a recreated activity (for example after a configuration
        // change) starts with true again and checks once more.
        if (updateCheckPending) {
            updateCheckPending = false
            updateUtil.checkForUpdate(this)
        }
    }

    /**
     * Releases the native ad held by adHolder once the activity is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Destroy the NativeAd
        binding.adHolder.destroy()
    }

    override fun onResume() {
        super.onResume()

        if (pendingAppOpenAd && App.isAppOpenAdEnabled) {
            if (prHelper.isAdsRemoved()) {
                App.appOpenAdManager!!.showAdIfAvailable()
                pendingAppOpenAd = false
            }
        }
    }

    /**
     * The state read here is what onStop wrote to the "prefs" file; on the very first run, the
     * defaults are used instead.
     */
    override fun onStart() {
        super.onStart()

        // Retrieve timer state from SharedPreferences
        val sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // With no saved value, the timer starts at the full 24 hours, 24 × 60 × 60 × 1000 =
        // 86,400,000 ms.
        TrialTimer.millisLeft = sharedPreferences.getLong("millisLeft", 24 * 60 * 60 * 1000L)
        TrialTimer.isRunning = sharedPreferences.getBoolean("timerRunning", false)

        TrialTimer.updateTimer()
        TrialTimer.resetTimer()
        TrialTimer.updateTimerState()

        if (TrialTimer.isRunning) {
            TrialTimer.endTime = sharedPreferences.getLong("endTime", 0)
            // The remaining time is taken from the saved end time rather than the saved
            // millisLeft, so time spent with the app closed is counted; for example, endTime
            // 90,000 ms ahead of now gives millisLeft = 90,000.
            TrialTimer.millisLeft = TrialTimer.endTime - System.currentTimeMillis()
            if (TrialTimer.millisLeft < 0) {
                // Timer end time is already reached while the app was closed
                TrialTimer.millisLeft = 24 * 60 * 60 * 1000L
                TrialTimer.isRunning = true
                // The existing countdown is cancelled before a new one starts, so two countdowns
                // do not tick at the same time.
                TrialTimer.timer?.cancel() // Cancel the previous timer instance
                TrialTimer.startCountDown()
            } else {
                TrialTimer.startCountDown()
            }
        } else {
            TrialTimer.startCountDown()
        }
        updateUtil.onStart(this)
    }

    /**
     * Stops the update listener that onStart registered, then saves the three TrialTimer values
     * that onStart reads back.
     */
    override fun onStop() {
        super.onStop()
        // Unregister the update listener
        updateUtil.onStop()

        // Save timer state to SharedPreferences
        val sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putLong("millisLeft", TrialTimer.millisLeft)
        editor.putBoolean("timerRunning", TrialTimer.isRunning)
        editor.putLong("endTime", TrialTimer.endTime)
        editor.apply()
    }

    /**
     * A missing key counts as a first launch; only setupMainScreen(true) writes false.
     */
    private fun isFirstLaunch(): Boolean {
        return preferences.getBoolean("isFirstLaunch", true)
    }

    private fun logInstructionEvent(option: Int) {
        // The first-launch cases are listed first because `when` takes the first match: option 2
        // with the flag still true gives "have_m3u_device_first_instruction", and with it false
        // gives "have_m3u_device_instruction". Any option outside 1 to 4 returns without logging
        // anything.
        val (eventName, message) = when {
            option == 1 && isFirstLaunch() -> "have_m3u_link_first_instruction" to "пользователь нажал на инструкцию \"I have m3u link with channels\" на первом экране, который появляется при первом входе"
            option == 2 && isFirstLaunch() -> "have_m3u_device_first_instruction" to "пользователь нажал на инструкцию \"I have m3u file on device\" на первом экране, который появляется при первом входе"
            option == 3 && isFirstLaunch() -> "can_find_link_first_instruction" to "пользователь нажал на инструкцию \"I don't have m3u link i can find it\" на первом экране, который появляется при первом входе"
            option == 4 && isFirstLaunch() -> "get_our_link_first_instruction" to "пользователь нажал на инструкцию \"i don't have m3u link, I want to get it\" на первом экране, который появляется при первом входе"
            option == 1 -> "have_m3u_link_instruction" to "пользователь нажал на инструкцию \"I have m3u link with channels\""
            option == 2 -> "have_m3u_device_instruction" to "пользователь нажал на инструкцию \"I have m3u file on device\""
            option == 3 -> "can_find_link_instruction" to "пользователь нажал на инструкцию \"I don't have m3u link i can find it\""
            option == 4 -> "get_our_link_instruction" to "пользователь нажал на инструкцию \"i don't have m3u link, I want to get it\""
            else -> return
        }

        // Log the event by name and message
        Log.d("tagDataEv", "name -> $eventName \n message -> $message")

        // Firebase Analytics logging
        FirebaseAnalytics.getInstance(this).logEvent(eventName, Bundle().apply {
            putString("message", message)
        })
    }



    /**
     * Priority order: an open drawer is closed first; otherwise, the first Back press ever shows
     * the rating dialog and sets the flag; only after that does Back perform the default action.
     */
    override fun onBackPressed() {
        // This reads a separate "SharedPref" file, not the injected preferences, and the local
        // name shadows that field within this method.
        val preferences = getSharedPreferences("SharedPref", Context.MODE_PRIVATE)
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else if (!preferences.getBoolean("firstL", false)) {
            preferences.edit().putBoolean("firstL", true).apply()
            UiUtils.showRatingDialog(this, true)
        } else {
            super.onBackPressed()
        }
    }

}
