// Replacement for FFmpegKit's FFmpegSession (see FFmpegKit.java): one run of the ffmpeg program.
package com.arthenica.ffmpegkit;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FFmpegSession {
    private final String[] arguments;
    private final FFmpegSessionCompleteCallback callback;
    private volatile SessionState state = SessionState.CREATED;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;
    private volatile Process process;
    private volatile boolean cancelled;

    FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback callback) {
        this.arguments = arguments;
        this.callback = callback;
    }

    void run() {
        state = SessionState.RUNNING;
        try {
            List<String> cmd = new ArrayList<>();
            cmd.add("ffmpeg");
            cmd.addAll(Arrays.asList(arguments));
            ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
            Process p = pb.start();
            process = p;
            if (cancelled) stopProcess(p);
            try (InputStream in = p.getInputStream()) {
                // ffmpeg's messages are read off so that it never waits on a full pipe
                while (in.read(new byte[4096]) > 0) { }
            }
            returnCode = new ReturnCode(p.waitFor());
            state = SessionState.COMPLETED;
        } catch (Exception e) {
            failStackTrace = e.toString();
            state = SessionState.FAILED;
        } finally {
            synchronized (FFmpegKit.running) { FFmpegKit.running.remove(this); }
        }
        if (callback != null) callback.apply(this);
    }

    void cancel() {
        cancelled = true;
        Process p = process;
        if (p != null) stopProcess(p);
    }

    // Asks ffmpeg to finish (SIGTERM: it closes the output file properly); kills it if it lingers.
    // The process handle signals without closing the pipe that run() reads to ffmpeg's exit.
    private static void stopProcess(Process p) {
        p.toHandle().destroy();
        Thread killer = new Thread(() -> {
            try {
                if (!p.waitFor(5, TimeUnit.SECONDS)) p.toHandle().destroyForcibly();
            } catch (InterruptedException e) {
                p.toHandle().destroyForcibly();
            }
        });
        killer.setDaemon(true);
        killer.start();
    }

    public String getCommand() { return String.join(" ", arguments); }

    public SessionState getState() { return state; }

    public ReturnCode getReturnCode() { return returnCode; }

    public String getFailStackTrace() { return failStackTrace; }
}
