/*
 * Builds and shows a full-screen, portrait-locked purchase dialog and attaches click handlers that
 * get the purchase manager, activity, scope or binding. A coroutine started in the caller's scope
 * rewrites the countdown fields every second until the shared dialogJob is cancelled, which
 * happens at the start of the next showPrDialog call. Price text is read once from
 * PurchaseManager.restoreStatus when the dialog is built and is not refreshed later.
 */
@file:JvmName("PrDialog")

package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.core.UiUtils.applyHighlight
import app.listeners.DialogClickHandler
import app.listeners.DropDownClickHandler
import app.util.getCurrentSaleHours
import app.util.getCurrentSaleMinutes
import app.util.getCurrentSaleSeconds
import iptv.live.m3u8.player.tvonline.R
import iptv.live.m3u8.player.tvonline.databinding.PremScrBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

@JvmField
var isShowing = false
/**
 * Shared across calls so that a new dialog can stop the countdown loop started by the previous
 * one.
 */
var dialogJob: Job? = null

@SuppressLint("SourceLockedOrientationActivity")
fun showPrDialog(
    activity: Activity,
    purchaseManager: PurchaseManager,
    scope: CoroutineScope,
) {
    isShowing = true
    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    // Cancelling before launching means at most one countdown loop from this function is running
    // at a time.
    dialogJob?.cancel()
    val upgradeToPrem = activity.getString(R.string.upgrade_to_prem)
    val forever = activity.getString(R.string.forever_str)
    val dialog = Dialog(
        activity,
        android.R.style.Theme_Translucent_NoTitleBar
    )
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    val binding = PremScrBinding.inflate(dialog.layoutInflater)
    dialog.setContentView(binding.root)
    val window = dialog.window!!
    val lp = window.attributes
    lp.gravity = Gravity.CENTER
    // Clears only the blur-behind bit and leaves the other window flags as they were.
    lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
    window.attributes = lp
    // Matching the parent in both directions lets the translucent theme cover the whole screen.
    dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    dialog.setOnDismissListener {

    }
    // Refresh the sale countdown once a second
    dialogJob = scope.launch {
        while (true) {
            // Errors from the sale getters or the view updates are swallowed so the loop keeps
            // ticking; delay sits outside the try, so cancellation thrown there still ends the
            // loop.
            try {
                binding.hoursCount.text = getCurrentSaleHours()
                binding.minutesCount.text = getCurrentSaleMinutes()
                binding.secondsCount.text = getCurrentSaleSeconds()
            } catch (_: Throwable) {
            }
            delay(1000)
        }
    }

    // If a font or color resource is missing, txtPrem and txtForever keep their layout text.
    try {
        val typeface = ResourcesCompat.getFont(activity, R.font.gilroy_bold)
        if (typeface != null) {
            val greenColor = ContextCompat.getColor(activity, R.color.green_title)
            applyHighlight(upgradeToPrem, upgradeToPrem, typeface, greenColor, binding.txtPrem)
        }
        val foreverTypeface = ResourcesCompat.getFont(activity, R.font.gilroy_bold)
        if (foreverTypeface != null) {
            val blackWhite = ContextCompat.getColor(activity, R.color.black_white)
            applyHighlight(forever, forever, foreverTypeface, blackWhite, binding.txtForever)
        }
    } catch (ignored: Resources.NotFoundException) {
    }
    binding.close.setOnClickListener(DropDownClickHandler(activity, dialog))
    dialog.setOnCancelListener(PrDialogCancelListener(activity))
    binding.btnPayOnce.setOnClickListener(PayOnceClickListener(purchaseManager, activity, scope, binding))
    binding.restoreBlock.setOnClickListener(
        DialogClickHandler(purchaseManager, activity)
    )
    // Show the one-time price and a marked-up regular price next to it
    val selectedDuration = PurchaseManager.restoreStatus.value
    // When the status value is null, the price views keep their layout defaults.
    if (selectedDuration != null) {
        binding.txtOnePayment.text = String.format(
            "%s %s %s",
            activity.getString(R.string.for_str),
            selectedDuration,
            activity.getString(R.string.forever_str)
        )
        binding.regularPrice.text = selectedDuration

        // Remove all symbols except digits, point and comma for regular price
        val cleanedPrice = selectedDuration.replace("[^0-9.,]".toRegex(), "")

        // Replace comma with period for price calculation; a price without a number gets no markup
        val selectedPrice = cleanedPrice.replace(",", ".").toDoubleOrNull()

        // For example, "$4.99" is cleaned to "4.99", becomes 4.99, is marked up to 6.487 and is
        // shown as "6.49 $". "1.234,50" becomes "1.234.50", which does not parse, so no markup is
        // shown.
        if (selectedPrice != null) {
        // Calculate the new price with a 30% markup
        val priceWithMarkup = selectedPrice + (selectedPrice * 0.3)

        // Strip the number, keeping the currency part
        val formattedPriceWithMarkup = selectedDuration.replace("[\\s\\.\\d,]+".toRegex(), "")

        // Display the marked-up price, to the cent
        binding.price.text = "${String.format(Locale.US, "%.2f", priceWithMarkup)} $formattedPriceWithMarkup"
        }
    }
    // Shown last, after all text and listeners are in place.
    dialog.show()
}
