package com.brivetor.live.m3u8.player.ui.recordings;

import androidx.lifecycle.ViewModel;

import app.model.ChannelRepository;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public final class RecordingPlayerViewModel extends ViewModel {
    /**
     * The constructor leaves filePath null and does not keep the repository.
     */
    public String filePath;

    /** This device's LAN address (IPv4), which a cast receiver reaches the VideoServer at. */
    public volatile String host;

    /** Finds {@link #host}: the first site-local IPv4 address of an interface that is up. */
    public void loadData() {
        try {
            for (NetworkInterface net : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!net.isUp() || net.isLoopback()) continue;
                for (InetAddress address : Collections.list(net.getInetAddresses())) {
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                        host = address.getHostAddress();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            host = null;
        }
    }

    @Inject
    public RecordingPlayerViewModel(ChannelRepository repository) {
        super();
    }
}
