/*
 * Builds one row for each entry of the fixed LanguageList and checks the row whose name equals
 * what LanguageManager reports as saved. The rows go into a vertical list whose taps go to a
 * LanguageSelectListener bound to this screen. The premium and back buttons share
 * LanguageClickListener, told apart by the codes 0 and 1.
 */
package com.brivetor.live.m3u8.player.ui.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.PurchaseManager
import app.feedback.LanguageActivityBase
import app.feedback.LanguageClickListener
import app.feedback.LanguageSelectListener
import app.model.LanguageModelView
import app.ui.feedback.LanguageAdapter
import app.update.LanguageManager
import dialog.LanguageList
import iptv.live.m3u8.player.tvonline.databinding.ActivityLanguageBinding
import javax.inject.Inject

/**
 * Lists the app's languages with the saved one checked; a tap saves and applies it and opens the
 * main screen.
 */
class LanguageActivity : LanguageActivityBase() {

    @Inject
    lateinit var prHelper: PurchaseManager

    @Inject
    lateinit var languageUtil: LanguageManager

    lateinit var adapter: LanguageAdapter

    lateinit var binding: ActivityLanguageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // getLanguageList reads the injected languageUtil, so this line needs injection to have
        // filled that field first.
        adapter = LanguageAdapter(getLanguageList(), LanguageSelectListener(this))
        binding.rvLanguage.layoutManager = LinearLayoutManager(this)
        binding.rvLanguage.adapter = adapter
        binding.imgPro.setOnClickListener(LanguageClickListener(this, 0))
        binding.imgBack.setOnClickListener(LanguageClickListener(this, 1))
    }

    /** Every language by name, the saved one checked. */
    fun getLanguageList(): ArrayList<LanguageModelView> {
        val saved = languageUtil.getSavedLanguage()
        // Rows are matched by display name, not by locale code. For example, a saved value of
        // "Deutsch" checks only that row, and a saved value that matches no name leaves every row
        // unchecked. The third argument is 0 for every row.
        return LanguageList.languages.mapTo(ArrayList()) { LanguageModelView(it.name, it.name == saved, 0) }
    }
}
