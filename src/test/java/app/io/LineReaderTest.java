/*
 * Feeds byte streams to LineReader and checks that it splits lines on LF, CRLF or a lone CR. A
 * last line with no terminator is still returned, and null marks the end. A second case checks
 * that a long line comes back whole.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.junit.Test;

public class LineReaderTest {
    @Test
    public void splitsOnLfCrlfAndCr() throws IOException {
        LineReader reader = new LineReader(new ByteArrayInputStream("a\nb\r\nc\rd\r\re\n\nlast".getBytes()));
        assertEquals("a", reader.readLine());
        // The CRLF after b counts as one terminator, so no empty line comes between b and c.
        assertEquals("b", reader.readLine());
        assertEquals("c", reader.readLine());
        // CR CR ends a line and then an empty one
        assertEquals("d", reader.readLine());
        assertEquals("", reader.readLine());
        assertEquals("e", reader.readLine());
        // The LF LF after e gives e and then one empty line.
        assertEquals("", reader.readLine());
        assertEquals("last", reader.readLine());
        assertNull(reader.readLine());
    }

    @Test
    public void growsForLongLines() throws IOException {
        StringBuilder line = new StringBuilder();
        // Three hundred letters cycling through a to z.
        for (int i = 0; i < 300; i++) line.append((char) ('a' + i % 26));
        LineReader reader = new LineReader(new ByteArrayInputStream((line + "\n").getBytes()));
        assertEquals(line.toString(), reader.readLine());
    }
}
