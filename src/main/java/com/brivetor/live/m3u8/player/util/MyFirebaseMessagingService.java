package com.brivetor.live.m3u8.player.util;

import com.google.firebase.messaging.FirebaseMessagingService;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Overrides c with an empty body, so the incoming value is discarded.
     */
    @Override
    public void c(String value) {
    }
}
