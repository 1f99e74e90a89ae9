package mediacodec;

import java.util.regex.Pattern;

/**
 * Stand-in for ExoPlayer MediaCodecUtil's private parts that BundleCreator names: the pattern of
 * a codec profile number and the interface that scores a codec.
 */
public final class MediaCodecUtil {
    public static final Pattern PROFILE_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    private MediaCodecUtil() {
    }

    public interface ScoreProvider<T> {
        int getScore(T t);
    }
}
