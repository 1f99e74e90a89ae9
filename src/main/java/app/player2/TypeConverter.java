/*
 * Generic contract between two Serializable types, offering a zero initial-value constant and an
 * identity helper.
 */
package app.player2;

import java.io.Serializable;

public interface TypeConverter<TypeFrom extends Serializable, TypeTo extends Serializable> {
    int INITIAL_VALUE = initialValue();

    static int initialValue() {
        return 0;
    }

    static Serializable identity(Serializable data) {
        return data;
    }
}
