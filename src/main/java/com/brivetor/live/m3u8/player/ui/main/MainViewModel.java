package com.brivetor.live.m3u8.player.ui.main;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.dialog.PurchaseManager;

import app.model.ChannelRepository;
import app.model.GroupSelection;

@HiltViewModel
public final class MainViewModel extends ViewModel {
    public final ChannelRepository repository;

    public final LiveData<GroupSelection> currentFile;

    /** The current playlist's group titles, sorted, emitted when they change; empty when no playlist is current. */
    public final LiveData<List<String>> categories;

    @Inject
    public MainViewModel(ChannelRepository repository, PurchaseManager prHelper) {
        super();
        this.repository = repository;
        // currentFile is taken from the DAO; Room runs its query while it is observed.
        Log.d("TAG", "getCurrentFile1: ");
        this.currentFile = repository.itemDao.observeCurrentFile();
        // Room emits again on every write to channels (a favourite tick): the tabs change only with the groups
        this.categories = Transformations.distinctUntilChanged(Transformations.map(currentFile, selection -> {
            List<String> groups = new ArrayList<>();
            if (selection != null && selection.groups != null) {
                for (String group : selection.groups) {
                    if (group != null && !group.isEmpty()) groups.add(group);
                }
            }
            Collections.sort(groups);
            return groups;
        }));
    }

    /** Makes the playlist with this id the current one. */
    public void setCurrentFile(int fileId) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> repository.setCurrentFile(fileId, continuation));
    }
}
