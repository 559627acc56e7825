/*
 * Holds an ID3 attached-picture frame with the id "APIC": a MIME type, a description, a picture
 * type code and the raw image bytes. When media metadata is built, the bytes and type are offered
 * to the builder as artwork. Equality and hashing cover all four fields, and the byte array is
 * compared by content rather than by reference.
 */
package unnamed;

import androidx.media3.common.MediaMetadata;

import java.util.Arrays;
import java.util.Objects;

public final class ApicFrame extends BaseId3Frame {
    public final String description;
    public final String mimeType;
    public final byte[] pictureData;
    public final int pictureType;

    public ApicFrame(String mimeType, String description, int pictureType, byte[] pictureData) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }

    @Override
    public void populateMediaMetadata(MediaMetadata.Builder builder) {
        builder.maybeSetArtworkData(this.pictureData, this.pictureType);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ApicFrame.class != obj.getClass()) {
            return false;
        }
        ApicFrame apicFrame = (ApicFrame) obj;
        return this.pictureType == apicFrame.pictureType && Objects.equals(this.mimeType, apicFrame.mimeType) && Objects.equals(this.description, apicFrame.description) && Arrays.equals(this.pictureData, apicFrame.pictureData);
    }

    @Override
    public int hashCode() {
        // Starts from 17 * 31 = 527 plus the picture type, then folds in each later field with
        // multiplier 31; a null string adds 0.
        int result = (527 + this.pictureType) * 31;
        String mime = this.mimeType;
        result = (result + (mime != null ? mime.hashCode() : 0)) * 31;
        String desc = this.description;
        return ((result + (desc != null ? desc.hashCode() : 0)) * 31) + Arrays.hashCode(this.pictureData);
    }

    @Override
    public String toString() {
        // The picture bytes and the picture type are left out of the text.
        return this.id + ": mimeType=" + this.mimeType + ", description=" + this.description;
    }
}
