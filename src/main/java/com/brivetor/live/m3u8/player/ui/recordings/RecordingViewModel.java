package com.brivetor.live.m3u8.player.ui.recordings;

import androidx.lifecycle.LiveData;

import base.BaseViewModel;

import app.model.ChannelRepository;

import java.util.List;

import entity.Recording;

public final class RecordingViewModel extends BaseViewModel {
    public final ChannelRepository repository;
    public final LiveData<List<Recording>> recordings;

    public RecordingViewModel(ChannelRepository repository) {
        super();
        this.repository = repository;
        // The DAO's LiveData is fetched once here and exposed as it is to observers.
        recordings = repository.dao.getRecordings();
    }
}
