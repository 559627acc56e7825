/*
 * Runs a callback on a view's first draw pass and then detaches itself. onDraw sets drawn before
 * invoking the block, so later passes return at once. Removal is posted to the view instead of
 * done inside onDraw, because ViewTreeObserver does not allow removing an OnDrawListener while
 * draw listeners are being dispatched.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

public final class FirstDrawListener implements ViewTreeObserver.OnDrawListener {
    public final Function0 block;
    /**
     * Set on the first pass; guards against the block running again before the posted removal
     * takes effect.
     */
    public boolean drawn;
    public final View view;

    public FirstDrawListener(Function0 function0, View view) {
        this.block = function0;
        this.view = view;
    }

    public static final void onDraw$lambda$0(View view, FirstDrawListener firstDrawListener) {
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // A dead observer throws on use, so removal is skipped for it.
        if (!viewTreeObserver.isAlive()) {
            viewTreeObserver = null;
        }
        if (viewTreeObserver != null) {
            viewTreeObserver.removeOnDrawListener(firstDrawListener);
        }
    }

    @Override
    public void onDraw() {
        if (this.drawn) {
            return;
        }
        this.drawn = true;
        this.block.invoke();
        final View view = this.view;
        final FirstDrawListener firstDrawListener = this;
        view.post(new Runnable() {
            @Override
            public final void run() {
                FirstDrawListener.onDraw$lambda$0(view, firstDrawListener);
            }
        });
    }
}
