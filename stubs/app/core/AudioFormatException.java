package app.core;

/** Stand-in for the audio processor's unhandled-format exception (early ExoPlayer 2 shape). */
public final class AudioFormatException extends Exception {
    public AudioFormatException(int sampleRate, int channelCount, int encoding) {
        super("Unhandled format: " + sampleRate + " Hz, " + channelCount + " channels in encoding " + encoding);
    }
}
