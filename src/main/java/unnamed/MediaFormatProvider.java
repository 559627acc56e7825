package unnamed;

import android.media.MediaFormat;

/** Provides a media format. */
public interface MediaFormatProvider {
  /**
   * Returns the {@link MediaFormat}.
   */
  MediaFormat getFormat();
}
