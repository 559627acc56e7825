/*
 * Extends another cache key with the night-mode part of the UI mode, so cached entries differ
 * between day and night. create pairs the context's delegate key with masked uiMode bits; digest,
 * equality and hash all combine both parts.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** CacheKey implementation for Android Configuration with UiMode. */
public final class UiModeCacheKey implements CacheKey {
  public final int uiMode;
  public final CacheKey delegate;

  public UiModeCacheKey(int uiMode, CacheKey delegate) {
    this.uiMode = uiMode;
    this.delegate = delegate;
  }

  public static CacheKey create(Context context) {
    CacheKey delegate = CacheKeyFactory.create(context);
    Configuration configuration = context.getResources().getConfiguration();
    // Only the night bits are kept, so other uiMode bits such as the device type do not change the
    // key.
    int uiMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;

    return new UiModeCacheKey(uiMode, delegate);
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    delegate.updateDigest(messageDigest);
    // Appended after the delegate's bytes as four big-endian bytes.
    messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt(uiMode).array());
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof UiModeCacheKey
        && uiMode == ((UiModeCacheKey) other).uiMode
        && delegate.equals(((UiModeCacheKey) other).delegate);
  }

  @Override
  public int hashCode() {
    return BitmapUtils.hash(delegate, uiMode);
  }
}
