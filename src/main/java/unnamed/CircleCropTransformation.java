/*
 * Glide bitmap transformation that hands circular cropping to CircleCropUtil and identifies itself
 * by a fixed byte key and by class-based equality.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** A {@link BitmapTransformation} that crops bitmaps to a circle. */
public class CircleCropTransformation extends BitmapTransformation {

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return CircleCropUtil.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".getBytes(Charsets2.UTF_8);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Every instance writes the same bytes, so every instance yields the same disk cache key.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        // Constant because all instances are equal, which keeps hashCode consistent with equals.
        return 1101716364;
    }
}
