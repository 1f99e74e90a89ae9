// Replacement for FFmpegKit's ReturnCode: ffmpeg's exit value (255 after a cancel).
package com.arthenica.ffmpegkit;

public class ReturnCode {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;
    private final int value;

    public ReturnCode(int value) { this.value = value; }

    public int getValue() { return value; }

    public boolean isValueSuccess() { return value == SUCCESS; }

    public boolean isValueCancel() { return value == CANCEL; }

    @Override
    public String toString() { return String.valueOf(value); }
}
