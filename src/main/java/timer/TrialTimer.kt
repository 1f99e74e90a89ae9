package timer

import android.os.CountDownTimer

/**
 * The 24-hour sale countdown shown in the premium dialog. NewMainActivity saves and restores its
 * state; when it runs out it starts over from 24 hours.
 */
object TrialTimer {
    const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    var millisLeft = DAY_MILLIS
    var isRunning = false
    var endTime = 0L
    var timer: CountDownTimer? = null

    /** The countdown as shown: hours, minutes and seconds, two digits each. */
    var hours = "24"
    var minutes = "00"
    var seconds = "00"

    /** Refreshes the shown hours, minutes and seconds from [millisLeft]. */
    fun updateTimer() {
        val totalSeconds = millisLeft.coerceAtLeast(0) / 1000
        hours = "%02d".format(totalSeconds / 3600)
        minutes = "%02d".format(totalSeconds / 60 % 60)
        seconds = "%02d".format(totalSeconds % 60)
    }

    /** A countdown that has run out starts over from 24 hours. */
    fun resetTimer() {
        if (millisLeft <= 0) {
            millisLeft = DAY_MILLIS
            updateTimer()
        }
    }

    /** A countdown saved as stopped stops ticking here too. */
    fun updateTimerState() {
        if (!isRunning) {
            timer?.cancel()
            timer = null
        }
    }

    /** Counts [millisLeft] down, once a second, from now. */
    fun startCountDown() {
        timer?.cancel()
        endTime = System.currentTimeMillis() + millisLeft
        isRunning = true
        timer = object : CountDownTimer(millisLeft, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                millisLeft = millisUntilFinished
                updateTimer()
            }

            override fun onFinish() {
                millisLeft = DAY_MILLIS
                updateTimer()
                startCountDown()
            }
        }.start()
    }
}
