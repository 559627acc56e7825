/*
 * Holds the outcome of one image load in final fields: the source request, any exception, whether
 * the result came from a cache, and the bitmap. The getters return those fields unchanged.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageResult {

    public final ImageSource request;

    public final Exception exception;

    public final boolean  cached;

    public final Bitmap bitmap;

 public ImageResult(ImageSource request,Exception exception,boolean  cached,Bitmap bitmap){
     this.request = request;
     this.exception = exception;
     this.cached = cached;
     this.bitmap = bitmap;
 }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final Exception getException() {
        return exception;
    }

    /**
     * @return The input request.
     */
    public final ImageSource getRequest(){
        return request;
    }


    public final boolean isCached() {
        return this.cached;
    }

}
