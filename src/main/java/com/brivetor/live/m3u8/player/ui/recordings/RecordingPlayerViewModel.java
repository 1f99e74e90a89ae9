package com.brivetor.live.m3u8.player.ui.recordings;

import androidx.lifecycle.ViewModel;

import app.model.ChannelRepository;

public final class RecordingPlayerViewModel extends ViewModel {
    /**
     * The constructor leaves filePath null and does not keep the repository.
     */
    public String filePath;

    public RecordingPlayerViewModel(ChannelRepository repository) {
        super();
    }
}
