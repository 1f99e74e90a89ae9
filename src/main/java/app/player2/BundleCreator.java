/*
 * Acts as a Bundle decoder, codec scorer and extractor factory, with the kind fixed at
 * construction choosing how a Bundle is decoded: kind 2 rebuilds a StarRating, and any other kind
 * rebuilds a TrackSelectionOverrides. Only fromBundle reads the kind, so getScore and
 * createExtractors behave the same on every instance.
 */
package app.player2;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.e0_2;
import com.google.common.collect.v1_2;
import com.google.common.collect.w1_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mediacodec.MediaCodecUtil;

import trackselection.TrackSelectionOverrides;


public final class BundleCreator implements TypeConverter, Bundleable.Creator, ExtractorsFactory, MediaCodecUtil.ScoreProvider {
    /**
     * Kinds 0, 4 and 5 all take the track-override branch of fromBundle; only SIZED_CREATOR (kind
     * 2) decodes star ratings.
     */
    public static final BundleCreator DEFAULT_CREATOR = new BundleCreator(0);
    public static final BundleCreator FORMAT_CREATOR = new BundleCreator(4);
    public static final BundleCreator SIZED_CREATOR = new BundleCreator(2);
    public static final BundleCreator TRACK_CREATOR = new BundleCreator(5);
    public final int kind;

    public BundleCreator(int kind) {
        this.kind = kind;
    }

    @Override // mediacodec.MediaCodecUtil.ScoreProvider
    public final int getScore(Object obj) {
        // Returns 1 for codecs whose name starts with "OMX.google" and 0 otherwise; the cast
        // requires every object passed in to be a MediaCodecInfo.
        return ((MediaCodecInfo) obj).name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 2:
                boolean isStarType = true;
                // Field "0" (the base-36 key for 0) must hold rating type 2. A missing field reads
                // as -1 and, like any other type, makes checkArgument throw
                // IllegalArgumentException.
                if (bundle.getInt(Util.intToStringMaxRadix(0), -1) != 2) {
                    isStarType = false;
                }
                Assertions.checkArgument(isStarType);
                int maxStars = bundle.getInt(Util.intToStringMaxRadix(1), 5);
                float rating = bundle.getFloat(Util.intToStringMaxRadix(2), -1.0f);
                // -1.0f means unrated and also covers a missing field "2". Max stars default to 5
                // when field "1" is absent, so {0:2, 1:10} gives an unrated 10-star rating.
                if (rating == -1.0f) {
                    return new StarRating(maxStars);
                }
                return new StarRating(maxStars, rating);
            default:
                Bundleable.Creator overrideCreator = TrackSelectionOverrides.TrackOverride.CREATOR;
                // Field "0" holds the overrides as a list of bundles, and TrackOverride.CREATOR
                // rebuilds each one; when the field is absent, v1_2.e is used instead.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, Character.MAX_RADIX));
                List overrides = parcelableArrayList == null ? v1_2.e : BundleableUtil.fromBundleList(overrideCreator, parcelableArrayList);
                // Keys and values are stored alternately, growing the array as needed.
                Object[] keysAndValues = new Object[8];
                int size = 0;
                for (int index = 0; index < overrides.size(); index++) {
                    TrackSelectionOverrides.TrackOverride override = (TrackSelectionOverrides.TrackOverride) overrides.get(index);
                    TrackGroup trackGroup = override.trackGroup;
                    // Each pair takes two slots, so the fifth override needs 10 slots; with only 8
                    // available, the array is copied to the length that e0_2.b_2.b(8, 10) returns.
                    int newSize = size + 1;
                    int requiredLength = newSize * 2;
                    if (requiredLength > keysAndValues.length) {
                        keysAndValues = Arrays.copyOf(keysAndValues, e0_2.b_2.b(keysAndValues.length, requiredLength));
                    }
                    com.google.common.collect.l_2.a(trackGroup, override);
                    int keyIndex = size * 2;
                    // The track group is the key at the even slot, and its override is the value
                    // at the odd slot after it.
                    keysAndValues[keyIndex] = trackGroup;
                    keysAndValues[keyIndex + 1] = override;
                    size = newSize;
                }
                // Only the first size pairs count; any slots past 2 * size stay null.
                return new TrackSelectionOverrides(w1_2.j(size, keysAndValues));
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return ExtractorsFactory.EMPTY.createExtractors();
    }
}
