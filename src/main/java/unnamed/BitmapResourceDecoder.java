/*
 * Wraps an already decoded Bitmap as a decode result. The generic handles and decode entry points
 * cast their input to Bitmap and delegate to the typed methods, which accept any bitmap and return
 * a resource that reports the bitmap's byte size.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapResourceDecoder implements DataDecoder {
    public DecodeResult decodeBitmap(Bitmap bitmap, int i, int i2, LoadOptions options) {
        // Width, height and options are ignored, and the bitmap is wrapped unchanged.
        return new BitmapResource(bitmap);
    }

    public boolean acceptsBitmap(Bitmap data, LoadOptions options) {
        return true;
    }

    @Override
    public boolean handles(Object data, LoadOptions options) {
        // The cast throws ClassCastException for non-Bitmap data, so callers must only pass
        // bitmaps.
        return acceptsBitmap((Bitmap) data, options);
    }

    @Override
    public DecodeResult decode(Object data, int width, int height, LoadOptions options) {
        return decodeBitmap((Bitmap) data, width, height, options);
    }

    public static final class BitmapResource implements DecodeResult {
        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        // 定义类类型
        @Override
        public Class getResourceClass() {
            return Bitmap.class;
        }
        // 返回资源
        @Override
        public Bitmap get() {
            return this.bitmap;
        }
        // 获取Bitmap尺寸
        @Override
        public int getSize() {
            return BitmapUtils.getByteSize(this.bitmap);
        }

        @Override
        public void recycle() {}
    }
}
