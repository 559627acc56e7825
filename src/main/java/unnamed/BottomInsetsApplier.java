/*
 * Keeps a list container's bottom spacing clear of the system bars and the bottom navigation.
 * install registers an insets callback on the view through Insetter. On each dispatch,
 * applyBottomInsets adds the system-bar bottom inset to three dimension resources and passes the
 * total to the controller's setItemSpacing.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.quavalor.vau.common.R;
import com.quavalor.vau.common.insetter.Insetter;

public final class BottomInsetsApplier {
    public final View view;
    public final PerpListContainerController insetsListener;

    public BottomInsetsApplier(View view, PerpListContainerController controller) {
        this.view = view;
        this.insetsListener = controller;
    }

    public static final void applyBottomInsets(BottomInsetsApplier applier, View view, WindowInsetsCompat insetsCompat, ViewStateSnapshot state) {
        int paddingBottom = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
        // Example: a 48 px system-bar inset, 56 px nav height, 8 px nav spacing and 16 px extra
        // space give an item spacing of 128 px.
        applier.insetsListener.setItemSpacing(paddingBottom + applier.getNavHeight() + applier.getNavSpacing() + applier.getHomeExtraSpace());
    }

    public final void install() {
        BottomInsetsApplier self = this;
        Insetter.j.a().c(
                (view, insets, state) -> {
                    applyBottomInsets(self, view, insets, state);
                }
        ).a(this.view);
    }

    public final int getNavSpacing() {
        // getDimension returns pixels as a float, so each term is truncated to an int before the
        // terms are summed.
        return (int)this.view.getResources().getDimension(R.dimen.main_bottom_nav_spacing);
    }

    public final int getNavHeight() {
        return (int)this.view.getResources().getDimension(R.dimen.main_bottom_nav_height);
    }

    public final int getHomeExtraSpace() {
        return (int)this.view.getResources().getDimension(com.quavalor.vau.trade.R.dimen.homepage_bottom_extra_space);
    }
}
