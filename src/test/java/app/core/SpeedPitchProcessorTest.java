/*
 * Checks that SpeedPitchProcessor's total output length scales inversely with speed. A sine tone
 * goes through configure, flush, one input buffer, end of stream and an empty buffer, and the
 * output is counted before and after end of stream.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;

public class SpeedPitchProcessorTest {
    private static final int SAMPLE_RATE = 44100;

    /** Runs frames of a 440 Hz mono tone through the processor and counts the bytes that come out. */
    private static int outputBytes(float speed, int frames) throws AudioFormatException {
        SpeedPitchProcessor processor = new SpeedPitchProcessor();
        processor.speed = speed;
        processor.configure(SAMPLE_RATE, 1, 2);
        processor.flush();
        // Each frame is one 16-bit sample in native byte order, so 8820 frames fill 17640 bytes.
        ByteBuffer input = ByteBuffer.allocateDirect(frames * 2).order(ByteOrder.nativeOrder());
        for (int i = 0; i < frames; i++) {
            input.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / SAMPLE_RATE)));
        }
        input.flip();
        processor.queueInput(input);
        // Output is read both before and after end of stream, because samples the processor still
        // holds only come out after end of stream; the sum counts all of them.
        int total = processor.getOutput().remaining();
        processor.queueEndOfStream();
        processor.queueInput(AudioProcessor.EMPTY_BUFFER);
        total += processor.getOutput().remaining();
        assertEquals(true, processor.isEnded());
        return total;
    }

    @Test
    public void speedTwoHalvesTheBufferAndSpeedOneKeepsIt() throws AudioFormatException {
        // 8820 frames give 17640 input bytes; at speed 2 half of them come out (8820), and at
        // speed 1 all 17640 do.
        assertEquals(8820, outputBytes(2.0f, 8820));
        assertEquals(17640, outputBytes(1.0f, 8820));
    }
}
