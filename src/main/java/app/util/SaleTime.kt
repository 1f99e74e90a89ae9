package app.util

import timer.TrialTimer

/** The sale countdown's hours, as the premium dialog shows them. */
fun getCurrentSaleHours(): String = TrialTimer.hours

/** The sale countdown's minutes. */
fun getCurrentSaleMinutes(): String = TrialTimer.minutes

/** The sale countdown's seconds. */
fun getCurrentSaleSeconds(): String = TrialTimer.seconds
