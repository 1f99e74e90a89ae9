package app.channels.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses supply their layout id; the stored night mode is applied before that layout is
 * inflated.
 */
abstract class BaseActivity : AppCompatActivity(){

    abstract fun getLayoutId(): Int
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applySavedMode(this,this)
        setContentView(getLayoutId())
    }


    /**
     * Reads the "mode" flag from the "DarkMode" preferences file, which is false when absent, once
     * the user chose a mode. The flag alone decides the mode only when no process-wide default is
     * set yet.
     */
    fun applySavedMode(context: Context, lifecycleOwner: LifecycleOwner) {
        val sharedPreferences = context.getSharedPreferences("DarkMode", Context.MODE_PRIVATE)
        // As in BaseActivityBinding: until the user picks a mode ("auto12" cleared), the system's stays.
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
                    // The coroutine is tied to the owner's lifecycle, so it is cancelled if the
                    // owner is destroyed first.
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

}
