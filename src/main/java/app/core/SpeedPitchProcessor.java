/*
 * Changes the speed and pitch of interleaved audio by feeding samples through a SonicStream and
 * handing back what it produces. configure records the sample rate and channel count, flush builds
 * a fresh SonicStream from them and the current speed and pitch, and queueInput then pushes
 * samples in and drains any ready output into a reusable direct buffer. getOutput passes that
 * buffer to the caller once, queueEndOfStream pads and flushes the tail, and isEnded reports when
 * nothing is left. flush must run before queueInput or queueEndOfStream, because stream is null
 * after construction and after reset.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Objects;

public final class SpeedPitchProcessor implements AudioProcessor {
    public SonicStream stream;
    public long inputBytes;
    public long outputBytes;
    public boolean inputEnded;
    /**
     * Only copied into the stream by flush, so a change here takes effect on the next flush.
     */
    public float speed = 1.0f;
    public float pitch = 1.0f;
    public int channelCount = -1;
    public int sampleRate = -1;
    public ByteBuffer byteBuffer;
    public ShortBuffer shortBuffer;
    public ByteBuffer outputBuffer;

    /**
     * All three buffers start as the shared EMPTY_BUFFER, so the first queueInput with output
     * always allocates.
     */
    public SpeedPitchProcessor() {
        ByteBuffer emptyBuffer = EMPTY_BUFFER;
        this.byteBuffer = emptyBuffer;
        this.shortBuffer = emptyBuffer.asShortBuffer();
        this.outputBuffer = emptyBuffer;
    }

    @Override // app.core.AudioProcessor
    public boolean configure(int sampleRate, int channelCount, int encoding) throws AudioFormatException {
        // Only encoding value 2 is accepted; input is always read as shorts through asShortBuffer.
        if (encoding != 2) {
            throw new AudioFormatException(sampleRate, channelCount, encoding);
        }
        // Returns false when neither rate nor channel count changed, so the caller can skip a
        // flush.
        if (this.sampleRate == sampleRate && this.channelCount == channelCount) {
            return false;
        }
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        return true;
    }

    @Override // app.core.AudioProcessor
    public int getOutputEncoding() {
        return 2;
    }

    @Override // app.core.AudioProcessor
    public int getOutputChannelCount() {
        return this.channelCount;
    }

    @Override // app.core.AudioProcessor
    public boolean isActive() {
        // Inactive only when both speed and pitch lie within 0.01 of 1.0; for example speed 1.005
        // with pitch 1.0 is inactive, speed 1.01 is active.
        return Math.abs(this.speed + (-1.0f)) >= 0.01f || Math.abs(this.pitch + (-1.0f)) >= 0.01f;
    }

    @Override // app.core.AudioProcessor
    public void queueInput(ByteBuffer byteBuffer) {
        if (byteBuffer.hasRemaining()) {
            ShortBuffer asShortBuffer = byteBuffer.asShortBuffer();
            int remaining = byteBuffer.remaining();
            this.inputBytes += remaining;
            SonicStream sonicStream = this.stream;
            Objects.requireNonNull(sonicStream);
            int inputSamples = asShortBuffer.remaining();
            int channels = sonicStream.channelCount;
            // Counts whole frames only; with 2 channels and 7 samples, 3 frames (6 samples) go to
            // the stream.
            int frames = inputSamples / channels;
            int samples = channels * frames;
            sonicStream.ensureInputCapacity(frames);
            asShortBuffer.get(sonicStream.inputBuffer, sonicStream.inputFrames * channels, (samples * 2) / 2);
            sonicStream.inputFrames += frames;
            sonicStream.processInput();
            ((Buffer) byteBuffer).position(byteBuffer.position() + remaining);
        }
        // Output size is fixed before draining, so the buffer holds every pending frame and
        // leftFrames normally ends at zero.
        int outputSamples = this.stream.outputFrames * this.channelCount;
        int outputSize = outputSamples * 2;
        if (outputSize > 0) {
            if (this.byteBuffer.capacity() < outputSize) {
                this.byteBuffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
                this.shortBuffer = this.byteBuffer.asShortBuffer();
            } else {
                ((Buffer) this.byteBuffer).clear();
                ((Buffer) this.shortBuffer).clear();
            }
            SonicStream sonic = this.stream;
            ShortBuffer shortBuffer = this.shortBuffer;
            Objects.requireNonNull(sonic);
            int freeSamples = shortBuffer.remaining();
            int outputChannels = sonic.channelCount;
            int min = Math.min(freeSamples / outputChannels, sonic.outputFrames);
            shortBuffer.put(sonic.outputBuffer, 0, sonic.channelCount * min);
            int leftFrames = sonic.outputFrames - min;
            sonic.outputFrames = leftFrames;
            short[] pending = sonic.outputBuffer;
            int frameWidth = sonic.channelCount;
            // move the frames that did not fit to the start of the output buffer
            System.arraycopy(pending, min * frameWidth, pending, 0, leftFrames * frameWidth);
            this.outputBytes += outputSize;
            ((Buffer) this.byteBuffer).limit(outputSize);
            this.outputBuffer = this.byteBuffer;
        }
    }

    @Override // app.core.AudioProcessor
    public void queueEndOfStream() {
        int padding;
        SonicStream sonicStream = this.stream;
        int inputFrames = sonicStream.inputFrames;
        float speed = sonicStream.speed;
        float pitch = sonicStream.pitch;
        // Predicts how many frames the stream should emit for the remaining input; with 1000 input
        // frames, speed 2, pitch 1 and no carry, this adds 500 to the frames already waiting.
        int expectedOutputFrames = sonicStream.outputFrames + ((int) ((((inputFrames / (speed / pitch)) + sonicStream.carryFrames) / pitch) + 0.5f));
        int pitchPeriod = sonicStream.pitchPeriod;
        // Makes room for two pitch periods of silence after the real input.
        sonicStream.ensureInputCapacity((pitchPeriod * 2) + inputFrames);
        // pad the remaining input with silence so it gets processed
        int index = 0;
        while (true) {
            padding = sonicStream.pitchPeriod * 2;
            int channels = sonicStream.channelCount;
            if (index >= padding * channels) {
                break;
            }
            sonicStream.inputBuffer[(channels * inputFrames) + index] = 0;
            index++;
        }
        // The silence lets the stream process its last partial block; any extra output it produces
        // is cut back to the expected count just below.
        sonicStream.inputFrames += padding;
        sonicStream.processInput();
        if (sonicStream.outputFrames > expectedOutputFrames) {
            sonicStream.outputFrames = expectedOutputFrames;
        }
        // Input counters are cleared so isEnded depends only on remaining output frames.
        sonicStream.inputFrames = 0;
        sonicStream.unusedFrames = 0;
        sonicStream.carryFrames = 0;
        this.inputEnded = true;
    }

    @Override // app.core.AudioProcessor
    public ByteBuffer getOutput() {
        ByteBuffer byteBuffer = this.outputBuffer;
        // Each buffer is handed out once; a second call before new output returns EMPTY_BUFFER.
        this.outputBuffer = EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override // app.core.AudioProcessor
    public boolean isEnded() {
        SonicStream sonicStream;
        // A null stream counts as drained, so a reset processor that had ended still reports
        // ended.
        return this.inputEnded && ((sonicStream = this.stream) == null || sonicStream.outputFrames == 0);
    }

    @Override // app.core.AudioProcessor
    public void flush() {
        // Replaces the stream entirely, dropping any buffered input and output.
        SonicStream sonicStream = new SonicStream(this.sampleRate, this.channelCount);
        this.stream = sonicStream;
        sonicStream.speed = this.speed;
        sonicStream.pitch = this.pitch;
        this.outputBuffer = EMPTY_BUFFER;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.inputEnded = false;
    }

    @Override // app.core.AudioProcessor
    public void reset() {
        this.stream = null;
        ByteBuffer byteBuffer = EMPTY_BUFFER;
        this.byteBuffer = byteBuffer;
        this.shortBuffer = byteBuffer.asShortBuffer();
        this.outputBuffer = byteBuffer;
        this.channelCount = -1;
        this.sampleRate = -1;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.inputEnded = false;
    }
}
