package app.listeners;

import java.util.Arrays;

public final class StringUtils {
    /**
     * Only the first count args are used. A count above args.length pads the rest with nulls.
     */
    public static String formatString(Object[] args, int count, String format, String label) {
        String result = String.format(format, Arrays.copyOf(args, count));
        ti.k_2.e(result, label);
        return result;
    }
}
