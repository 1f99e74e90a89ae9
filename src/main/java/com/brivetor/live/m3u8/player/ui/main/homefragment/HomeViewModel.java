package com.brivetor.live.m3u8.player.ui.main.homefragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.m0_2;

import app.model.ChannelRepository;

import app.model.Channel;

import livedata.CombinedLiveData;

import mapper.PlaylistItemsMapper;

import paging.PlaylistItems;

import viewmodels.BasePlaylistViewModel;

public final class HomeViewModel extends BasePlaylistViewModel {
    public final ChannelRepository repository;

    /**
     * Every call builds a new CombinedLiveData over primarySource and secondarySource, so each
     * call returns a separate LiveData instance.
     */
    public LiveData<PlaylistItems<Channel>> getHomeItems() {
        return m0_2.a(new CombinedLiveData<>(primarySource, secondarySource), new PlaylistItemsMapper(this));
    }

    public HomeViewModel(ChannelRepository repository) {
        super(repository);
        this.repository = repository;
    }
}
