package app.bits;

import java.util.Arrays;

/**
 * A simple, fast array of bits, represented compactly by an array of ints internally.
 *
 */
public final class BitArray implements Cloneable {

  /**
   * Bit i lives in bits[i / 32] at mask 1 << (i % 32). Bits past sizeInBits must stay 0, because
   * appending false writes nothing.
   */
  public int[] bits;
  public int sizeInBits;

  public BitArray() {
    this.sizeInBits = 0;
    this.bits = new int[1];
  }

  /**
   * Keeps the given array itself, so later changes through either reference are shared.
   */
  public BitArray(int[] bits, int size) {
    this.bits = bits;
    this.sizeInBits = size;
  }

  /**
   * @param i bit to get
   * @return bit value at i
   */
  public boolean getBit(int i) {
    // Example: bit 37 reads bits[1] with mask 1 << 5. There is no range check against sizeInBits.
    return (bits[i / 32] & (1 << (i & 0x1F))) != 0;
  }

  /**
   * Appends the least-significant bits, from value, in order from most-significant to
   * least-significant. For example, appending 6 bits from 0x000001E will append the bits
   * 0, 1, 1, 1, 1, 0 in that order.
   *
   * @param value {@code int} containing bits to append
   * @param bits number of bits from value to append
   */
  public void appendBits(int value, int bits) {
    if (bits < 0 || bits > 32) {
      throw new IllegalArgumentException("Num bits must be between 0 and 32");
    }
    int nextSize = sizeInBits;
    // Grows once up front so the per-bit appends below never reallocate.
    ensureCapacity(nextSize + bits);
    for (int numBitsLeft = bits; numBitsLeft > 0; numBitsLeft--) {
      appendBit((((value >> (numBitsLeft - 1)) & 0x01) == 1));
    }
  }

  public void appendBitArray(BitArray other) {
    int otherSize = other.sizeInBits;
    ensureCapacity(this.sizeInBits + otherSize);
    for (int i = 0; i < otherSize; i++) {
      appendBit(other.getBit(i));
    }
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof BitArray)) {
      return false;
    }
    BitArray other = (BitArray) o;
    return this.sizeInBits == other.sizeInBits && Arrays.equals(this.bits, other.bits);
  }

  @Override
  public int hashCode() {
    return 31 * sizeInBits + Arrays.hashCode(bits);
  }

  @Override
  public Object clone() {
    // The backing array is copied, so the clone can change independently.
    return new BitArray(bits.clone(), sizeInBits);
  }

  @Override
  public String toString() {
    // Reserves one space per 8 bits plus one char per bit, plus one; 16 bits reserve 19 chars.
    StringBuilder result = new StringBuilder(this.sizeInBits / 8 + this.sizeInBits + 1);
    for (int i = 0; i < this.sizeInBits; i++) {
      if ((i & 0x07) == 0) {
        result.append(' ');
      }
      result.append(getBit(i) ? 'X' : '.');
    }
    return result.toString();
  }

  /**
   * appends one bit, growing the backing array when it is full
   */
  public void appendBit(boolean bit) {
    ensureCapacity(sizeInBits + 1);
    if (bit) {
      bits[sizeInBits / 32] |= 1 << (sizeInBits & 0x1F);
    }
    ++sizeInBits;
  }

  /**
   * grows the backing array if it cannot hold the given number of bits
   */
  public final void ensureCapacity(int size) {
    if (size > bits.length << 5) {
      // Grows to exactly the words needed, with no spare room: 33 bits give 2 ints.
      int newSize = ((size + 31) / 32);
      int[] newBits = new int[newSize];
      System.arraycopy(bits, 0, newBits, 0, bits.length);
      bits = newBits;
    }
  }
  /**
   *
   * @return size in bytes
   */
  public int getSizeInBytes() {
    // Rounds up, so 9 bits report 2 bytes.
    return (sizeInBits + 7) / 8;
  }

}
