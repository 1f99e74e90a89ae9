package mediacodec;

/**
 * Stand-in for ExoPlayer MediaCodecUtil's private part that BundleCreator names: the interface
 * that scores a codec.
 */
public final class MediaCodecUtil {
    private MediaCodecUtil() {
    }

    public interface ScoreProvider<T> {
        int getScore(T t);
    }
}
