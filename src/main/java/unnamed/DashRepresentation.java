/*
 * Describes one DASH representation: its start time, format, base URLs, event streams, flags and
 * metadata, plus an index and time offset taken from a segment layout. The createRepresentation
 * factory picks a subclass from the layout's runtime type. A single-segment layout gives a
 * representation that carries a cache key and may build its own fixed segment index. A
 * multi-segment layout gives a representation that acts as its own SegmentIndex by delegating to
 * the layout. Callers should use getIndexProvider, getInitIndex and getCacheKey rather than
 * checking the concrete type.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.Format;

import com.google.common.collect.c0;

import java.util.Collections;
import java.util.List;

public abstract class DashRepresentation {
    public final long startTimeUs;
    public final Format format;
    public final c0 baseUrls;
    public final List inbandEventStreams;
    public final List representationFlags;
    public final List representationMetadata;
    public final UriRange index;
    public final long timeOffsetUs;

    /**
     * Only Single and Multi layouts are accepted; any other layout, including null, throws
     * IllegalArgumentException. The single path always passes -1 as the index length.
     */
    public static DashRepresentation createRepresentation(long startTimeUs, Format format,
                                                          List baseUrls, SegmentLayout segmentBase,
                                                          List inbandEventStreams,
                                                          List representationFlags,
                                                          List representationMetadata,
                                                          String cacheKey) {
        // The Single check runs first, so a layout that is both kinds is treated as single.
        if (segmentBase instanceof SegmentLayout.Single) {
            return new SingleSegmentRepresentation(startTimeUs, format, baseUrls, (SegmentLayout.Single) segmentBase, inbandEventStreams,
                    representationFlags, representationMetadata, cacheKey,
                    -1L);
        }
        // For a Multi layout the cacheKey argument is dropped, because the multi-segment subclass
        // always returns null from getCacheKey.
        if (!(segmentBase instanceof SegmentLayout.Multi)) {
            throw new IllegalArgumentException("segmentBase must be of type SingleSegmentBase or MultiSegmentBase");
        }
        return new MultiSegmentRepresentation(startTimeUs, format, baseUrls, (SegmentLayout.Multi) segmentBase,
                inbandEventStreams, representationFlags, representationMetadata);
    }

    public abstract String getCacheKey();

    public abstract SegmentIndex getIndexProvider();

    public abstract UriRange getInitIndex();

    public UriRange getIndex() {
        return this.index;
    }

    public DashRepresentation(long startTimeUs, Format format,
                              List baseUrls, SegmentLayout segmentBase,
                              List inbandEventStreams,
                              List representationFlags, List representationMetadata) {
        // At least one base URL is required. SingleSegmentRepresentation depends on this when it
        // reads element 0, and an empty list throws at this point.
        Checks.checkArgument(!baseUrls.isEmpty());
        this.startTimeUs = startTimeUs;
        this.format = format;
        this.baseUrls = c0.copyOf(baseUrls);
        // A null list becomes the shared empty list. Otherwise the field holds an unmodifiable
        // view, so later changes to the caller's list still show through it.
        this.inbandEventStreams =
                inbandEventStreams == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(inbandEventStreams);
        // Flags and metadata are stored exactly as given and may be null.
        this.representationFlags = representationFlags;
        this.representationMetadata = representationMetadata;
        // The layout receives this object before any subclass field is assigned. For example,
        // segmentBase in the multi subclass and baseUri in the single subclass are still null
        // here, so getIndex must not depend on them.
        this.index = segmentBase.getIndex(this);
        this.timeOffsetUs = segmentBase.getTimeOffsetUs();
    }

    /**
     * Implements SegmentIndex by forwarding every query to its Multi layout. It passes itself only
     * to getSegmentUrl, which lets the layout build URLs from this representation.
     */
    public static class MultiSegmentRepresentation extends DashRepresentation implements SegmentIndex {
        public final SegmentLayout.Multi segmentBase;

        public MultiSegmentRepresentation(long startTimeUs, Format format, List baseUrls,
                                          SegmentLayout.Multi segmentBase, List inbandEventStreams,
                                          List representationFlags,
                                          List representationMetadata) {
            super(startTimeUs, format, baseUrls, segmentBase, inbandEventStreams, representationFlags, representationMetadata);
            this.segmentBase = segmentBase;
        }

        @Override
        public long getSegmentNum(long j) {
            return this.segmentBase.getSegmentNum(j);
        }

        @Override
        public long getFirstSegmentNum(long j, long j2) {
            return this.segmentBase.getFirstSegmentNum(j, j2);
        }

        @Override
        public long getSegmentCount(long j, long j2) {
            return this.segmentBase.getSegmentCount(j, j2);
        }

        @Override
        public long getSegmentDurationUs(long j, long j2) {
            return this.segmentBase.getSegmentDurationUs(j, j2);
        }

        @Override
        public UriRange getSegmentUrl(long j) {
            return this.segmentBase.getSegmentUrl(this, j);
        }

        @Override
        public long getSegmentTimeUs(long j, long j2) {
            return this.segmentBase.getSegmentTimeUs(j, j2);
        }

        @Override
        public long getSegmentTimeUsAt(long j) {
            return this.segmentBase.getSegmentTimeUsAt(j);
        }

        @Override
        public boolean isExplicit() {
            return this.segmentBase.isExplicit();
        }

        @Override
        public long getDurationUs() {
            return this.segmentBase.getDurationUs();
        }

        @Override
        public long getSegmentCountOrNext(long j, long j2) {
            return this.segmentBase.getSegmentCountOrNext(j, j2);
        }

        @Override
        public String getCacheKey() {
            return null;
        }

        @Override
        public SegmentIndex getIndexProvider() {
            // The representation is its own index, so no separate index object is built.
            return this;
        }

        @Override
        public UriRange getInitIndex() {
            // Multi-segment representations never report an init index.
            return null;
        }
    }

    public static class SingleSegmentRepresentation extends DashRepresentation {
        public final FixedSegmentIndex indexProvider;
        public final Uri baseUri;
        public final long indexLengthBytes;
        public final String cacheKey;
        public final UriRange initIndex;

        public SingleSegmentRepresentation(long startTimeUs, Format format, List baseUrls,
                                           SegmentLayout.Single segmentBase, List inbandEventStreams,
                                           List representationFlags,
                                           List representationMetadata, String cacheKey, long indexLengthBytes) {
            super(startTimeUs, format, baseUrls, segmentBase, inbandEventStreams, representationFlags, representationMetadata);
            // Uses the URL of the first base URL entry; the check in the superclass guarantees
            // there is at least one.
            this.baseUri = Uri.parse(((BaseUrlEntry) baseUrls.get(0)).url);
            this.initIndex = segmentBase.getInitIndex();
            this.cacheKey = cacheKey;
            this.indexLengthBytes = indexLengthBytes;
            // An index provider is only built when there is no init index
            this.indexProvider = this.initIndex != null
                    ? null
                    : new FixedSegmentIndex(new UriRange(null, 0L, indexLengthBytes));
        }

        @Override
        public String getCacheKey() {
            return this.cacheKey;
        }

        @Override
        public SegmentIndex getIndexProvider() {
            return this.indexProvider;
        }

        @Override
        public UriRange getInitIndex() {
            return this.initIndex;
        }
    }
}
