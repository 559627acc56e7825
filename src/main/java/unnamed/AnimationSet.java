/*
 * Groups Android Animators so they run as one unit and reports a single start and a single end to
 * an optional AnimationListener. The configuration calls only take effect while the set is not
 * started. start() then pushes the stored settings onto each animator, attaches internalListener
 * and starts the animators in list order. internalListener counts finished animators and, once all
 * have ended, notifies the listener and clears the started state, so the set can be configured and
 * started again.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;
import android.animation.Animator;

public class AnimationSet {
    public final ArrayList<Animator> animators = new ArrayList<>();
    /**
     * Shared by every animator in the set, so its counter and started flag describe the whole set
     * rather than one animator.
     */
    public final AnimatorListener internalListener = new AnimatorListener() {
        private boolean started = false;
        private int count = 0;

        @Override
        public void onEnd(View view) {
            // Fires the outer onEnd only when the count reaches animators.size(); with three
            // animators, the third onEnd call triggers it and then resets the counter to zero.
            int i = this.count + 1;
            this.count = i;
            if (i == AnimationSet.this.animators.size()) {
                if (AnimationSet.this.listener != null) {
                    AnimationSet.this.listener.onEnd(null);
                }
                reset();
            }
        }

        @Override
        public void onStart(View view) {
            // Only the first onStart across all animators is forwarded, so the listener sees one
            // start for the whole set.
            if (!this.started) {
                this.started = true;
                if (AnimationSet.this.listener != null) {
                    AnimationSet.this.listener.onStart(null);
                }
            }
        }

        public void reset() {
            this.count = 0;
            this.started = false;
            AnimationSet.this.markStopped();
        }
    };
    public Interpolator interpolator;
    public AnimationListener listener;
    /**
     * -1 means unset; start() uses the value only when it is zero or more.
     */
    public long startDelay = -1;
    public boolean started;

    public void cancel() {
        if (this.started) {
            Iterator it = this.animators.iterator();
            while (it.hasNext()) {
                ((Animator) it.next()).cancel();
            }
            this.started = false;
        }
    }

    public void markStopped() {
        this.started = false;
    }

    public AnimationSet add(Animator animator) {
        if (!this.started) {
            this.animators.add(animator);
        }
        return this;
    }

    /**
     * Makes next begin when prev finishes by setting next's start delay to prev's total duration;
     * if prev lasts 300 ms, next waits 300 ms once both are started together.
     */
    public AnimationSet chain(Animator prev, Animator next) {
        this.animators.add(prev);
        next.setStartDelay(prev.getTotalDuration());
        this.animators.add(next);
        return this;
    }

    public AnimationSet setStartDelay(long startDelay) {
        if (!this.started) {
            this.startDelay = startDelay;
        }
        return this;
    }

    public AnimationSet setInterpolator(Interpolator interpolator) {
        if (!this.started) {
            this.interpolator = interpolator;
        }
        return this;
    }

    public AnimationSet setListener(AnimationListener listener) {
        if (!this.started) {
            this.listener = listener;
        }
        return this;
    }

    public void start() {
        if (!this.started) {
            Iterator it = this.animators.iterator();
            while (it.hasNext()) {
                Animator animator = (Animator) it.next();
                long j = this.startDelay;
                if (j >= 0) {
                    animator.setDuration(j);
                }
                Interpolator interpolator = this.interpolator;
                if (interpolator != null) {
                    animator.setInterpolator(interpolator);
                }
                // internalListener is attached only when a listener exists; without one, started
                // stays true after the animators end until cancel() clears it.
                if (this.listener != null) {
                    animator.addListener(this.internalListener);
                }
                animator.start();
            }
            this.started = true;
        }
    }
}
