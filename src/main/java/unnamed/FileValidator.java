/*
 * Checks a file's metadata against a FileValidationPolicy in a fixed order: MIME type, then size,
 * then duration. It returns the first failure as ValidationResult.Invalid, or
 * ValidationResult.Valid.INSTANCE when every check passes. validateFile only copies a MediaItem's
 * name, type, size and duration into FileMetadata before delegating.
 */
package unnamed;

import com.quavalor.vau.base.fileselection.FileValidationPolicy;
import com.quavalor.vau.base.fileselection.SizeLimit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public final class FileValidator {
    public static final FileValidator INSTANCE = new FileValidator();

    public final ValidationResult validateFile(MediaItem mediaItem, FileValidationPolicy fileValidationPolicy) {
        return validateMetadata(new FileMetadata(mediaItem.getDisplayName(), mediaItem.getMimeType(), mediaItem.getSizeBytes(), mediaItem.getDurationMs()), fileValidationPolicy);
    }

    public final ValidationResult validateMetadata(FileMetadata metadata, FileValidationPolicy fileValidationPolicy) {
        String mimeType = metadata.getMimeType();
        // Type comparison ignores case: both the file's type and each allowed type are lowercased
        // with Locale.ROOT, so image/PNG matches an allowed image/png.
        String lowerCase = mimeType != null ? mimeType.toLowerCase(Locale.ROOT) : null;
        // A missing type fails only when the policy says REJECT; otherwise the type check is
        // skipped and the size check runs.
        if (lowerCase == null) {
            if (fileValidationPolicy.getMissingTypeAction() == MissingMetadataAction.REJECT) {
                return new ValidationResult.Invalid(new FileValidationError.MetadataUnavailable(MetadataKind.TYPE));
            }
        } else {
            Iterable<String> allowedTypes = fileValidationPolicy.getAllowedTypes();
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(allowedTypes, 10));
            Iterator<String> it = allowedTypes.iterator();
            while (it.hasNext()) {
                String allowedType = ((String) it.next()).toLowerCase(Locale.ROOT);
                arrayList.add(allowedType);
            }
            if (!arrayList.contains(lowerCase)) {
                return new ValidationResult.Invalid(new FileValidationError.UnsupportedType(metadata.getDisplayName(), lowerCase));
            }
        }
        SizeLimit sizeLimit = fileValidationPolicy.getSizeLimit();
        Long size = metadata.getSizeBytes();
        // A missing size may be rejected, but a present size is compared only when the policy has
        // a limit.
        if (size == null && fileValidationPolicy.getMissingSizeAction() == MissingMetadataAction.REJECT) {
            return new ValidationResult.Invalid(new FileValidationError.MetadataUnavailable(MetadataKind.SIZE));
        }
        if (size != null && sizeLimit != null && !sizeLimit.isWithinLimit(size.longValue())) {
            return new ValidationResult.Invalid(new FileValidationError.FileTooLarge(size.longValue(), sizeLimit));
        }
        Long maxDuration = fileValidationPolicy.getMaxDurationMs();
        Long duration = metadata.getDurationMs();
        // A missing duration is checked only when the policy sets a maximum.
        if (maxDuration != null && duration == null && fileValidationPolicy.getMissingDurationAction() == MissingMetadataAction.REJECT) {
            return new ValidationResult.Invalid(new FileValidationError.MetadataUnavailable(MetadataKind.DURATION));
        }
        // The limit is inclusive: with a maximum of 60000 ms, a 60000 ms video is valid and a
        // 60001 ms video yields VideoTooLong.
        return (maxDuration == null || duration == null || duration.longValue() <= maxDuration.longValue()) ? ValidationResult.Valid.INSTANCE : new ValidationResult.Invalid(new FileValidationError.VideoTooLong(duration.longValue(), maxDuration.longValue()));
    }
}
