/*
 * Plays one stream URL in an ExoPlayer shown in a StyledPlayerView, with two sets of controls:
 * inline for portrait and fullscreen for landscape. The show, toggle, enter and exit methods
 * switch their visibility, and ControlsVisibilityTask posts on two main-thread handlers hide them
 * again later. Click listeners in app.player receive this activity and an integer code, then call
 * back into its public methods and @JvmField flags. The channel drawer is kept in
 * GlobalDrawerState, which toggleFavorite, openChannelDrawer, onBackPressed and onDestroy read.
 * onCreate must run before any other method, because the player, the views and the handlers are
 * only set there.
 */
package com.brivetor.live.m3u8.player.ui.player

import android.app.PictureInPictureParams
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Rational
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.liveData
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.app.MediaRouteButton
import ads.AdService
import app.cast.CastDialogFactory
import app.core.ViewVisibilityHelper
import app.dialog.PurchaseManager
import app.dialog.isShowing
import app.model.Channel
import app.model.Resource
import app.player.BasePlayerActivity
import app.player.CastSessionListener
import app.player.ChannelClickHandler
import app.player.ControlsVisibilityTask
import app.player.DrawerItemClickListener
import app.player.GlobalDrawerState
import app.player.PlayerClickListener
import app.player.PlayerStateListener
import app.player.addFavoritesCoroutine
import app.player.loadFileChannelsCoroutine
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import iptv.live.m3u8.player.tvonline.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import util.OrientationLock
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * The live channel player. Extras: [EXTRA_NAME], [EXTRA_URL], [EXTRA_FAVORITE], [EXTRA_PLAYLIST]
 * (the channel's fileId, whose channels fill the quick-switch drawer).
 * Its listeners in app.player read the fields below directly.
 */
class PlayerActivity : BasePlayerActivity() {

    /**
     * Set in onCreate and released in onDestroy; every method that reads it assumes onCreate has
     * run.
     */
    lateinit var player: ExoPlayer
    lateinit var skipBtn: ImageView
    lateinit var rewindBtn: ImageView
    lateinit var fullTime: TextView
    lateinit var timebar: DefaultTimeBar
    lateinit var playerView: StyledPlayerView

    @Inject
    lateinit var adHelper: AdService

    @Inject
    lateinit var prHelper: PurchaseManager

    @JvmField var channelName: String? = null
    @JvmField var channelUrl: String? = null
    /**
     * Becomes the empty string rather than null once playUrl has run, because a null URL is turned
     * into "" there.
     */
    @JvmField var currentUrl: String = ""
    /**
     * Stays 0 when the extra is missing, and the drawer load in onCreate then runs with 0 as the
     * playlist id.
     */
    @JvmField var playlistId: Int = 0

    @JvmField var isFavorite = false
    @JvmField var isFullscreen = false
    @JvmField var isPaused = false
    @JvmField var isPlaybackStarted = false
    @JvmField var seekedForward = false
    @JvmField var seekedBack = false
    @JvmField var isYoutube = false
    @JvmField var isInPictureInPicture = false
    @JvmField var isResumed = false

    /**
     * There are two handlers so that clearing one with removeCallbacksAndMessages(null) leaves the
     * other's pending post alone. controlsHandler holds the 4000 ms auto-hide, and
     * fullscreenHandler holds the 3000 ms post after an orientation switch.
     */
    @JvmField var fullscreenHandler: Handler? = null
    @JvmField var controlsHandler: Handler? = null
    @JvmField var castContext: CastContext? = null
    /**
     * Set only on the branch of onCreate that sets up the cast buttons; otherwise it stays null.
     */
    @JvmField var castSession: CastSession? = null
    @JvmField var castSessionListener: SessionManagerListener<CastSession>? = null
    @JvmField var pendingSession: Job? = null

    /**
     * getOrPut treats a stored null as absent, so an id that findViewById cannot find is looked up
     * again on every call rather than cached.
     */
    private val viewCache = HashMap<Int, View?>()
    val playerViewModel: PlayerViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.activity_player

    fun getPremiumHelper(): PurchaseManager = prHelper

    /** One cached findViewById for the listeners. */
    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // A null event is reported as not handled and is never passed on.
        if (event == null) {
            return false
        }
        // Every event is first offered to the shared CastContext, which handles volume keys for a
        // cast session on old platform versions. Its result is ignored, so the event always
        // continues to the normal dispatch.
        CastContext.getSharedInstance(this).onDispatchVolumeKeyEventBeforeJellyBean(event)
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake while this screen exists; onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        controlsHandler = Handler(mainLooper)
        fullscreenHandler = Handler(mainLooper)

        channelName = intent.getStringExtra(EXTRA_NAME)
        channelUrl = intent.getStringExtra(EXTRA_URL)
        isFavorite = intent.getBooleanExtra(EXTRA_FAVORITE, false)
        // An intent without this extra gives 0.
        playlistId = intent.getIntExtra(EXTRA_PLAYLIST, 0)

        // Cast buttons for premium users; the lock buttons (codes 0 and 1) open the premium dialog.
        val castButton = findViewById<MediaRouteButton>(R.id.mediaRouteButton)
        val castButtonFull = findViewById<MediaRouteButton>(R.id.mediaRouteButtonFull)
        val lock = findViewById<AppCompatImageView>(R.id.mediaRouteButtonLock)
        val lockFull = findViewById<AppCompatImageView>(R.id.mediaRouteButtonFullLock)
        // Cast buttons are set up when isAdsRemoved() returns false. On the other branch
        // castContext and castSessionListener stay null, which is what lets onResume and onPause
        // skip castSessionListener!!: the safe call stops at the null castContext before that
        // argument is evaluated.
        if (!prHelper.isAdsRemoved()) {
            lock.visibility = View.GONE
            lockFull.visibility = View.GONE
            CastButtonFactory.setUpMediaRouteButton(applicationContext, castButton)
            CastButtonFactory.setUpMediaRouteButton(applicationContext, castButtonFull)
            castButton.dialogFactory = CastDialogFactory()
            castButtonFull.dialogFactory = CastDialogFactory()
            castContext = CastContext.getSharedInstance(this)
            // Picks up a session that is already running, so it is known before the listener is
            // added in onResume.
            castSession = castContext!!.sessionManager.currentCastSession
            @Suppress("UNCHECKED_CAST")
            castSessionListener = CastSessionListener(this) as SessionManagerListener<CastSession>
        } else {
            castButton.visibility = View.GONE
            castButtonFull.visibility = View.GONE
            lock.setOnClickListener(PlayerClickListener(this, 0))
            lockFull.setOnClickListener(PlayerClickListener(this, 1))
        }

        playerView = findViewById(R.id.player_view)
        fullTime = findViewById(R.id.tv_fullTime)
        timebar = findViewById(R.id.timeBar)
        skipBtn = findViewById(R.id.skip_btn)
        rewindBtn = findViewById(R.id.rewind_btn)

        player = ExoPlayer.Builder(this).build()
        // The listener gets mutable holders: a long seeded with the current elapsed time, and a
        // boolean that starts at false.
        val pausedAt = Ref.LongRef().apply { element = SystemClock.elapsedRealtime() }
        player.addListener(PlayerStateListener(this, pausedAt, Ref.BooleanRef()))
        playerView.player = player

        // Buttons are told apart by the code passed with this activity. Counting these lines, the
        // lock buttons and bindControlsTaps, this class uses 0–3 and 6–20, so a new button needs a
        // code outside those.
        findViewById<View>(R.id.imgBack).setOnClickListener(PlayerClickListener(this, 6))
        findViewById<View>(R.id.btnPip).setOnClickListener(PlayerClickListener(this, 7))
        findViewById<View>(R.id.btnPipFull).setOnClickListener(PlayerClickListener(this, 8))
        findViewById<View>(R.id.btnRecording).setOnClickListener(PlayerClickListener(this, 9))
        findViewById<View>(R.id.btnRecordingFull).setOnClickListener(PlayerClickListener(this, 10))
        findViewById<View>(R.id.btnFavorite).setOnClickListener(PlayerClickListener(this, 11))
        findViewById<View>(R.id.btnFavoriteFull).setOnClickListener(PlayerClickListener(this, 12))
        findViewById<View>(R.id.btnQuickChannels).setOnClickListener(PlayerClickListener(this, 13))
        findViewById<View>(R.id.btnQuickChannelsFull).setOnClickListener(PlayerClickListener(this, 14))
        findViewById<View>(R.id.imgFullScreen).setOnClickListener(PlayerClickListener(this, 17))
        findViewById<View>(R.id.btnFullScreenBack).setOnClickListener(PlayerClickListener(this, 18))
        findViewById<View>(R.id.btnPlayPause).setOnClickListener(PlayerClickListener(this, 19))
        findViewById<View>(R.id.btnPlayPauseFull).setOnClickListener(PlayerClickListener(this, 20))
        // isFullscreen is still false at this point, so the picture taps start on codes 2 and 3;
        // enterFullscreen and exitFullscreen rebind them.
        bindControlsTaps()
        // A recording started on another player screen runs on: its buttons show it, as the start left them.
        if (isRecording) {
            findViewById<AppCompatImageView>(R.id.btnRecording).setImageResource(R.drawable.ic_checked_rec)
            findViewById<CardView>(R.id.btnRecordingFull).setCardBackgroundColor(resources.getColor(R.color.prem_bg_color))
        }

        // The quick-switch drawer lists the channels of this channel's playlist.
        @Suppress("UNCHECKED_CAST")
        val onChannel = ChannelClickHandler(this) as (Channel) -> Unit
        // Gravity.END attaches the drawer to the trailing edge of the screen.
        val drawer = DrawerBuilder().withActivity(this)
            .withDrawerGravity(Gravity.END)
            .withOnDrawerItemClickListener(DrawerItemClickListener(onChannel))
            .build()
        // Overwrites any drawer an earlier player screen stored. onDestroy clears the field only
        // while it still belongs to this activity, so destroying an older screen leaves a newer
        // screen's drawer in place.
        GlobalDrawerState.drawer = drawer
        // The builder's block runs in a coroutine tied to this observer's lifecycle. Only a
        // Success result replaces the drawer items; any other result leaves the drawer as it was.
        liveData {
            playerViewModel.loadFileChannelsCoroutine(playlistId, channelUrl ?: "", this@PlayerActivity, this)
        }.observe(this) { result ->
            if (result is Resource.Success<*>) {
                @Suppress("UNCHECKED_CAST")
                drawer.setItems((result.data as List<IDrawerItem<*>>).toMutableList())
            }
        }

        findViewById<TextView>(R.id.txtChannelTitle).text = channelName
        // The order matters: playUrl needs the player built above, and showControls starts the
        // first 4000 ms auto-hide.
        updateFavoriteIcon()
        playUrl(channelUrl)
        showControls()
    }

    /** Plays this URL from its start; it becomes the URL a retry replays. */
    fun playUrl(url: String?) {
        // Every call sets a new media item and prepares it, so even the same URL starts over from
        // the beginning.
        currentUrl = url ?: ""
        isPlaybackStarted = false
        player.setMediaItem(MediaItem.fromUri(currentUrl))
        player.prepare()
        // Honours a user pause: a channel switched to while paused is prepared but does not start.
        player.playWhenReady = !isPaused
    }

    fun updateFavoriteIcon() {
        // The inline and fullscreen buttons always show the same icon.
        val icon = if (isFavorite) R.drawable.channel_favorite_on else R.drawable.ic_player_menu_favorites
        findViewById<AppCompatImageView>(R.id.btnFavorite).setImageResource(icon)
        findViewById<AppCompatImageView>(R.id.btnFavoriteFull).setImageResource(icon)
    }

    /** Flips the favourite flag of the playing channel, stores it and updates the icons. */
    fun toggleFavorite() {
        // If channelUrl is null, the flag still flips but the method returns at once, storing
        // nothing and leaving the icons unchanged.
        isFavorite = !isFavorite
        val url = channelUrl ?: return
        // Copied into vals so the coroutine stores the value as of this tap, even if isFavorite
        // flips again before the coroutine runs.
        val favorite = isFavorite
        // Runs in lifecycleScope, so the write is cancelled if the activity is destroyed before it
        // finishes.
        lifecycleScope.launch { playerViewModel.addFavoritesCoroutine(url, favorite) }
        // The drawer's channels were read once: keep this one's flag for a later switch back to it.
        GlobalDrawerState.drawer?.drawerItems?.map { it.tag }?.filterIsInstance<Channel>()?.filter { it.streamURL == url }?.forEach { it.favorite = favorite }
        updateFavoriteIcon()
    }

    /** Opens the channel drawer (the quick channel switch). */
    fun openChannelDrawer() {
        // Does nothing while no drawer is stored.
        GlobalDrawerState.drawer?.openDrawer()
    }

    fun startPictureInPicture() {
        // Always asks for a 16:9 window, whatever the stream's own shape.
        enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build())
    }

    // Taps on the picture toggle the controls: codes 2/3 inline, 15/16 in fullscreen.
    private fun bindControlsTaps() {
        // Reads isFullscreen at call time, so enterFullscreen and exitFullscreen set the flag
        // before calling this.
        val full = isFullscreen
        findViewById<View>(R.id.playerContainer).setOnClickListener(PlayerClickListener(this, if (full) 15 else 2))
        playerView.setOnClickListener(PlayerClickListener(this, if (full) 16 else 3))
    }

    fun showControls() {
        ViewVisibilityHelper.show(findViewById<CardView>(R.id.containerPlayerControl))
        ViewVisibilityHelper.show(findViewById<ConstraintLayout>(R.id.playerToolbar))
        // Dropping every pending post first restarts the 4000 ms countdown on each show, so
        // repeated taps do not stack several hides.
        controlsHandler?.removeCallbacksAndMessages(null)
        controlsHandler?.postDelayed(ControlsVisibilityTask(this, 2), 4000)
    }

    fun showFullscreenControls() {
        ViewVisibilityHelper.show(findViewById<CardView>(R.id.containerPlayerControlFull))
        ViewVisibilityHelper.show(findViewById<CardView>(R.id.playerFullscreenToolbar))
        // The fullscreen recording button appears and is hidden together with the fullscreen
        // controls.
        ViewVisibilityHelper.show(findViewById<CardView>(R.id.btnRecordingFull))
        controlsHandler?.removeCallbacksAndMessages(null)
        controlsHandler?.postDelayed(ControlsVisibilityTask(this, 3), 4000)
    }

    fun toggleControls() {
        // Ignored in fullscreen, where toggleFullscreenControls handles taps instead.
        if (isFullscreen) return
        // The control container's visibility alone decides whether both views hide or both show.
        if (findViewById<CardView>(R.id.containerPlayerControl).visibility == View.VISIBLE) {
            ViewVisibilityHelper.hide(findViewById<CardView>(R.id.containerPlayerControl))
            ViewVisibilityHelper.hide(findViewById<ConstraintLayout>(R.id.playerToolbar))
        } else {
            showControls()
        }
    }

    fun toggleFullscreenControls() {
        if (!isFullscreen) return
        if (findViewById<CardView>(R.id.containerPlayerControlFull).visibility == View.VISIBLE) {
            // Runs the same task that the 4000 ms post would run, but at once. The post already
            // queued on controlsHandler is not removed.
            ControlsVisibilityTask(this, 3).run()
        } else {
            showFullscreenControls()
        }
    }

    fun enterFullscreen() {
        ViewVisibilityHelper.hide(findViewById<ConstraintLayout>(R.id.playerToolbar))
        ViewVisibilityHelper.hide(findViewById<CardView>(R.id.containerPlayerControl))
        // The orientation request and the 3000 ms post happen only on a real switch. A repeat call
        // while already fullscreen only reapplies the layout and the controls.
        if (!isFullscreen) {
            // If the rotation comes back through onConfigurationChanged, it runs after this method
            // has set isFullscreen, so it does not call enterFullscreen again.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            fullscreenHandler?.removeCallbacksAndMessages(null)
            fullscreenHandler?.postDelayed(ControlsVisibilityTask(this, 0), 3000)
        }
        playerView.layoutParams = (playerView.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = ConstraintLayout.LayoutParams.MATCH_PARENT
        }
        // Must be set before bindControlsTaps, which picks codes 15 and 16 from this flag.
        isFullscreen = true
        bindControlsTaps()
        showFullscreenControls()
    }

    fun exitFullscreen() {
        ViewVisibilityHelper.hide(findViewById<CardView>(R.id.containerPlayerControlFull))
        ViewVisibilityHelper.hide(findViewById<CardView>(R.id.playerFullscreenToolbar))
        ViewVisibilityHelper.hide(findViewById<CardView>(R.id.btnRecordingFull))
        if (isFullscreen) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            fullscreenHandler?.removeCallbacksAndMessages(null)
            fullscreenHandler?.postDelayed(ControlsVisibilityTask(this, 1), 3000)
            playerView.layoutParams = (playerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Converts 240 dp to pixels; for example, a density of 2.75 gives 660 px. This
                // only runs when leaving an actual fullscreen.
                height = (240 * resources.displayMetrics.density).toInt()
            }
        }
        isFullscreen = false
        bindControlsTaps()
        showControls()
    }

    override fun onResume() {
        super.onResume()
        // Added here and removed in onPause, so cast session callbacks arrive only while the
        // screen is resumed.
        castContext?.sessionManager?.addSessionManagerListener(castSessionListener!!, CastSession::class.java)
        isResumed = true
    }

    override fun onPause() {
        castContext?.sessionManager?.removeSessionManagerListener(castSessionListener!!, CastSession::class.java)
        // Leaving the screen normally pauses playback. In picture-in-picture, which also pauses
        // the activity, the stream keeps playing.
        if (!isInPictureInPicture) player.playWhenReady = false
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Set back to false on stop, not on pause. onPictureInPictureModeChanged reads it to tell
        // whether the full screen has gone away.
        isResumed = false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The premium dialog takes the focus while it holds the screen in portrait.
        OrientationLock.locked = isShowing && !hasFocus
    }

    override fun onDestroy() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Pending posts are dropped before the player is released, so none of them runs after this
        // point.
        controlsHandler?.removeCallbacksAndMessages(null)
        fullscreenHandler?.removeCallbacksAndMessages(null)
        pendingSession?.cancel()
        // Uses the identity check on the drawer's context, so only the drawer this activity built
        // is cleared.
        if (GlobalDrawerState.drawer?.drawerLayout?.context === this) GlobalDrawerState.drawer = null
        player.release()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first clears the dialog flag and hands orientation back to the sensor, then still
        // does exactly one of the three actions below, in this order of priority.
        if (isShowing) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            isShowing = false
        }
        val drawer = GlobalDrawerState.drawer
        when {
            drawer != null && drawer.isDrawerOpen -> drawer.closeDrawer()
            isFullscreen -> exitFullscreen()
            else -> super.onBackPressed()
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        // onPause and onConfigurationChanged read this flag.
        isInPictureInPicture = isInPictureInPictureMode
        if (isInPictureInPictureMode) {
            ViewVisibilityHelper.hide(findViewById<CardView>(R.id.containerPlayerControl))
            ViewVisibilityHelper.hide(findViewById<CardView>(R.id.containerPlayerControlFull))
            ViewVisibilityHelper.hide(findViewById<ConstraintLayout>(R.id.playerToolbar))
            ViewVisibilityHelper.hide(findViewById<CardView>(R.id.playerFullscreenToolbar))
            // Forces playback on entry, so a paused stream starts again in the small window.
            if (!player.isPlaying) player.playWhenReady = true
        } else {
            // Restores the set of controls that matches the current mode, which also restarts its
            // auto-hide.
            if (isFullscreen) showFullscreenControls() else showControls()
            // Closing the picture-in-picture window after the screen stopped ends playback.
            if (!isResumed) player.stop()
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // While in picture-in-picture, orientation changes never switch fullscreen.
        if (isInPictureInPicture) return
        when (newConfig.orientation) {
            // Rotating to landscape enters fullscreen and rotating to portrait leaves it. Any
            // other orientation value changes nothing.
            Configuration.ORIENTATION_LANDSCAPE -> if (!isFullscreen) enterFullscreen()
            Configuration.ORIENTATION_PORTRAIT -> if (isFullscreen) exitFullscreen()
        }
    }

    companion object {
        /**
         * Intent extra keys; PeekFileListFragment fills all four from the tapped Channel.
         */
        const val EXTRA_NAME = "channel_name"
        const val EXTRA_URL = "channel_url"
        const val EXTRA_FAVORITE = "channel_favorite"
        const val EXTRA_PLAYLIST = "playlist_id"

        /** True while a recording runs (shared by every player screen). */
        @JvmField
        var isRecording = false

        /**
         * Called with true when playback runs and false when it stops: the loading spinner shows
         * only while the player loads a stream it is to play, not while it is paused.
         */
        @JvmStatic
        fun setLoadingVisible(activity: PlayerActivity, playing: Boolean) {
            // Does nothing if the layout has no loading bar.
            val bar = activity.findCachedViewById(R.id.loadingBar) ?: return
            // For example, playing=false with playWhenReady=true, as while buffering, shows the
            // bar. playing=false with playWhenReady=false, as after a user pause, hides it.
            bar.visibility = if (playing || !activity.player.playWhenReady) View.GONE else View.VISIBLE
        }
    }
}
