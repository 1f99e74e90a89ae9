package trackselection;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.primitives.Ints;

import java.util.Map;

/**
 * Stand-in for ExoPlayer 2.17's TrackSelectionOverrides (gone from 2.19): the track overrides by
 * track group, each override a group with the indices of its selected tracks. The overrides go
 * into a bundle as a list under key "0"; an override keeps its group under "0" and its indices
 * under "1".
 */
public final class TrackSelectionOverrides implements Bundleable {
    public final ImmutableMap<TrackGroup, TrackOverride> overrides;

    public TrackSelectionOverrides(Map<TrackGroup, TrackOverride> overrides) {
        this.overrides = ImmutableMap.copyOf(overrides);
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(Integer.toString(0, Character.MAX_RADIX), BundleableUtil.toBundleArrayList(overrides.values()));
        return bundle;
    }

    public static final class TrackOverride implements Bundleable {
        public static final Creator<TrackOverride> CREATOR = bundle -> new TrackOverride(
                TrackGroup.CREATOR.fromBundle(bundle.getBundle(Integer.toString(0, Character.MAX_RADIX))),
                Ints.asList(bundle.getIntArray(Integer.toString(1, Character.MAX_RADIX))));

        public final TrackGroup trackGroup;
        public final ImmutableList<Integer> trackIndices;

        public TrackOverride(TrackGroup trackGroup, java.util.List<Integer> trackIndices) {
            this.trackGroup = trackGroup;
            this.trackIndices = ImmutableList.copyOf(trackIndices);
        }

        @Override
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putBundle(Integer.toString(0, Character.MAX_RADIX), trackGroup.toBundle());
            bundle.putIntArray(Integer.toString(1, Character.MAX_RADIX), Ints.toArray(trackIndices));
            return bundle;
        }
    }
}
