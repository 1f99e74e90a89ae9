/*
 * Keeps the app's night mode in line with flags in the "DarkMode" preferences file. Each subclass
 * runs applySavedMode on creation. toggleDarkMode clears "auto12", flips "mode" and applies the
 * new mode at once, and from then on applySavedMode acts on the stored flag.
 */
package app.channels.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.update.LanguageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseActivityBinding : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applySavedMode(this,this)
    }

    /**
     * Returns early while "auto12" reads true, which is also its value when absent. If the default
     * is already NO or YES, the call leaves that default as it is; the saved flag decides only
     * when neither is set.
     */
    fun applySavedMode(context: Context, lifecycleOwner: LifecycleOwner) {
        val sharedPreferences = context.getSharedPreferences("DarkMode", Context.MODE_PRIVATE)
        if (sharedPreferences.getBoolean("auto12", true)) return
        val darkMode = sharedPreferences.getBoolean("mode", false)
        when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> {
                if (!darkMode) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            AppCompatDelegate.MODE_NIGHT_YES -> {
                if (!darkMode) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            else -> {
                // No night mode chosen yet in this process: apply the saved one on the main thread
                lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    if (darkMode) withContext(Dispatchers.Main) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    }
                    else  withContext(Dispatchers.Main) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    }

                }
            }
        }
    }
    fun toggleDarkMode(context:Context, switchCompat: SwitchCompat?) {
        LanguageManager(this, 1).initLanguage()
        val sharedPreferences = context.getSharedPreferences("DarkMode", Context.MODE_PRIVATE)
        val darkMode = sharedPreferences.getBoolean("mode", false)

        // This is written through its own editor before the flip. Once it is false, applySavedMode
        // in later activities no longer returns early.
        sharedPreferences.edit().putBoolean("auto12",false).apply()
        val editor = sharedPreferences.edit()
        // An absent or false flag becomes true with MODE_NIGHT_YES, and a true flag becomes false
        // with MODE_NIGHT_NO.
        if (darkMode) {
            editor.putBoolean("mode", false).apply()

            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        else {
            editor.putBoolean("mode", true).apply()

            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

    }
}
