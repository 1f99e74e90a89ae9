/*
 * Reads bytes from the wrapped stream and builds lines from them, one char per byte with no
 * charset decoding. readLine reuses a char buffer kept in a public field and grows it by 128 chars
 * when it fills. On a CR it swaps the wrapped stream for a PushbackInputStream, so the byte after
 * the CR is returned by the next read.
 */
package app.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public class LineReader extends FilterInputStream {

    public char[] buffer = null;

    public LineReader(InputStream in) {
        super(in);
    }

    /**
     * Reads one line ended by LF, CR or CRLF. Returns null at end of stream when nothing was read.
     */
    public String readLine() throws IOException {
        InputStream in = this.in;

        char[] buf = buffer;
        if (buf == null) {
            buf = new char[128];
            buffer = buf;
        }

        // room counts the free slots left and is decremented before each store, so a value below
        // zero means the array is full.
        int room = buf.length;
        int offset = 0;
        int c1;

        loop:
        while (true) {
            c1 = in.read();
            switch (c1) {
                case -1:
                case '\n':
                    break loop;

                case '\r':
                    int c2 = in.read();
                    // Anything after the line break other than LF belongs to the next line
                    if ((c2 != '\n') && (c2 != -1)) {
                        if (!(in instanceof PushbackInputStream)) {
                            this.in = in = new PushbackInputStream(in);
                        }
                        ((PushbackInputStream) in).unread(c2);
                    }
                    break loop;

                default:
                    if (--room < 0) {
                        // Example: with 128 chars stored, the new array has 256 slots and room
                        // becomes 127, because one slot is taken by the char stored below; the old
                        // contents are copied from buffer, which still points at the full array.
                        buf = new char[offset + 128];
                        room = buf.length - offset - 1;
                        System.arraycopy(buffer, 0, buf, 0, offset);
                        buffer = buf;
                    }
                    buf[offset++] = (char) c1;
            }
        }
        // null comes only from end of stream with nothing read; an empty line gives an empty
        // string, and trailing chars with no line break are still returned.
        if ((c1 == -1) && (offset == 0)) {
            return null;
        }
        return String.copyValueOf(buf, 0, offset);
    }
}
