/*
 * Keeps per-view state in two View tags: a ReleaseListeners holder and a Boolean flag that marks a
 * view as a pooling container. Adding and removing listeners both go through getOrCreateHolder,
 * which attaches a holder the first time a view needs one. The dispose methods call releaseAll on
 * each visited view's holder, and hasPoolingContainerParent walks a view's ancestors checking the
 * flag.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.customview.poolingcontainer.R;

import java.util.Iterator;

public abstract class PoolingContainer {
    /**
     * Both keys are id resources declared by the poolingcontainer library; View.setTag with a key
     * requires an id resource, and using separate ids keeps the two tags apart.
     */
    public static final int listenerHolderTagKey = R.id.pooling_container_listener_holder_tag;
    public static final int isPoolingContainerTagKey = R.id.is_pooling_container_tag;

    public static final void addListener(View $this$addListener, ReleaseListener listener) {
        getOrCreateHolder($this$addListener).addListener(listener);
    }

    /**
     * Visits the view itself and each descendant yielded by ViewTreeKt.getDescendantsAndSelf. A
     * view without a holder gets an empty one attached before releaseAll runs on it.
     */
    public static final void disposeTree(View $this$disposeTree) {
        for (Iterator iterator = ViewTreeKt.getDescendantsAndSelf($this$disposeTree).iterator(); iterator.hasNext();) {
            View view = (View) iterator.next();
            getOrCreateHolder(view).releaseAll();
        }
    }

    /**
     * Unlike disposeTree, this visits only the views yielded by ViewGroupChildren.getChildren, not
     * the group itself; missing holders are created here too.
     */
    public static final void disposeChildren(ViewGroup $this$disposeChildren) {
        for (Iterator iterator = ViewGroupChildren.getChildren($this$disposeChildren).iterator(); iterator.hasNext();) {
            View view = (View) iterator.next();
            getOrCreateHolder(view).releaseAll();
        }
    }

    /**
     * Creates and stores the holder the first time it is needed, so later calls on the same view
     * return the same object until another holder replaces that tag.
     */
    public static final ReleaseListeners getOrCreateHolder(View $this$getOrCreateHolder) {
        ReleaseListeners holder = (ReleaseListeners) $this$getOrCreateHolder.getTag(listenerHolderTagKey);
        if (holder == null) {
            holder = new ReleaseListeners();
            $this$getOrCreateHolder.setTag(listenerHolderTagKey, holder);
        }
        return holder;
    }

    /**
     * An absent tag, or a tag holding anything but a Boolean, yields false, so only an earlier
     * setPoolingContainer(view, true) makes this return true.
     */
    public static final boolean isPoolingContainer(View $this$isPoolingContainer) {
        Object object = $this$isPoolingContainer.getTag(isPoolingContainerTagKey);
        Boolean isContainer = object instanceof Boolean ? (Boolean) object : null;
        if (isContainer != null) {
            return isContainer.booleanValue();
        }
        return false;
    }

    /**
     * Ancestors that are ViewParents but not Views, such as the top of a window's hierarchy, are
     * skipped rather than cast.
     */
    public static final boolean hasPoolingContainerParent(View $this$hasPoolingContainerParent) {
        for (Iterator iterator = ViewTreeKt.getAncestors($this$hasPoolingContainerParent).iterator(); iterator.hasNext();) {
            ViewParent parent = (ViewParent) iterator.next();
            if (parent instanceof View && isPoolingContainer((View) parent)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Goes through getOrCreateHolder, so removing a listener from a view that never had any still
     * attaches an empty holder.
     */
    public static final void removeListener(View $this$removeListener, ReleaseListener listener) {
        getOrCreateHolder($this$removeListener).removeListener(listener);
    }

    /**
     * Stores a boxed Boolean, so passing false still sets the tag; isPoolingContainer then reads
     * false, the same as when no tag is set.
     */
    public static final void setPoolingContainer(View $this$setPoolingContainer, boolean value) {
        $this$setPoolingContainer.setTag(isPoolingContainerTagKey, Boolean.valueOf(value));
    }
}
