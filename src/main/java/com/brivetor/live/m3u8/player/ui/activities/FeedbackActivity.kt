/*
 * Inflates the feedback layout, copies the reason strings from a string-array resource into
 * complainList, and shows them in a vertical list whose adapter reports through a
 * FeedbackReasonLogger bound to this screen. The back, premium and send buttons share one listener
 * class, told apart by the codes 0, 1 and 2. complainList, newListComplain and tags are @JvmField,
 * so Java sees them as plain public fields with no getters.
 */
package com.brivetor.live.m3u8.player.ui.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.PurchaseManager
import app.feedback.FeedbackActivityBase
import app.feedback.FeedbackClickListener
import app.feedback.FeedbackReasonLogger
import app.ui.feedback.FeedbackAdapter
import iptv.live.m3u8.player.tvonline.R
import iptv.live.m3u8.player.tvonline.databinding.FeedbackBinding
import javax.inject.Inject

/**
 * Five reasons to toggle and a message; Send mails them (the reasons as tags) through the chooser.
 */
class FeedbackActivity : FeedbackActivityBase() {

    @Inject
    lateinit var prHelper: PurchaseManager

    lateinit var binding: FeedbackBinding

    @JvmField
    var complainList = ArrayList<String>()

    @JvmField
    var newListComplain = ArrayList<String>()

    @JvmField
    var tags = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This replaces the empty starting list before the adapter is built, so the adapter is
        // handed the filled list. toCollection copies the resource array into a new mutable
        // ArrayList.
        complainList = resources.getStringArray(R.array.feedback_reasons).toCollection(ArrayList())
        binding.rvFeedback.layoutManager = LinearLayoutManager(this)
        binding.rvFeedback.adapter = FeedbackAdapter(FeedbackReasonLogger(this), complainList)
        binding.imgBack.setOnClickListener(FeedbackClickListener(this, 0))
        binding.imgPro.setOnClickListener(FeedbackClickListener(this, 1))
        binding.btnSend.setOnClickListener(FeedbackClickListener(this, 2))
    }
}
