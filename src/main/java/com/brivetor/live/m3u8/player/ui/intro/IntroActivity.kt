/*
 * Runs a three-slide onboarding flow on AppIntro that is driven by string messages from an
 * activity-scoped MessageViewModel instead of the library's own buttons. The observer either moves
 * to the next slide or opens the main screen. The main screen is started with a "type" extra of
 * "instruction", and the intro then finishes. The built-in Skip and Next buttons are hidden. A
 * custom indicator replaces the dots with one image per slide position.
 */
package com.brivetor.live.m3u8.player.ui.intro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.github.appintro.AppIntro
import com.github.appintro.indicator.IndicatorController
import com.brivetor.live.m3u8.player.ui.activities.NewMainActivity
import iptv.live.m3u8.player.tvonline.R
import app.model.MessageViewModel
import app.onboarding.ChromecastSlideFragment
import app.onboarding.PictureSlideFragment
import app.onboarding.RecordingsSlideFragment

/**
 * Onboarding slides shown before the main screen.
 */
class IntroActivity : AppIntro() {

    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // ViewModelProvider(this) scopes the model to this activity, so it survives configuration
        // changes along with the activity.
        val messageViewModel = ViewModelProvider(this).get(MessageViewModel::class.java)

        // "Next" on the first two slides moves to the next slide; the last slide's "Next" and any
        // "Skip" open the main screen.
        messageViewModel.messages.observe(this, Observer {
            when (it) {
                "slide_action_chrome_cast", "slide_action_recordings" -> goToNextSlide()
                else -> openMainActivity()
            }
        })

        // The order of these calls sets slide positions 0, 1 and 2, which the indicator's image
        // choice and the pair checks in onSlideChanged both rely on.
        addSlide(ChromecastSlideFragment())
        addSlide(RecordingsSlideFragment())
        addSlide(PictureSlideFragment())

        // With the library buttons hidden, moving between slides depends on the messages observer
        // above.
        isSkipButtonEnabled = false
        isButtonsEnabled = false
        isIndicatorEnabled = true
        // Both colours are only stored and returned by SlideIndicator, because its look comes from
        // drawables.
        setIndicatorController(
                SlideIndicator(
                        selectedColor = 0,
                        unselectedColor = 0
                )
        )
    }

    /**
     * After the library handles Skip, this closes the intro without starting the main screen.
     */
    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)
        finish()
    }

    // Counts moves from one slide to the next one.
    var forwardSlides = 0

    /**
     * Only forward moves between neighbouring slides (0 to 1 and 1 to 2) add to the counter, so
     * swiping back or any other pair leaves it unchanged.
     */
    override fun onSlideChanged(oldFragment: Fragment?, newFragment: Fragment?) {
        super.onSlideChanged(oldFragment, newFragment)
        if (oldFragment is ChromecastSlideFragment && newFragment is RecordingsSlideFragment ||
                oldFragment is RecordingsSlideFragment && newFragment is PictureSlideFragment) {
            forwardSlides++
        }
    }

    /**
     * Calling finish after startActivity takes the intro off the back stack, so Back from the main
     * screen does not return here.
     */
    fun openMainActivity() {
        val intent = Intent(this, NewMainActivity::class.java)
        intent.putExtra("type", "instruction")
        startActivity(intent)
        finish()
    }

    companion object {
        /**
         * This is the position the indicator shows when AppIntro initializes it.
         */
        const val INITIAL_SLIDE = 0
    }

    /**
     * Shows a single ImageView whose whole image changes with the slide position.
     */
    class SlideIndicator(
        var selectedColor: Int,
        var unselectedColor: Int
    ) : IndicatorController {

        /**
         * This stays null until newInstance runs, and selectPosition does nothing before then.
         */
        private var indicatorView: ImageView? = null

        override fun getSelectedIndicatorColor(): Int = selectedColor

        override fun getUnselectedIndicatorColor(): Int = unselectedColor

        /**
         * slidesNumber is ignored because the image depends only on the position index.
         */
        override fun initialize(slidesNumber: Int) {
            selectPosition(INITIAL_SLIDE)
        }

        override fun newInstance(context: Context): View {
            return (View.inflate(context, R.layout.custom_indicator, null) as ImageView).also {
                indicatorView = it
            }
        }

        /**
         * For example, index 1 gives slider_2, and any index other than 0 or 1 (such as 2, 5 or
         * -1) gives slider_3.
         */
        override fun selectPosition(index: Int) {
            val indicatorView = indicatorView ?: return

            indicatorView.apply {
                setImageResource(
                        when (index) {
                            0 -> R.drawable.slider_1
                            1 -> R.drawable.slider_2
                            else -> R.drawable.slider_3
                        }
                )
            }
        }

        override fun setSelectedIndicatorColor(color: Int) {
            selectedColor = color
        }

        override fun setUnselectedIndicatorColor(color: Int) {
            unselectedColor = color
        }
    }
}
