/*
 * Static argument, state and index checks that throw IllegalArgumentException,
 * IllegalStateException, NullPointerException or IndexOutOfBoundsException, plus helpers that
 * change letter case for ASCII letters only. Index messages are built with lenientFormat, which
 * fills each %s in turn and appends leftover arguments in brackets. The static holder field is not
 * read by any method here.
 */
package app.update;

import support.StaticHolder;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Preconditions {
    public static StaticHolder holder;

    /**
     * The message is built with String.valueOf only on failure, so a null errorMessage reads as
     * "null".
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Zero passes; only negative values throw, and with no message.
     */
    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int checkNonNegativeWithMessage(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /**
     * Returns the reference so callers can check and assign in one expression.
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(String.valueOf(errorMessage));
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * String.format runs only on failure, so the success path pays only for the varargs array.
     */
    public static void checkStateFormatted(boolean expression, String format, Object... args) {
        if (!expression) {
            throw new IllegalStateException(String.format(format, args));
        }
    }

    // Case-insensitive comparison for ASCII letters only.
    public static boolean equalsIgnoreCase(CharSequence first, CharSequence second) {
        // Identical references return true, and different lengths return false, before any
        // characters are compared.
        int length = first.length();
        if (first == second) {
            return true;
        }
        if (length != second.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char firstChar = first.charAt(i);
            char secondChar = second.charAt(i);
            // OR with a space (0x20) folds A-Z onto a-z, and subtracting 'a' and masking to 16
            // bits maps letters to 0-25 and all other characters higher. Unequal characters match
            // only when the first folds to a letter and both fold to the same one. Example: 'Q'
            // and 'q' both give 16 and match; '@' gives 65535, so it does not match a backtick.
            if (firstChar != secondChar && (((char) (((firstChar | ' ') - 97) & 65535)) >= 26 || ((char) (((firstChar | ' ') - 97) & 65535)) != ((char) (((secondChar | ' ') - 97) & 65535)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scans up to the first uppercase ASCII letter and returns the same String instance if there
     * is none. Otherwise it copies once and flips bit 0x20 on every A-Z from there on. Non-ASCII
     * letters are left unchanged.
     */
    public static String toLowerCase(String text) {
        int length = text.length();
        int i = 0;
        while (i < length) {
            char charAt = text.charAt(i);
            if (charAt < 'A' || charAt > 'Z') {
                i++;
            } else {
                char[] charArray = text.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (c >= 'A' && c <= 'Z') {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
        }
        return text;
    }

    /**
     * Mirror of toLowerCase for a-z: the input is returned untouched unless a lowercase ASCII
     * letter appears, and copied once from that point.
     */
    public static String toUpperCase(String text) {
        int length = text.length();
        int i = 0;
        while (i < length) {
            char charAt = text.charAt(i);
            if (charAt >= 'a' && charAt <= 'z') {
                char[] charArray = text.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (c >= 'a' && c <= 'z') {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
            i++;
        }
        return text;
    }

    /**
     * Valid element indexes run from 0 to size-1. A negative index is reported first, and a
     * negative size with a nonnegative index throws IllegalArgumentException. Example: index 5 and
     * size 5 give "desc (5) must be less than size (5)".
     */
    public static int checkElementIndex(int index, int size, String description) {
        if (index < 0 || index >= size) {
            String message;
            if (index < 0) {
                message = lenientFormat("%s (%s) must not be negative", description, index);
            } else if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            } else {
                message = lenientFormat("%s (%s) must be less than size (%s)", description, index, size);
            }
            throw new IndexOutOfBoundsException(message);
        }
        return index;
    }

    /**
     * A position may equal size, unlike an element index: index 3 with size 3 passes.
     */
    public static int checkPositionIndex(int index, int size, String description) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, description));
        }
        return index;
    }

    /**
     * Replaces each argument in place with its string form, so the caller's args array ends up
     * holding Strings.
     */
    public static String lenientFormat(String template, Object... args) {
        String value;
        int i = 0;
        while (true) {
            int length = args.length;
            if (i >= length) {
                break;
            }
            if (args[i] == null) {
                value = "null";
            } else {
                // If an argument's toString throws, it is shown as its class name, '@' and hex
                // identity hash, the exception is logged at WARNING, and the argument reads as
                // "<that text threw ExceptionClass>".
                try {
                    value = args[i].toString();
                } catch (Exception e) {
                    String message;
                    String name = args[i].getClass().getName();
                    int identityHashCode = System.identityHashCode(args[i]);
                    StringBuilder builder = new StringBuilder((String.valueOf(name).length() + 1) + String.valueOf(Integer.toHexString(identityHashCode)).length());
                    builder.append(name);
                    builder.append('@');
                    builder.append(Integer.toHexString(identityHashCode));
                    value = builder.toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    String loggerName = "com.google.common.base.Strings";
                    String methodName = "lenientToString";
                    String prefix = "Exception during lenientFormat for ";
                    String described = String.valueOf(value);
                    if (described.length() != 0) {
                        message = prefix.concat(described);
                    } else {
                        message = new String(prefix);
                    }
                    logger.logp(level, loggerName, methodName, message, e);
                    name = e.getClass().getName();
                    StringBuilder replacement = new StringBuilder(((String.valueOf(value).length() + 9) + name.length()));
                    replacement.append("<");
                    replacement.append(value);
                    replacement.append(" threw ");
                    replacement.append(name);
                    replacement.append(">");
                    value = replacement.toString();
                }
            }
            args[i] = value;
            i++;
        }
        // The initial capacity allows sixteen characters per argument beyond the template.
        StringBuilder result = new StringBuilder((args.length * 16) + template.length());
        int templateStart = 0;
        int argIndex = 0;
        while (argIndex < args.length) {
            // Substitution stops when the arguments run out or no %s remains, so any unmatched %s
            // stays literal.
            int indexOf = template.indexOf("%s", templateStart);
            if (indexOf == -1) {
                break;
            }
            result.append(template, templateStart, indexOf);
            result.append(args[argIndex]);
            templateStart = indexOf + ("%s".length());
            argIndex++;
        }
        result.append(template, templateStart, template.length());
        // Extra arguments are appended in brackets. Example: template "x %s" with arguments 1, 2
        // and 3 gives "x 1 [2, 3]".
        if (argIndex < args.length) {
            result.append(" [");
            result.append(args[argIndex]);
            argIndex++;
            while (argIndex < args.length) {
                result.append(", ");
                result.append(args[argIndex]);
                argIndex++;
            }
            result.append(']');
        }
        return result.toString();
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start >= 0 && end >= start && end <= size) {
            return;
        }
        // Reports the first problem found: a start outside 0..size, then an end outside 0..size,
        // and otherwise an end before the start. Example: start 4, end 2, size 5 gives "end index
        // (2) must not be less than start index (4)".
        String badPositionIndex = start < 0 || start > size ? badPositionIndex(start, size, "start index") : (end < 0 || end > size) ? badPositionIndex(end, size, "end index") : lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
        throw new IndexOutOfBoundsException(badPositionIndex);
    }

    /**
     * Builds message text only. A nonnegative index with a negative size throws
     * IllegalArgumentException here instead of returning text.
     */
    public static String badPositionIndex(int index, int size, String description) {
        if (index < 0) {
            return lenientFormat("%s (%s) must not be negative", description, index);
        }
        if (size >= 0) {
            return lenientFormat("%s (%s) must not be greater than size (%s)", description, index, size);
        }
        throw new IllegalArgumentException("negative size: " + size);
    }
}
