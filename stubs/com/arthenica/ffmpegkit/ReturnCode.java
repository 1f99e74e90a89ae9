// Replacement for FFmpegKit's ReturnCode: ffmpeg's exit value (255 after a stop by SIGTERM).
package com.arthenica.ffmpegkit;

public class ReturnCode {
    private final int value;

    public ReturnCode(int value) { this.value = value; }

    @Override
    public String toString() { return String.valueOf(value); }
}
