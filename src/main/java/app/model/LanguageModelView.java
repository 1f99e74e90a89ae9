/*
 * Holds a language name with a changeable checked flag; equality, hash and text cover both.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageModelView {
    public final String name;

    public boolean checkedStatus;

    /**
     * The only constructor: with mask 2, new LanguageModelView(n, true, 2) still starts unchecked,
     * while mask 0 keeps true.
     */
    public LanguageModelView(String name, boolean checkedStatus, int mask){
        // bit 2 of the mask means checkedStatus was left at its default (false)
        boolean checked = (mask & 2) != 0 ? false : checkedStatus;
        this.name=name;
        this.checkedStatus=checked;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LanguageModelView)) return false;

        LanguageModelView view = (LanguageModelView) other;
        if (!Intrinsics.areEqual(name, view.name)) return false;
        if (checkedStatus != view.checkedStatus) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // checkedStatus feeds the hash, so toggling it changes the hash of an instance already
        // stored in a hashed collection.
        result = 31 * result + (checkedStatus ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LanguageModelView(name=" + name + ", checkedStatus=" + checkedStatus + ")";
    }


}
