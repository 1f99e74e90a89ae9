package app.core;

import java.util.Arrays;

/**
 * Stand-in for ExoPlayer's package-private Sonic stream, with the members SpeedPitchProcessor
 * uses: speed and pitch change of interleaved 16-bit frames. Time is first stretched by
 * speed / pitch one pitch period at a time: to go faster a period is dropped with a cross-fade
 * into the next one, to go slower one is repeated with a cross-fade back, otherwise it is copied,
 * each choice keeping the stretched length at the frames read divided by speed / pitch. When the
 * pitch is not 1, the stretched frames are then resampled by the pitch (linear interpolation),
 * which brings the length to the frames read divided by the speed.
 */
public final class SonicStream {
    public final int sampleRate;
    public final int channelCount;
    public float speed = 1.0f;
    public float pitch = 1.0f;
    /** The longest pitch period searched (a 65 Hz tone); one step reads at most two of them. */
    public final int pitchPeriod;
    public short[] inputBuffer;
    public int inputFrames;
    public short[] outputBuffer;
    public int outputFrames;
    /** Stretched frames not yet resampled (only when the pitch is not 1). */
    public int carryFrames;
    /** Input frames still to be skipped to keep up with a speed / pitch above 2. */
    public int unusedFrames;

    private final int minPeriod;
    private final int channels;
    private short[] stretchBuffer;
    private double resamplePosition;
    private long framesRead;
    private long framesStretched;

    public SonicStream(int sampleRate, int channelCount) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.channels = Math.max(channelCount, 1);
        this.minPeriod = Math.max(1, sampleRate / 400);
        this.pitchPeriod = Math.max(minPeriod + 1, sampleRate / 65);
        this.inputBuffer = new short[2 * pitchPeriod * channels];
        this.outputBuffer = new short[2 * pitchPeriod * channels];
        this.stretchBuffer = new short[2 * pitchPeriod * channels];
    }

    /** Makes room for frames more input frames. */
    public void ensureInputCapacity(int frames) {
        inputBuffer = grow(inputBuffer, inputFrames + frames);
    }

    /** Processes the input frames it can: all of them at an unchanged rate, else while two periods are left. */
    public void processInput() {
        float stretch = speed / pitch;
        int position = 0;
        if (unusedFrames > 0) {
            int skipped = Math.min(unusedFrames, inputFrames);
            unusedFrames -= skipped;
            position += skipped;
            framesRead += skipped;
        }
        if (Math.abs(stretch - 1.0f) < 0.00001f) {
            int frames = inputFrames - position;
            appendStretched(position, frames);
            position += frames;
            framesRead += frames;
            framesStretched += frames;
        } else {
            while (inputFrames - position >= 2 * pitchPeriod) {
                int period = findPeriod(position);
                double copiedTarget = (framesRead + period) / (double) stretch;
                if (stretch > 1.0f && framesStretched + period > copiedTarget) {
                    crossFade(position, position + period, period);
                    position += 2 * period;
                    framesRead += 2 * period;
                    framesStretched += period;
                    long behind = (long) (framesStretched * (double) stretch) - framesRead;
                    if (behind > 0) {
                        int skipped = (int) Math.min(behind, inputFrames - position);
                        position += skipped;
                        framesRead += skipped;
                        unusedFrames = (int) (behind - skipped);
                    }
                } else if (stretch < 1.0f && framesStretched + period < copiedTarget) {
                    appendStretched(position, period);
                    framesRead += period;
                    framesStretched += period;
                    do {
                        crossFade(position + period, position, period);
                        framesStretched += period;
                    } while (framesStretched + period <= framesRead / (double) stretch);
                    position += period;
                } else {
                    appendStretched(position, period);
                    position += period;
                    framesRead += period;
                    framesStretched += period;
                }
            }
        }
        inputFrames -= position;
        System.arraycopy(inputBuffer, position * channels, inputBuffer, 0, inputFrames * channels);
        resample();
    }

    private boolean pitchChanged() {
        return Math.abs(pitch - 1.0f) >= 0.00001f;
    }

    /** The period (in frames) over which the input at position best repeats itself. */
    private int findPeriod(int position) {
        int best = minPeriod;
        long bestDifference = -1;
        for (int period = minPeriod; period <= pitchPeriod; period++) {
            long difference = 0;
            for (int i = 0; i < period; i++) {
                difference += Math.abs(mono(position + i) - mono(position + period + i));
            }
            if (bestDifference < 0 || difference * best < bestDifference * period) {
                best = period;
                bestDifference = difference;
            }
        }
        return best;
    }

    private int mono(int frame) {
        int sum = 0;
        for (int c = 0; c < channels; c++) {
            sum += inputBuffer[frame * channels + c];
        }
        return sum;
    }

    /** Appends frames input frames from position to the stretched frames. */
    private void appendStretched(int position, int frames) {
        if (pitchChanged()) {
            stretchBuffer = grow(stretchBuffer, carryFrames + frames);
            System.arraycopy(inputBuffer, position * channels, stretchBuffer, carryFrames * channels, frames * channels);
            carryFrames += frames;
        } else {
            outputBuffer = grow(outputBuffer, outputFrames + frames);
            System.arraycopy(inputBuffer, position * channels, outputBuffer, outputFrames * channels, frames * channels);
            outputFrames += frames;
        }
    }

    /** Appends period frames fading out of the input at from and into the input at to. */
    private void crossFade(int from, int to, int period) {
        short[] target;
        int start;
        if (pitchChanged()) {
            stretchBuffer = grow(stretchBuffer, carryFrames + period);
            target = stretchBuffer;
            start = carryFrames;
            carryFrames += period;
        } else {
            outputBuffer = grow(outputBuffer, outputFrames + period);
            target = outputBuffer;
            start = outputFrames;
            outputFrames += period;
        }
        for (int i = 0; i < period; i++) {
            for (int c = 0; c < channels; c++) {
                int fading = inputBuffer[(from + i) * channels + c];
                int rising = inputBuffer[(to + i) * channels + c];
                target[(start + i) * channels + c] = (short) ((fading * (period - i) + rising * i) / period);
            }
        }
    }

    /** Moves the stretched frames to the output, read at a step of pitch frames. */
    private void resample() {
        if (carryFrames == 0) {
            return;
        }
        while (resamplePosition + 1 < carryFrames) {
            int frame = (int) resamplePosition;
            double fraction = resamplePosition - frame;
            outputBuffer = grow(outputBuffer, outputFrames + 1);
            for (int c = 0; c < channels; c++) {
                double first = stretchBuffer[frame * channels + c];
                double second = stretchBuffer[(frame + 1) * channels + c];
                outputBuffer[outputFrames * channels + c] = (short) Math.round(first + (second - first) * fraction);
            }
            outputFrames++;
            resamplePosition += pitch;
        }
        int used = Math.min((int) resamplePosition, carryFrames);
        carryFrames -= used;
        resamplePosition -= used;
        System.arraycopy(stretchBuffer, used * channels, stretchBuffer, 0, carryFrames * channels);
    }

    private short[] grow(short[] buffer, int frames) {
        int needed = frames * channels;
        return buffer.length >= needed ? buffer : Arrays.copyOf(buffer, needed + needed / 2);
    }
}
