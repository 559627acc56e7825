/*
 * Transcodes a drawable resource according to its runtime type. A BitmapDrawable has its bitmap
 * wrapped with the bitmap pool and passed to the bitmap transcoder. A CachedPayload drawable goes
 * unchanged to the drawable transcoder. Any other drawable yields null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class DrawableTranscoder implements Transcoder {
  public final BitmapPool bitmapPool;
  public final Transcoder bitmapTranscoder;
  public final Transcoder drawableTranscoder;

  public DrawableTranscoder(BitmapPool bitmapPool, Transcoder bitmapTranscoder, Transcoder drawableTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.drawableTranscoder = drawableTranscoder;
  }

  @Override
  public DecodeResult transcode(DecodeResult toTranscode, LoadOptions options) {
    Drawable drawable = (Drawable) toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
      // The bitmap is rewrapped as a pooled bitmap resource, so the bitmap transcoder receives a
      // bitmap resource instead of the drawable one.
      DecodeResult bitmapResource = BitmapResource.create(bitmap, bitmapPool);
      return bitmapTranscoder.transcode(bitmapResource, options);
    } else if (drawable instanceof CachedPayload) {
      DecodeResult result = passThrough(toTranscode);
      return drawableTranscoder.transcode(result, options);
    }
    // Callers must handle null for drawables of any other type.
    return null;
  }

  public static DecodeResult passThrough(DecodeResult input) {
    return input;
  }
}
