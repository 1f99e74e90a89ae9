/*
 * Represents a polynomial over a GaloisField as coefficients ordered from the highest degree down.
 * Leading zeros are stripped, so the first entry is nonzero unless the polynomial is zero. add
 * XORs aligned coefficients, multiplyByMonomial scales every term and shifts it up by degree, and
 * toString prints terms as powers of a using the field's logTable.
 */
package app.reedsolomon;

public final class GaloisPolynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        // An empty array has no degree, so it is rejected.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        } else {
            this.field = field;
            int length = coefficients.length;
            // Example: {0, 0, 5, 1} becomes {5, 1}, degree 1; {0, 0} becomes {0}, the zero
            // polynomial.
            if (length > 1 && coefficients[0] == 0) {
                int firstNonZero;
                for(firstNonZero = 1; firstNonZero < length && coefficients[firstNonZero] == 0; ++firstNonZero) {
                }

                if (firstNonZero == length) {
                    this.coefficients = new int[]{0};
                } else {
                    this.coefficients = new int[length - firstNonZero];
                    System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
                }
            } else {
                // Stored without copying, so later changes to the caller's array change this
                // polynomial.
                this.coefficients = coefficients;
            }

        }
    }

    public GaloisPolynomial add(GaloisPolynomial other) {
        // GaloisField does not override equals, so only the same field instance passes this check.
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (this.isZero()) {
            return other;
        } else if (other.isZero()) {
            return this;
        } else {
            // The shorter array is aligned to the low-degree end. With {1, 2, 3} and {4, 5},
            // lengthDiff is 1, sum starts {1}, and then 2^4 and 3^5 give {1, 6, 6}.
            int[] larger = this.coefficients;
            int[] smaller = other.coefficients;
            if (larger.length <= smaller.length) {
                int[] temp = larger;
                larger = smaller;
                smaller = temp;
            }
            int[] sum = new int[larger.length];
            int lengthDiff = larger.length - smaller.length;
            System.arraycopy(larger, 0, sum, 0, lengthDiff);
            // addition in GF(2^n) is XOR
            for (int i = lengthDiff; i < larger.length; i++) {
                sum[i] = smaller[i - lengthDiff] ^ larger[i];
            }
            // The constructor strips any leading zeros the XOR creates, for example when equal
            // leading terms cancel.
            return new GaloisPolynomial(this.field, sum);
        }
    }

    public boolean isZero() {
        // Checking only the first entry works because the constructor leaves a leading zero only
        // in the single-entry zero polynomial.
        return this.coefficients[0] == 0;
    }

    public int getDegree() {
        return this.coefficients.length - 1;
    }

    public int getCoefficient(int degree) {
        // Degree d sits at index length - 1 - d: in {5, 1}, degree 0 is 1 and degree 1 is 5.
        return this.coefficients[this.coefficients.length - 1 - degree];
    }

    public String toString() {
        StringBuilder result = new StringBuilder(8 * this.getDegree());

        for (int degree = this.getDegree(); degree >= 0; --degree) {
            int coefficient = this.getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }

                // A coefficient of 1 is printed only for the constant term. Other coefficients
                // print as 1, a or a^k from logTable; for example, coefficient 4 in field16 has
                // log 2 and prints a^2.
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = this.field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }

                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }

        return result.toString();
    }

    public GaloisPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            // Returns the field's shared zero polynomial rather than building a new one.
            return this.field.zero;
        } else {
            int size = this.coefficients.length;
            // The extra degree slots at the end stay 0, which multiplies by x^degree. In field16,
            // {5, 1} times 2x^1 gives {10, 2, 0}.
            int[] product = new int[size + degree];

            for(int i = 0; i < size; ++i) {
                product[i] = this.field.multiply(this.coefficients[i], coefficient);
            }

            return new GaloisPolynomial(this.field, product);
        }
    }
}
