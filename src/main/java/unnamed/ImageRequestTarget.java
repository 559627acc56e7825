/*
 * Base for one pending image load bound to a target object: it stores the request's sizing, cache
 * and error options, and subclasses deliver the outcome through complete() or error(). The target
 * is held only weakly, so a pending load does not keep it alive. isCancelled() and isLoaded()
 * report plain flags that callers check.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class ImageRequestTarget {
    public final ImageRequest request;
    public final WeakReference targetRef;
    public boolean cancelled;
    public boolean loaded;
    public final RequestSource source;
    public final int targetWidth;
    public final int targetHeight;
    public final boolean skipMemoryCache;
    public final int errorResId;
    public final Drawable errorDrawable;
    public final String tag;
    public final Object tagObject;

    public ImageRequestTarget(final ImageRequest request, final Object target, RequestSource source, int targetWidth, int targetHeight, int errorResId, Drawable errorDrawable, String tag, Object tagObject, boolean skipMemoryCache) {
        this.request = request;
        this.source = source;
        // When a target is given, the weak reference is registered on request.referenceQueue.
        // After the target is collected, the queue yields a RequestWeakReference that still points
        // back to this object.
        targetRef = (target == null) ? null : new RequestWeakReference(this, target, request.referenceQueue);
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.skipMemoryCache = skipMemoryCache;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.tag = tag;
        // Without a tag object, this instance serves as its own tag.
        this.tagObject = (tagObject != null) ? tagObject : this;
    }

    public void cancel() {
        cancelled = true;
    }

    public abstract void complete(Bitmap result, ImageRequest.LoadResult loadedFrom);

    // Read-only access methods
    public String getTag() {
        return tag;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public ImageRequest getRequest() {
        return request;
    }

    public ImageRequest.LoadedFrom getLoadedFrom() {
        return source.loadedFrom;
    }

    public RequestSource getSourceData() {
        return source;
    }

    public Object getTagObject() {
        return tagObject;
    }

    public Object getTarget() {
        // Null both when no target was given and when the target has since been collected.
        return targetRef == null ? null : targetRef.get();
    }

    public abstract void error(Exception exception);

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public static class RequestWeakReference extends WeakReference {
        /**
         * Strong link back to the owner, so code draining the reference queue can tell which
         * request lost its target.
         */
        public final ImageRequestTarget request;

        public RequestWeakReference(ImageRequestTarget r, Object referent, ReferenceQueue q) {
            super(referent, q);
            request = r;
        }
    }
}
