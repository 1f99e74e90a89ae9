/*
 * Groups integer attribute ids into one public static array per widget kind (button, card,
 * drop-down, edit text, image). The arrays are mutable and shared, so writing to an element
 * changes it for every reader.
 */
package app.attrs;

public final class AttrIds {
    public static final int[] buttonAttrs = {2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319};
    public static final int[] cardAttrs = {16843173, 16843551, 16844359, 2130968635, 2130969442};
    public static final int[] dropDownAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969311, 2130969320, 2130969321, 2130969322, 2130970110};
    public static final int[] editTextAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] imageAttrs = {16843173, 16844052};
}
