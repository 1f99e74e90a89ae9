/*
 * Gives the recordings page the recording list observed from the DAO. It also provides a uiState
 * holder that page code sets to report the progress and result of a delete or rename.
 */
package com.brivetor.live.m3u8.player.ui.recordings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.Resource;

import app.channels.ui.SearchViewModel;

import app.model.ChannelRepository;

import java.util.List;

import javax.inject.Inject;

import app.model.Recording;
import dagger.hilt.android.lifecycle.HiltViewModel;

@HiltViewModel
public final class RecordingViewModel extends SearchViewModel {
    public final ChannelRepository repository;
    public final LiveData<List<Recording>> recordings;
    /** The state of the page's last delete or rename (Loading, Success with a message, Error). */
    public final MutableLiveData<Resource<?>> uiState = new MutableLiveData<>();

    @Inject
    public RecordingViewModel(ChannelRepository repository) {
        super();
        this.repository = repository;
        // The list is fetched once in the constructor, so every observer of this ViewModel shares
        // the same LiveData instance for its whole lifetime.
        recordings = repository.itemDao.observeEntries();
    }
}
