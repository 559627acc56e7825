/*
 * Captures an activity window into a new bitmap with PixelCopy. It reports either the bitmap or an
 * error message through the callback, and the copy's result is delivered on the main looper.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;

public final class ScreenshotHelper {
    public static final ScreenshotHelper instance = new ScreenshotHelper();

    public final void captureScreenshot(Activity activity, final ScreenshotCallback callback) {
        // With no callback nothing could be reported, so the call does nothing.
        if (callback == null) {
            return;
        }
        // PixelCopy.request for a Window needs API 26.
        if (Build.VERSION.SDK_INT < 26) {
            callback.onError("\u9700\u8981Android 8.0\u53ca\u4ee5\u4e0a\u7248\u672c");
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        Bitmap bitmap;
        try {
            // The bitmap is sized to the decor view. A view with zero width or height makes
            // createBitmap throw, which is reported as an error.
            bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            callback.onError("\u622a\u56fe\u5f02\u5e38: " + e.getMessage());
            return;
        }
        try {
            android.view.PixelCopy.request(activity.getWindow(), bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
                public final void onPixelCopyFinished(int i) {
                    ScreenshotHelper.onPixelCopyFinished(callback, bitmap, i);
                }
            }, new Handler(Looper.getMainLooper()));
        } catch (Exception e) {
            // The copy never started, so the bitmap is freed here.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            callback.onError("\u622a\u56fe\u5f02\u5e38: " + e.getMessage());
        }
    }

    public static final void onPixelCopyFinished(ScreenshotCallback screenshotCallback, Bitmap bitmap, int i) {
        // 0 is PixelCopy.SUCCESS, and the callback then owns the bitmap. On any other code the
        // bitmap is recycled before the error is reported.
        if (i == 0) {
            screenshotCallback.onSuccess(bitmap);
            return;
        }
        bitmap.recycle();
        screenshotCallback.onError("\u622a\u56fe\u5931\u8d25\uff0c\u9519\u8bef\u7801: " + i);
    }
}
