/*
 * Checks the arithmetic of GaloisField.field16 through its log and exp tables, together with the
 * GaloisPolynomial operations built on it. Polynomial coefficients are stored highest degree
 * first, and leading zeros are dropped, so the degree follows from the trimmed array.
 */
package app.reedsolomon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GaloisFieldTest {
    private final GaloisField field = GaloisField.field16;

    @Test
    public void multipliesThroughLogTables() {
        assertEquals(3, field.expTable[4]);
        // A zero factor must give 0, because zero has no logarithm in the tables.
        assertEquals(0, field.multiply(0, 7));
        // x^3 * x = x^4 = x + 1 under x^4 + x + 1
        assertEquals(3, field.multiply(8, 2));
        // Nonzero products add the two logs modulo 15, the order of the multiplicative group of
        // the 16-element field.
        assertEquals(field.expTable[(field.logTable[9] + field.logTable[10]) % 15], field.multiply(9, 10));
    }

    @Test
    public void addsByXorAndDropsCancelledTerms() {
        // Addition is XOR per coefficient: 3^3 = 0 cancels the leading term and 1^2 = 3 remains,
        // leaving degree 0.
        GaloisPolynomial sum = new GaloisPolynomial(field, new int[]{3, 1}).add(new GaloisPolynomial(field, new int[]{3, 2}));
        assertArrayEquals(new int[]{3}, sum.coefficients);
        assertEquals(0, sum.getDegree());
        // The shorter polynomial aligns with the low end, so 1^1 = 0 while the 5 and the middle 0
        // stay.
        GaloisPolynomial longer = new GaloisPolynomial(field, new int[]{5, 0, 1}).add(new GaloisPolynomial(field, new int[]{1}));
        assertArrayEquals(new int[]{5, 0, 0}, longer.coefficients);
        assertTrue(new GaloisPolynomial(field, new int[]{0, 0}).isZero());
    }

    @Test
    public void multipliesByMonomialAndReadsCoefficients() {
        // The two leading zeros are dropped, leaving 5x + 1 of degree 1.
        GaloisPolynomial poly = new GaloisPolynomial(field, new int[]{0, 0, 5, 1});
        assertEquals(1, poly.getDegree());
        // Multiplying by 2x² raises the degree to 3 and gives the coefficients 5·2, then 1·2 = 2,
        // then 0 and 0.
        GaloisPolynomial product = poly.multiplyByMonomial(2, 2);
        assertEquals(3, product.getDegree());
        assertEquals(field.multiply(5, 2), product.getCoefficient(3));
        assertEquals(2, product.getCoefficient(2));
        assertEquals(0, product.getCoefficient(0));
        // A zero coefficient yields the field's shared zero polynomial.
        assertSame(field.zero, poly.multiplyByMonomial(1, 0));
    }
}
