package viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.android.material.tabs.TabLayout

/**
 * The home screen's category tabs: the selected tab's group filters the channel list. The first
 * tab ("All") carries no group, so it shows every channel.
 */
class TabSelectionListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        selectedGroup.value = tab.tag as String?
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    companion object {
        /** The group the channel list shows; null for all groups. */
        @JvmField
        val selectedGroup = MutableLiveData<String?>(null)
    }
}
