package com.brivetor.live.m3u8.player.ui.player;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.arthenica.ffmpegkit.FFmpegKit;

import app.model.ChannelRepository;

import app.download.ResultObserver;

import java.io.File;
import java.net.URL;
import java.util.Objects;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;

@HiltViewModel
public final class PlayerViewModel extends ViewModel {
    public boolean isRecording;
    public final ChannelRepository repository;
    public final String tag;

    /**
     * startTime is the time already watched; it is not used, as a live input is recorded from
     * now on. Streams are copied without re-encoding into a .mkv under the app's external files
     * directory.
     */
    public final void startRecording(String startTime, Context context, URL url, String channelName) {
        isRecording = true;
        File externalFilesDir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and this throws
        // instead of continuing.
        Objects.requireNonNull(externalFilesDir);
        String recordingDirPath = externalFilesDir.getPath() + "/recording";
        File recordingDir = new File(recordingDirPath);
        if (!recordingDir.exists()) {
            recordingDir.mkdir();
        }
        // The file is named by the millisecond clock, so timestamp 123456 gives
        // recording/123456.mkv. Two starts in the same millisecond share one path.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String outputPath = recordingDirPath + "/" + timestamp + ".mkv";
        Log.d(tag, "startRecorder0: ");
        ResultObserver resultObserver = new ResultObserver(this, context, outputPath, timestamp, channelName);

        // Each value is its own argument, so quotes or spaces in the inputs cannot add options
        // A live input starts where it is now: no -ss, which would cut that much off the start.
        String[] arguments = new String[] {
                "-i", String.valueOf(url), "-c", "copy", outputPath
        };

        // Run the copy asynchronously on FFmpegKit's executor
        FFmpegKit.executeWithArgumentsAsync(arguments, resultObserver);
    }

    public final void stopRecording() {
        isRecording = false;
        FFmpegKit.cancel();
    }

    @Inject
    public PlayerViewModel(ChannelRepository repository) {
        super();
        this.repository = repository;
        tag = "PlayerViewModel";
    }
}
