/*
 * Supplies the home view pager's fragments. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * visible page is resumed, and the others stop at started.
 */
package collections

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.recording.controls.RecordingsFragment
import com.brivetor.live.m3u8.player.ui.main.favfragment.FavoriteFragment
import filelist.PeekFileListFragment
import playlist.dialogs.PeekFileFragment

/**
 * The home screen's pages: 0 playlists, 1 channels of the current playlist, 2 its favourites,
 * 3 recordings.
 */
class HomePagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 4

    /**
     * Positions past 2 fall through to recordings, so getCount and these branches must change
     * together.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> PeekFileFragment()
        1 -> PeekFileListFragment()
        2 -> FavoriteFragment()
        else -> RecordingsFragment()
    }
}
