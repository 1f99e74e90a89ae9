// Replacement for FFmpegKit (no longer served): runs Debian's `ffmpeg` program with the same
// arguments on a background thread, and hands the finished session (state, ffmpeg's return code)
// to the callback once ffmpeg has exited. cancel() stops the running sessions (SIGTERM, on which
// ffmpeg closes its output file properly).
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FFmpegKit {
    static final ExecutorService executor = Executors.newCachedThreadPool();
    static final List<FFmpegSession> running = new ArrayList<>();

    private FFmpegKit() {}

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback callback) {
        FFmpegSession session = new FFmpegSession(arguments, callback);
        synchronized (running) { running.add(session); }
        executor.submit(session::run);
        return session;
    }

    /** Cancels every running session. */
    public static void cancel() {
        List<FFmpegSession> sessions;
        synchronized (running) { sessions = new ArrayList<>(running); }
        for (FFmpegSession s : sessions) s.cancel();
    }
}
