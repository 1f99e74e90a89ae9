// Replacement for FFmpegKit's SessionState (see FFmpegKit.java).
package com.arthenica.ffmpegkit;

public enum SessionState { CREATED, RUNNING, FAILED, COMPLETED }
