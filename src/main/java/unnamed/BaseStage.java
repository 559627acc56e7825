/*
 * Abstract stage with an AlphaState owner. Subclasses implement reset, processing of a motion
 * sample with its tracker and frame time, and isDone; isEnabled is false unless overridden.
 */
package unnamed;

public abstract class BaseStage {
  public AlphaState owner;

  public abstract void reset();

  public abstract void process(MotionEventTracker tracker, MotionSample motionEvent, long frameTimeNanos);

  public abstract boolean isDone();

  public boolean isEnabled() {
    return false;
  }

  public final AlphaState getOwner() {
    return owner;
  }

  public final void setOwner(AlphaState state) {
    owner = state;
  }
}
