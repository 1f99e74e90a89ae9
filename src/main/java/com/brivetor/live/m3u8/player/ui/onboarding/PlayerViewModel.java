/*
 * Holds no state, and the constructor does not store the repository it receives.
 */
package com.brivetor.live.m3u8.player.ui.onboarding;

import androidx.lifecycle.ViewModel;

import app.model.ChannelRepository;

public final class PlayerViewModel extends ViewModel {

    public PlayerViewModel(ChannelRepository repository) {
        super();
    }
}
