/*
 * Builds exponent and logarithm tables for binary Galois fields of a given size and uses them to
 * multiply field elements. Six shared fields are created once in the static block. The constructor
 * fills expTable by repeated doubling reduced by the primitive polynomial, inverts it into
 * logTable, and creates the zero polynomial that GaloisPolynomial returns for products with a zero
 * coefficient.
 */
package app.reedsolomon;

public final class GaloisField {
    public static final GaloisField field1024;
    public static final GaloisField field16;
    public static final GaloisField field4096;
    public static final GaloisField field64;
    public static final GaloisField field256Base0;
    public static final GaloisField field256Base1;
    public final int primitive;
    public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zero;

    static {
        field4096 = new GaloisField(4201, 4096, 1);
        field1024 = new GaloisField(1033, 1024, 1);
        field64 = new GaloisField(67, 64, 1);
        field16 = new GaloisField(19, 16, 1);
        field256Base0 = new GaloisField(285, 256, 0);
        field256Base1 = new GaloisField(301, 256, 1);
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;

        // powers of the generator, reduced by the primitive polynomial
        for (int i = 0; i < size; ++i) {
            this.expTable[i] = x;
            x <<= 1;
            // Example in field16 (primitive 19): doubling 8 gives 16, which is not below 16, so 16
            // XOR 19 = 3, and masking with 15 keeps 3.
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }

        // logTable[0] is never set by this loop and keeps its default, so multiply checks for zero
        // operands before it reads the table.
        for (int i = 0; i < size - 1; ++i) {
            this.logTable[this.expTable[i]] = i;
        }

        this.zero = new GaloisPolynomial(this, new int[]{0});
        new GaloisPolynomial(this, new int[]{1});
    }


    public int multiply(int a, int b) {
        // Adds logarithms modulo size - 1. In field16, logs 3 and 14 give 17 % 15 = 2, so the
        // product is expTable[2] = 4.
        return a != 0 && b != 0 ? this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)] : 0;
    }

    public String toString() {
        return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
    }
}
