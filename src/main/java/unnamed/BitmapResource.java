/*
 * Wraps a non-null Bitmap with the BitmapPool it is returned to. The size comes from BitmapUtils,
 * initialize calls prepareToDraw, and recycle puts the bitmap back into the pool.
 */
package unnamed;

import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class BitmapResource implements DecodeResult, Initializable {
    public final Bitmap bitmap;
    public final BitmapPool bitmapPool;

    public BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        this.bitmap = (Bitmap) Checks.checkNotNull(bitmap, "Bitmap must not be null");
        this.bitmapPool = (BitmapPool) Checks.checkNotNull(bitmapPool, "BitmapPool must not be null");
    }

    /**
     * A null bitmap gives null here instead of failing the constructor's check, but a null pool
     * still fails in the constructor.
     */
    public static BitmapResource create(Bitmap bitmap, BitmapPool bitmapPool) {
        if (bitmap == null) {
            return null;
        } else {
            return new BitmapResource(bitmap, bitmapPool);
        }
    }

    @Override
    public Class getResourceClass() {
        return Bitmap.class;
    }

    @Override
    public Bitmap get() {
        return this.bitmap;
    }

    @Override
    public int getSize() {
        return BitmapUtils.getByteSize(this.bitmap);
    }

    @Override
    public void initialize() {
        this.bitmap.prepareToDraw();
    }

    @Override
    public void recycle() {
        // The field is not cleared, so get() still returns the same Bitmap after it has gone back
        // to the pool.
        this.bitmapPool.put(this.bitmap);
    }
}
