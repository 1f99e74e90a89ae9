/*
 * Reuses the channel page and overrides four of its hooks. Both the search view model and the
 * channel source come from the activity-scoped FavoriteViewModel, so search and list work on one
 * instance. Only the empty text and the title are this page's own.
 */
package com.brivetor.live.m3u8.player.ui.main.favfragment

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.model.Channel
import filelist.PeekFileListFragment
import iptv.live.m3u8.player.tvonline.R
import viewmodels.BasePlaylistViewModel

/** The favourites page: the current playlist's favourite channels, with the channel page's rows and taps. */
class FavoriteFragment : PeekFileListFragment() {

    /**
     * activityViewModels returns the instance held by the host activity, which any fragment of
     * that activity asking for this type also gets.
     */
    val favoriteViewModel: FavoriteViewModel by activityViewModels()

    override fun getSearchViewModel(): BasePlaylistViewModel = favoriteViewModel

    override fun channels(): LiveData<PagedList<Channel>> = favoriteViewModel.favorites

    override fun emptyMessage(): String = getString(R.string.no_favorites)

    override fun getFragmentTitle(): String = getString(R.string.favourites)
}
