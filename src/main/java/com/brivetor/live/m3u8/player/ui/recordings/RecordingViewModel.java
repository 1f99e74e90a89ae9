package com.brivetor.live.m3u8.player.ui.recordings;

import androidx.lifecycle.LiveData;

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

    @Inject
    public RecordingViewModel(ChannelRepository repository) {
        super();
        this.repository = repository;
        // The DAO's LiveData is fetched once here and exposed as it is to observers.
        recordings = repository.itemDao.observeEntries();
    }
}
