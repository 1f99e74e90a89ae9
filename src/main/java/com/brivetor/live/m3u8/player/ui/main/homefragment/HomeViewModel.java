/*
 * Exposes the home screen's channels as a paged list. It switches to a new list through
 * PlaylistItemsMapper when primarySource or secondarySource changes.
 */
package com.brivetor.live.m3u8.player.ui.main.homefragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.model.ChannelRepository;

import app.model.Channel;

import livedata.CombinedLiveData;

import mapper.PlaylistItemsMapper;

import androidx.paging.PagedList;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import viewmodels.BasePlaylistViewModel;

@HiltViewModel
public final class HomeViewModel extends BasePlaylistViewModel {
    public final ChannelRepository repository;

    /**
     * Every call creates a new combined source and a new switchMap, so a caller should hold on to
     * one result.
     */
    public LiveData<PagedList<Channel>> getHomeItems() {
        return Transformations.switchMap(new CombinedLiveData<>(primarySource, secondarySource), new PlaylistItemsMapper(this));
    }

    @Inject
    public HomeViewModel(ChannelRepository repository) {
        super(repository);
        this.repository = repository;
    }
}
