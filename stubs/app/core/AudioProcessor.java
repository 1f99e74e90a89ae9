package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the audio processor interface in the shape SpeedPitchProcessor implements (an
 * early ExoPlayer 2 form: configure with sample rate, channel count and encoding; ExoPlayer 2.19's
 * AudioProcessor takes an AudioFormat instead).
 */
public interface AudioProcessor {
    /** An empty buffer in native byte order. */
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    /** Takes the input format; returns whether it changed (a flush then applies it). */
    boolean configure(int sampleRate, int channelCount, int encoding) throws AudioFormatException;

    boolean isActive();

    int getOutputChannelCount();

    int getOutputEncoding();

    void queueInput(ByteBuffer buffer);

    void queueEndOfStream();

    ByteBuffer getOutput();

    boolean isEnded();

    void flush();

    void reset();
}
