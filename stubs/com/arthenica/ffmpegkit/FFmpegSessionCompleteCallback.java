// Replacement for FFmpegKit's completion callback type (see FFmpegKit.java).
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
