package com.brivetor.live.m3u8.player.util;

import com.google.firebase.messaging.FirebaseMessagingService;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Overrides onNewToken with an empty body, so the new token is discarded.
     */
    @Override
    public void onNewToken(String value) {
    }
}
