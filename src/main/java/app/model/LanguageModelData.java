/*
 * Holds a language code and name as an immutable value whose equality, hash and text all use both
 * fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageModelData {
    public final String code;

    public final String name;


    public LanguageModelData(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LanguageModelData)) return false;

        LanguageModelData data = (LanguageModelData) other;
        if (!Intrinsics.areEqual(code, data.code)) return false;
        if (!Intrinsics.areEqual(name, data.name)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Unlike equals, which tolerates nulls through Intrinsics.areEqual, this throws
        // NullPointerException if code or name is null.
        int result = code.hashCode();
        result = 31 * result + name.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LanguageModelData(code=" + code + ", name=" + name + ")";
    }
}
