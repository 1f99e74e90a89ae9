package com.brivetor.live.m3u8.player.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.feedback.SplashActivityBase
import app.update.LanguageManager
import com.brivetor.live.m3u8.player.ui.intro.IntroActivity
import javax.inject.Inject

/**
 * The launcher: applies the saved language, then opens the intro on the first start and the main
 * screen after that.
 */
class SplashActivity : SplashActivityBase() {

    @Inject
    lateinit var languageManager: LanguageManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        languageManager.initLanguage()
        val preferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        if (preferences.getBoolean("introShown", false)) {
            NewMainActivity.launch(this, "main_screen")
        } else {
            preferences.edit().putBoolean("introShown", true).apply()
            startActivity(Intent(this, IntroActivity::class.java))
        }
        finish()
    }
}
