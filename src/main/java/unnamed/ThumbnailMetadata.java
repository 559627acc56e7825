/*
 * A Media3 metadata entry holding a single long presentation timestamp, with value equality: two
 * entries are equal exactly when their timestamps match.
 */
package unnamed;

import androidx.media3.common.Metadata;

public final class ThumbnailMetadata implements Metadata.Entry {
    public final long presentationTimeUs;

    public ThumbnailMetadata(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return this.presentationTimeUs == ((ThumbnailMetadata) o).presentationTimeUs;
    }

    @Override
    public int hashCode() {
        // 527 is 17 * 31, and adding the timestamp's hash keeps equal timestamps hashing equally,
        // as equals requires.
        return 527 + LongHashes.hashOf(this.presentationTimeUs);
    }

    @Override
    public String toString() {
        return "ThumbnailMetadata: presentationTimeUs=" + this.presentationTimeUs;
    }
}
