// Replacement for FFmpegKit's FFmpegSession (see FFmpegKit.java): one run of the ffmpeg program.
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class FFmpegSession {
    private final String[] arguments;
    private final FFmpegSessionCompleteCallback callback;
    private volatile SessionState state = SessionState.CREATED;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;
    private volatile Process process;
    private volatile boolean cancelled;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    Future<?> future;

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
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) synchronized (output) { output.write(buf, 0, n); }
            }
            int rc = p.waitFor();
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : rc);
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
    private static void stopProcess(Process p) {
        p.destroy();
        Thread killer = new Thread(() -> {
            try {
                if (!p.waitFor(5, TimeUnit.SECONDS)) p.destroyForcibly();
            } catch (InterruptedException e) {
                p.destroyForcibly();
            }
        });
        killer.setDaemon(true);
        killer.start();
    }

    public String[] getArguments() { return arguments; }

    public String getCommand() { return String.join(" ", arguments); }

    public SessionState getState() { return state; }

    public ReturnCode getReturnCode() { return returnCode; }

    public String getFailStackTrace() { return failStackTrace; }

    public String getOutput() { synchronized (output) { return output.toString(); } }
}
