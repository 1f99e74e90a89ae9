package com.brivetor.live.m3u8.player.ui.recordings;

import androidx.lifecycle.ViewModel;

import app.model.ChannelRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public final class RecordingPlayerViewModel extends ViewModel {
    /**
     * The constructor leaves filePath null and does not keep the repository.
     */
    public String filePath;

    @Inject
    public RecordingPlayerViewModel(ChannelRepository repository) {
        super();
    }
}
