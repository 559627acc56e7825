/*
 * Creates Android bitmaps. It converts the integer config through LayerUtils and the ColorSpace2
 * through ColorSpaceHelper, then calls Bitmap.createBitmap without display metrics.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapUtils2 {
    public static final BitmapUtils2 INSTANCE = new BitmapUtils2();

    public static final Bitmap createBitmap(int width, int height, int configInt, boolean hasAlpha, ColorSpace2 colorSpace) {
        Bitmap bitmap = Bitmap.createBitmap(null, width, height, LayerUtils.toBitmapConfig(configInt), hasAlpha, ColorSpaceHelper.toAndroidColorSpace(colorSpace));
        return bitmap;
    }
}
