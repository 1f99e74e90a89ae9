/*
 * Plays a recorded video from the "video_path" intent extra with ExoPlayer, while also serving
 * that same path through a VideoServer and running the view model's loadData on a background
 * thread. onCreate builds the player and attaches RecordingControls as its listener. It wires the
 * other controls to PlayerControlClickListener or PlayerControlsRunnable instances, each given
 * this activity and a numeric code. Layout follows orientation: onConfigurationChanged calls
 * enterFullscreen in landscape and showPortraitLayout in portrait unless picture-in-picture is
 * active, and both post delayed runnables on two main-looper handlers. onPause halts playback, and
 * onDestroy stops the server, drops queued runnables and releases the player.
 */
package com.brivetor.live.m3u8.player.ui.recordings

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.mediarouter.app.MediaRouteButton

import app.cast.CastDialogFactory
import app.core.ViewVisibilityHelper
import app.dialog.isShowing
import app.dialog.PurchaseManager
import app.dialog.VideoServer
import app.recording.controls.CastSessionListener
import app.recording.controls.HiltPlayerActivity
import app.recording.controls.PlayerControlClickListener
import app.recording.controls.PlayerControlsRunnable
import app.recording.controls.RecordingControls

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource


import iptv.live.m3u8.player.tvonline.R

import java.io.IOException
import java.util.Collections
import java.util.logging.Level

import javax.inject.Inject

import kotlin.jvm.internal.Ref

class RecordingPlayerActivity :
    HiltPlayerActivity() {
    // Set once playback started (the ±15 s seeks wait for it), and after a seek forward or back
    // (the chronometers re-sync from the player's position on the next play).
    @JvmField var playbackStarted = false
    @JvmField var seekPending = false
    @JvmField var pausePending = false

    /**
     * The bound reference viewModel::loadData in onCreate resolves this lazy delegate on the main
     * thread, so only loadData itself runs on the worker thread.
     */
    val viewModel: RecordingPlayerViewModel by viewModels()

    lateinit var fullTimeView: TextView

    /**
     * Set only in onCreate when isAdsRemoved() is false and stays null otherwise, which makes
     * onResume and onPause skip cast listener registration.
     */
    var castContext: CastContext? = null

    @Inject
    lateinit var prHelper: PurchaseManager

    /**
     * True while picture-in-picture is active; onConfigurationChanged reads it to leave the layout
     * alone while the window is small.
     */
    var isInPictureInPicture = false


    lateinit var player: ExoPlayer

    lateinit var rewindButton: ImageView
    lateinit var skipButton: ImageView

    /**
     * True after enterFullscreen and false after showPortraitLayout; it decides whether back
     * leaves fullscreen or finishes, and which control set the two toggles act on.
     */
    @JvmField var isFullscreen = false

    /**
     * controlsHandler carries the 4 s runnables and fullscreenHandler the 3 s ones posted on
     * layout changes. Both are created in onCreate on the main looper, so the !! uses elsewhere
     * assume onCreate already ran, and onDestroy clears both.
     */
    @JvmField var controlsHandler: Handler? = null
    @JvmField var fullscreenHandler: Handler? = null

    lateinit var playerView: StyledPlayerView

    /**
     * Filled by findCachedViewById. When findViewById returns null, getOrPut treats the stored
     * null as missing, so that id is looked up again on the next call.
     */
    private val viewCache = HashMap<Int, View?>()

    /** One cached findViewById, for the controls' listeners. */
    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    override fun getLayoutId(): Int {
        return R.layout.activity_recording_player
    }


    /**
     * Read once in onCreate, in the cast branch only; null when no session is connected or that
     * branch is skipped.
     */
    @JvmField var castSession: CastSession? = null
    var castSessionListener: SessionManagerListener<CastSession>? = null


    var httpServer: VideoServer? = null

    /**
     * Set true in onResume and false only in onStop, not onPause, so it stays true while the
     * activity is merely paused in picture-in-picture; onPictureInPictureModeChanged reads it when
     * that mode ends.
     */
    @JvmField var isResumed = false

    /**
     * A null event returns false without reaching the default dispatch. Otherwise the event is
     * first offered to the shared CastContext's volume-key handling, which is fetched here even
     * when castContext was left null, and is then dispatched normally.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            return false
        }
        CastContext.getSharedInstance(this).onDispatchVolumeKeyEventBeforeJellyBean(event)
        return super.dispatchKeyEvent(event)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display on while this screen exists; onDestroy clears the flag again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Follows the device sensor until enterFullscreen or showPortraitLayout locks a direction.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        try {
            // Chạy HTTP Server để truyền tệp video
            val videoPath = intent.extras?.getString("video_path")
            httpServer = VideoServer(videoPath ?: throw NullPointerException()) // Đảm bảo đường dẫn không null

            httpServer?.start() // Khởi động server
            // loadData starts on its own thread only when the VideoServer constructor and start() both
            // finished without an IOException.
            Thread(viewModel::loadData).start()
        } catch (e: IOException) {
            e.printStackTrace()
            // Playback below still opens the path directly, so an IOException only skips the
            // server and loadData.
            httpServer = null
        }

        controlsHandler = Handler(mainLooper)
        fullscreenHandler = Handler(mainLooper)

        // Boxed so RecordingControls can update them in place: pausedAt starts at the current
        // elapsedRealtime and hasPlayed at false.
        val pausedAt = Ref.LongRef().apply {
            element = SystemClock.elapsedRealtime()
        }

        val hasPlayed = Ref.BooleanRef()

        // All four cast and lock icons start invisible, and the branch below then shows one pair.
        findViewById<MediaRouteButton>(R.id.mediaRouteButton).visibility = View.INVISIBLE
        findViewById<MediaRouteButton>(R.id.mediaRouteButtonFull).visibility = View.INVISIBLE
        findViewById<AppCompatImageView>(R.id.mediaRouteButtonLockRecording).visibility = View.INVISIBLE
        findViewById<AppCompatImageView>(R.id.mediaRouteButtonFullLock).visibility = View.INVISIBLE

        // With isAdsRemoved() false, the two MediaRouteButtons are shown and bound to the cast
        // framework; otherwise the two lock icons are shown instead, with click codes 9 and 10.
        if (!prHelper.isAdsRemoved()) {
            findViewById<MediaRouteButton>(R.id.mediaRouteButton).visibility = View.VISIBLE
            findViewById<MediaRouteButton>(R.id.mediaRouteButtonFull).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.mediaRouteButtonLockRecording).visibility = View.INVISIBLE
            findViewById<AppCompatImageView>(R.id.mediaRouteButtonFullLock).visibility = View.INVISIBLE
            CastButtonFactory.setUpMediaRouteButton(applicationContext, findViewById<MediaRouteButton>(R.id.mediaRouteButton))
            CastButtonFactory.setUpMediaRouteButton(applicationContext, findViewById<MediaRouteButton>(R.id.mediaRouteButtonFull))

            findViewById<MediaRouteButton>(R.id.mediaRouteButton).dialogFactory = CastDialogFactory() // Gán dialog factory
            findViewById<MediaRouteButton>(R.id.mediaRouteButtonFull).dialogFactory = CastDialogFactory() // Gán dialog factory

            castContext = CastContext.getSharedInstance(this)
            castSession = castContext!!.sessionManager.currentCastSession
            // castContext and castSessionListener are assigned together here, which lets onResume
            // and onPause use castSessionListener!! whenever castContext is non-null.
            castSessionListener = CastSessionListener(this) // Khởi tạo listener cho SessionManager

        } else {
            findViewById<MediaRouteButton>(R.id.mediaRouteButton).visibility = View.INVISIBLE
            findViewById<MediaRouteButton>(R.id.mediaRouteButtonFull).visibility = View.INVISIBLE
            findViewById<AppCompatImageView>(R.id.mediaRouteButtonLockRecording).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.mediaRouteButtonFullLock).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.mediaRouteButtonLockRecording).setOnClickListener(PlayerControlClickListener(this, 9))
            findViewById<AppCompatImageView>(R.id.mediaRouteButtonFullLock).setOnClickListener(PlayerControlClickListener(this, 10))
        }

        playerView = findViewById<StyledPlayerView>(R.id.player_view)
        fullTimeView = findViewById<TextView>(R.id.tv_fullTime)

        playerView.visibility = View.VISIBLE

        // DefaultDataSource opens local files as well as network URIs, and the default extractors
        // pick the container format; the 5000 ms target offset applies only to live media.
        val defaultDataSourceFactory = DefaultDataSource.Factory(this)
        val extractorsFactory = DefaultExtractorsFactory()
        val mediaSourceFactory = DefaultMediaSourceFactory(defaultDataSourceFactory, extractorsFactory)
        mediaSourceFactory.setLiveTargetOffsetMs(5000L)
        player = ExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).build()

        val recordingControls = RecordingControls(this, pausedAt, hasPlayed)
        // RecordingControls receives every player event and shares pausedAt and hasPlayed with
        // this method.
        player.addListener(recordingControls)
        findViewById<AppCompatImageView>(R.id.btnLandscape).setOnClickListener(PlayerControlClickListener(this, 5))
        findViewById<AppCompatImageView>(R.id.btnLandscapeFull).setOnClickListener(PlayerControlClickListener(this, 6))
        playerView.player = player

        // Tải nguồn video
        val videoPath = intent.extras?.getString("video_path")
        // Never null here, because the VideoServer call above already threw when the extra
        // was missing.
        val uri = Uri.parse(videoPath!!)
        val mediaItem = MediaItem.fromUri(uri)
        // resetPosition = true starts from the item's default position, and playWhenReady then
        // starts playback as soon as prepare has buffered enough.
        player.setMediaItems(Collections.singletonList(mediaItem), true)
        player.prepare()
        player.playWhenReady = true

        // Each PlayerControlClickListener gets this activity and its own code, so one class
        // handles all these controls. The container and playerView get codes 0 and 1 in fullscreen
        // and 2 and 3 in portrait, reassigned on every layout switch.
        findViewById<AppCompatImageView>(R.id.imgFullScreen).setOnClickListener(PlayerControlClickListener(this, 7))
        findViewById<AppCompatImageView>(R.id.btnFullScreenBack).setOnClickListener(PlayerControlClickListener(this, 8))

        findViewById<AppCompatImageView>(R.id.imgBack).setOnClickListener(PlayerControlClickListener(this, 4))

        rewindButton = findViewById(R.id.rewind_btn)
        skipButton = findViewById(R.id.skip_btn)



    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume and removed in onPause, so at most one registration is live
        // at a time.
        castContext?.sessionManager?.addSessionManagerListener(castSessionListener!!, CastSession::class.java)
        isResumed = true
    }

    override fun onPause() {
        castContext?.sessionManager?.removeSessionManagerListener(castSessionListener!!, CastSession::class.java)
        // Stops playback on every pause, including on entering picture-in-picture, which
        // onPictureInPictureModeChanged then undoes.
        player.playWhenReady = false
        super.onPause()
    }
    override fun onStop() {
        super.onStop() // Gọi cuộc gọi cha trước
        isResumed = false
    }

    override fun onDestroy() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        httpServer?.let { server ->
            try {
                // Closes the server socket and every open connection, and waits for its thread.
                server.stop()
            } catch (e: Exception) {
                // Stop failures are only logged, so the handlers and the player below are still
                // cleaned up.
                java.util.logging.Logger.getLogger("VideoServer").log(Level.SEVERE, "Could not stop all connections", e)
            }
        }
        httpServer = null
        // Dropping queued runnables keeps them from touching views or the player after it is
        // released.
        controlsHandler?.removeCallbacksAndMessages(null)
        fullscreenHandler?.removeCallbacksAndMessages(null)
        player.release()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // isShowing is a shared flag from app.dialog. When it is set, back also restores sensor
        // orientation and clears the flag before the fullscreen check.
        if (isShowing){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            isShowing = false
        }
        // In fullscreen, back returns to the portrait layout and keeps the activity open; a second
        // back then finishes it.
        if (isFullscreen) {
            showPortraitLayout()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode:
                                               Boolean, newConfig: Configuration) {
        if (isInPictureInPictureMode) {
            // Trường hợp Picture-in-Picture đang được kích hoạt
            isInPictureInPicture = true
            // All four control containers are hidden, so only the video shows in the small window.
            ViewVisibilityHelper.hide(findViewById<CardView>(R.id.containerPlayerControl))
            ViewVisibilityHelper.hide(findViewById<CardView>(R.id.containerPlayerControlFull))
            ViewVisibilityHelper.hide(findViewById<ConstraintLayout>(R.id.playerToolbar))
            ViewVisibilityHelper.hide(findViewById<CardView>(R.id.playerFullscreenToolbar))

            // onPause has cleared playWhenReady by this point, so it is set again to keep the
            // video running in picture-in-picture.
            if (!player.isPlaying) {
                player.playWhenReady = true
            }
        } else {
            // Trường hợp Picture-in-Picture bị tắt
            isInPictureInPicture = false
            // Restores whichever control set matches the layout that was active before
            // picture-in-picture.
            if (isFullscreen) {
                // Nếu đang ở chế độ toàn màn hình, hiển thị các điều khiển toàn màn hình
                ViewVisibilityHelper.show(findViewById<CardView>(R.id.containerPlayerControlFull))
                ViewVisibilityHelper.show(findViewById<CardView>(R.id.playerFullscreenToolbar))
            } else {
                // Nếu không phải toàn màn hình, hiển thị điều khiển bình thường
                ViewVisibilityHelper.show(findViewById<CardView>(R.id.containerPlayerControl))
                ViewVisibilityHelper.show(findViewById<ConstraintLayout>(R.id.playerToolbar))
            }

            // isResumed is false only after onStop, so this branch runs when picture-in-picture
            // ends after the activity was stopped; onDestroy later calls release again.
            if (!isResumed){
                player.stop()
                player.release()
            }

        }

        // Gọi superclass để đảm bảo đúng các thay đổi trong ngữ cảnh Picture-in-Picture
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

    }

    /**
     * Shows the portrait toolbar and controls and hides the fullscreen ones. Only a call made
     * while in fullscreen locks portrait, restores the system bars and posts runnable code 1.
     * Example: back in fullscreen locks portrait and clears isFullscreen. The resulting portrait
     * configuration change calls this again, which then only resets views, click listeners and the
     * 4 s runnable.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showPortraitLayout() {
        findViewById<ConstraintLayout>(R.id.playerToolbar).visibility = View.VISIBLE
        findViewById<CardView>(R.id.containerPlayerControl).visibility = View.VISIBLE
        findViewById<CardView>(R.id.containerPlayerControlFull).visibility = View.GONE
        findViewById<CardView>(R.id.playerFullscreenToolbar).visibility = View.GONE

        if (isFullscreen) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // The system bars that enterFullscreen hid come back with the portrait layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(true)
                window.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            } else {
                @Suppress("DEPRECATION")
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
            // Cancels any pending 3 s runnable, such as the code 0 one from enterFullscreen, so
            // only this one fires.
            fullscreenHandler?.removeCallbacksAndMessages(null) // Hủy bỏ mọi tác vụ cũ
            fullscreenHandler!!.postDelayed(
                PlayerControlsRunnable(
                    this,
                    1
                ), 3000
            )
        }
        isFullscreen = false

        findViewById<ConstraintLayout>(R.id.recordingPlayerContainer)
            .setOnClickListener(PlayerControlClickListener(this, 2))
        playerView.setOnClickListener(PlayerControlClickListener(this, 3))

        // Posted without clearing controlsHandler first, unlike showNormalControls and
        // showFullscreenControls.
        controlsHandler!!.postDelayed(PlayerControlsRunnable(this, 2), 4000)
    }

    /**
     * Shows the portrait controls and reposts runnable code 2 after 4 s, removing earlier posts so
     * repeated calls leave only the newest one pending.
     */
    fun showNormalControls() {
        findViewById<CardView>(R.id.containerPlayerControl).visibility = View.VISIBLE // Hiển thị điều khiển bình thường
        findViewById<ConstraintLayout>(R.id.playerToolbar).visibility = View.VISIBLE
        controlsHandler?.removeCallbacksAndMessages(null)
        controlsHandler!!.postDelayed(PlayerControlsRunnable(this, 2), 4000)
    }

    /**
     * Same as showNormalControls for the fullscreen set, with runnable code 3.
     */
    fun showFullscreenControls() {
        findViewById<CardView>(R.id.containerPlayerControlFull).visibility = View.VISIBLE // Hiển thị điều khiển toàn màn hình
        findViewById<CardView>(R.id.playerFullscreenToolbar).visibility = View.VISIBLE
        controlsHandler?.removeCallbacksAndMessages(null)
        controlsHandler!!.postDelayed(PlayerControlsRunnable(this, 3), 4000)
    }

    /**
     * Hides the system bars, using WindowInsetsController on API 30 and up and legacy flags before
     * that, then swaps to the fullscreen controls and stretches playerView to MATCH_PARENT.
     * Locking landscape and posting the 3 s code 0 runnable happen only when isFullscreen was
     * false. A landscape configuration change that follows calls this again and skips that part.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun enterFullscreen() {
        // Thiết lập cờ ẩn toàn màn hình và kiểm tra với SDK mới
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            val controller = window.insetsController
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                // A swipe from a screen edge shows the bars briefly without leaving immersive
                // mode.
                controller.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }

        // Ẩn các thành phần giao diện không cần thiết
        findViewById<ConstraintLayout>(R.id.playerToolbar).visibility = View.GONE
        findViewById<CardView>(R.id.containerPlayerControl).visibility = View.GONE
        findViewById<CardView>(R.id.containerPlayerControlFull).visibility = View.VISIBLE
        findViewById<CardView>(R.id.playerFullscreenToolbar).visibility = View.VISIBLE

        if (!isFullscreen) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            // Xóa các tác vụ cũ trước khi đặt lại
            fullscreenHandler?.removeCallbacksAndMessages(null)
            fullscreenHandler!!.postDelayed(PlayerControlsRunnable(this, 0), 3000)
        }

        // Thiết lập layout toàn màn hình cho playerView
        playerView.layoutParams =
            (playerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = ConstraintLayout.LayoutParams.MATCH_PARENT
            }

        isFullscreen = true

        findViewById<ConstraintLayout>(R.id.recordingPlayerContainer)
            .setOnClickListener(PlayerControlClickListener(this, 0))
        playerView.setOnClickListener(PlayerControlClickListener(this, 1))

        // Also posted without clearing controlsHandler first.
        controlsHandler!!.postDelayed(PlayerControlsRunnable(this, 3), 4000)
    }

    /**
     * Acts only in fullscreen. If the control card is visible, it hides the card and toolbar
     * through ViewVisibilityHelper; otherwise it shows them and queues the 4 s runnable.
     */
    fun toggleFullscreenControls() {
        if (isFullscreen) {
            // Nếu các điều khiển đang hiển thị, ẩn đi
            if (findViewById<CardView>(R.id.containerPlayerControlFull).visibility == View.VISIBLE) {
                ViewVisibilityHelper.hide(findViewById<CardView>(R.id.containerPlayerControlFull))
                ViewVisibilityHelper.hide(findViewById<CardView>(R.id.playerFullscreenToolbar))
            } else {
                showFullscreenControls()
            }
        }
    }
    /**
     * Mirror of toggleFullscreenControls for the portrait set; it does nothing while isFullscreen
     * is true.
     */
    fun toggleNormalControls() {
        if (!isFullscreen) {
            // Nếu các điều khiển đang hiển thị, ẩn đi
            if (findViewById<CardView>(R.id.containerPlayerControl).visibility == View.VISIBLE) {
                ViewVisibilityHelper.hide(findViewById<CardView>(R.id.containerPlayerControl))
                ViewVisibilityHelper.hide(findViewById<ConstraintLayout>(R.id.playerToolbar))
            } else {
                showNormalControls()
            }
        }
    }

    /**
     * Android calls this only for changes the activity declares it handles; other changes recreate
     * the activity instead.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Khi thay đổi hướng màn hình
        when (newConfig.orientation) {
            // In picture-in-picture both branches return without touching the layout, so the
            // controls hidden on entering it stay hidden. Orientations other than landscape and
            // portrait change nothing.
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (!isInPictureInPicture){
                    enterFullscreen()
                }
                else {
                    return
                }
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                if (!isInPictureInPicture){
                    showPortraitLayout() // Chuyển lại chế độ dọc
                }
                else {
                    return
                }
            }
        }

    }

}
