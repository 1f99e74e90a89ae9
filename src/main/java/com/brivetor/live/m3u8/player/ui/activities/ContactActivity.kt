package com.brivetor.live.m3u8.player.ui.activities

import android.os.Bundle
import app.dialog.PurchaseManager
import app.feedback.ContactClickListener
import app.feedback.InjectableActivityBase
import iptv.live.m3u8.player.tvonline.databinding.ActivityContactBinding
import javax.inject.Inject

/**
 * An e-mail address and a message, checked and then sent through the chooser; the send button
 * cools down for two seconds after each send.
 */
class ContactActivity : InjectableActivityBase() {

    @Inject
    lateinit var prHelper: PurchaseManager

    lateinit var binding: ActivityContactBinding

    @JvmField
    var canSend = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imgBack.setOnClickListener(ContactClickListener(this, 0))
        binding.imgPro.setOnClickListener(ContactClickListener(this, 1))
        binding.btnSend.setOnClickListener(ContactClickListener(this, 2))
    }
}
