/*
 * Puts a SkeletonView into a container while the network is connected and removes it on hide. The
 * shown flag makes hideSkeleton act only after a successful show.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewParent;

import cn.com.torrovo.skeleton.SkeletonView;

public final class ViewSkeletonHolder implements SkeletonController {
    public final ViewGroup container;
    public final SkeletonView skeletonView;
    public boolean shown;

    public ViewSkeletonHolder(ViewGroup viewGroup, SkeletonView skeletonView) {
        this.container = viewGroup;
        this.skeletonView = skeletonView;
    }

    @Override
    public Boolean showSkeleton() {
        if (NetworkInfoUtils.isConnected()) {
            this.shown = true;
            // 0 is View.VISIBLE; the container is emptied before the skeleton is added.
            this.container.setVisibility(0);
            this.container.removeAllViews();
            ViewGroup viewGroup = this.container;
            ViewParent parent = this.skeletonView.getParent();
            // If the skeleton already sits in a ViewGroup, that parent is added to the container
            // in place of the skeleton itself.
            ViewGroup p = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            viewGroup.addView(p == null ? this.skeletonView : p);
            this.skeletonView.showSkeleton();
            return true;
        }
        // When offline, nothing changes and false is returned.
        return false;
    }

    @Override
    public void hideSkeleton() {
        if (this.shown) {
            this.skeletonView.hideSkeleton();
            this.container.removeAllViews();
            // 8 is View.GONE.
            this.container.setVisibility(8);
            this.shown = false;
        }
    }
}
