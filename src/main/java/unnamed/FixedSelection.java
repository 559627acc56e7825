/*
 * Track selection that holds exactly one track index of a group, reports priority 0 and ignores
 * playback updates. Its type and opaque data are fixed at construction.
 */
package unnamed;

import java.util.List;

/**
 * Selection of a single track that never changes.
 */
public final class FixedSelection extends SelectionBase {
    public final Object trackData;
    public final int trackType;

    public FixedSelection(MediaTrackGroup group, int baseType, int reasonType) {
        // Short form: trackType defaults to 0 and trackData to null.
        this(group, baseType, reasonType, /* trackType= */ 0, /* trackData= */ null);
    }

    public FixedSelection(MediaTrackGroup group,  int baseType, int reasonType,
                          int trackType, Object trackData) {
        // Wrapping the single baseType in a one-element array is what keeps this selection at
        // exactly one track.
        super(group, new int[]{baseType}, reasonType);
        this.trackType = trackType;
        this.trackData = trackData;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void update(
            long playbackPositionUs,
            long bufferedDurationUs,
            long availableDurationUs,
            List queue,
            ChunkCursor[] chunkCursors) {
        // Do nothing.
    }

    @Override
    public int getTrackType() {
        return trackType;
    }

    @Override
    public Object getData() {
        return trackData;
    }
}
