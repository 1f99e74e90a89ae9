/*
 * Formats a string from the first count entries of an argument array, padding with nulls when
 * count exceeds its length; label only names the not-null check.
 */
package app.listeners;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class StringUtils {
    public static String formatString(Object[] args, int count, String format, String label) {
        String result = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, label);
        return result;
    }
}
