package unnamed;

import android.media.ImageReader;

/**
 * Helper for creating {@link ImageReader.Builder} instances.
 */
public abstract class ImageReaders {
    public static ImageReader.Builder newImageReaderBuilder(int width, int height) {
        return new ImageReader.Builder(width, height);
    }
}
