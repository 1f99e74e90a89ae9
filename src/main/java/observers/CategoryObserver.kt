package observers

import android.view.View
import androidx.lifecycle.Observer
import com.brivetor.live.m3u8.player.ui.activities.NewHomeActivity
import iptv.live.m3u8.player.tvonline.R

/**
 * Fills the home screen's tab row with the current playlist's groups, after an "All" tab. The row
 * shows on the channels page only, and only when the playlist has groups.
 */
class CategoryObserver(private val home: NewHomeActivity) : Observer<List<String>> {

    override fun onChanged(groups: List<String>?) {
        val tabs = home.binding.tabLayout
        tabs.removeAllTabs()
        if (!groups.isNullOrEmpty()) {
            tabs.addTab(tabs.newTab().setText(R.string.all_groups))
            for (group in groups) {
                tabs.addTab(tabs.newTab().setText(group).setTag(group))
            }
        }
        val visible = tabs.tabCount > 0 && home.binding.mainContent.viewPager.currentItem == 1
        tabs.visibility = if (visible) View.VISIBLE else View.GONE
        home.binding.idCate.visibility = tabs.visibility
    }
}
