package com.brivetor.live.m3u8.player.ui.main;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.dialog.PurchaseManager;

import app.model.ChannelRepository;
import app.model.GroupSelection;

public final class MainViewModel extends ViewModel {
    public final ChannelRepository repository;

    public final LiveData<GroupSelection> currentFile;

    public MainViewModel(ChannelRepository repository, PurchaseManager prHelper) {
        super();
        this.repository = repository;
        // currentFile is taken from the DAO; Room runs its query while it is observed.
        Log.d("TAG", "getCurrentFile1: ");
        this.currentFile = repository.itemDao.observeCurrentFile();
    }
}
