/*
 * Checks that BitArray appends bits and whole arrays most significant bit first, grows its word
 * array past 32 bits, reports sizes in bits and bytes, and rejects more than 32 bits in one
 * append.
 */
package app.bits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BitArrayTest {
    @Test
    public void appendsBitsAndArraysMostSignificantFirst() {
        BitArray bits = new BitArray();
        // 0x1E in 6 bits is 011110; appending 1 then 000 gives 0111101000. Bit 6 is 1, bit 9 is 0,
        // and the string puts a space before each 8-bit group.
        bits.appendBits(0x1E, 6);
        BitArray other = new BitArray();
        other.appendBit(true);
        other.appendBits(0, 3);
        bits.appendBitArray(other);
        assertEquals(10, bits.sizeInBits);
        assertEquals(" .XXXX.X. ..", bits.toString());
        assertTrue(bits.getBit(6));
        assertFalse(bits.getBit(9));
        assertEquals(2, bits.getSizeInBytes());
    }

    @Test
    public void growsPastOneWord() {
        BitArray bits = new BitArray();
        // Thirty-two ones fill the first int, so the 33rd bit needs a second word; 33 bits round
        // up to 5 bytes.
        bits.appendBits(-1, 32);
        bits.appendBit(true);
        assertEquals(33, bits.sizeInBits);
        assertEquals(2, bits.bits.length);
        assertTrue(bits.getBit(32));
        assertEquals(5, bits.getSizeInBytes());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesMoreThan32Bits() {
        // A single append takes at most 32 bits, which is one int's width.
        new BitArray().appendBits(0, 33);
    }
}
