/*
 * Holds the live state of one animation. The current value and the running flag sit in observable
 * state holders. The velocity vector, converter, and frame and start timestamps are plain fields,
 * and the initial value and duration are fixed at construction. The code that drives frames writes
 * the value, velocity and timestamps through the setters and reads them back through the getters.
 * finish ends the run and then notifies the owner.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.animation.core.TwoWayConverter;

public final class AnimationState
{
	public final Function0 onFinished;
	public final Object initialValue;
	public final long durationNanos;
	public final MutableResult value;
	public final TwoWayConverter converter;
	public long lastFrameTimeNanos;
	public long startTimeNanos;
	public AnimationVector velocityVector;
	public final MutableResult isRunning;

	public AnimationState(Object value, TwoWayConverter converter, AnimationVector velocityVector, long lastFrameTimeNanos, Object initialValue, long durationNanos, boolean running, Function0 onFinished)
	{
		this.converter = converter;
		this.initialValue = initialValue;
		this.durationNanos = durationNanos;
		this.onFinished = onFinished;
		this.value = ComposeStateKt.mutableStateOf$default(value, null, 2, null);
		this.velocityVector = AnimationVectors.copy(velocityVector);
		this.lastFrameTimeNanos = lastFrameTimeNanos;
		// Long.MIN_VALUE marks a start time that has not been recorded yet; setStartTimeNanos
		// replaces it.
		this.startTimeNanos = Long.MIN_VALUE;
		this.isRunning = ComposeStateKt.mutableStateOf$default(running, null, 2, null);
	}

	public final void finish()
	{
		setRunning(false);
		// The flag is cleared before the callback runs, so the callback already sees isRunning()
		// return false.
		this.onFinished.invoke();
	}

	public final long getStartTimeNanos()
	{
		return this.startTimeNanos;
	}

	public final long getLastFrameTimeNanos()
	{
		return this.lastFrameTimeNanos;
	}

	public final long getDurationNanos()
	{
		return this.durationNanos;
	}

	public final Object getValue()
	{
		return this.value.getValue();
	}

	public final Object getValueFromVector()
	{
		// This converts the velocity vector, not the stored value, back into the value type
		// through the converter's convertFromVector function.
		return this.converter.getConvertFromVector().invoke(this.velocityVector);
	}

	public final AnimationVector getVelocityVector()
	{
		return this.velocityVector;
	}

	public final boolean isRunning()
	{
		return ((Boolean) this.isRunning.getValue()).booleanValue();
	}

	public final void setRunning(boolean running)
	{
		this.isRunning.setValue(Boolean.valueOf(running));
	}

	public final void setStartTimeNanos(long startTimeNanos)
	{
		this.startTimeNanos = startTimeNanos;
	}

	public final void setLastFrameTimeNanos(long lastFrameTimeNanos)
	{
		this.lastFrameTimeNanos = lastFrameTimeNanos;
	}

	public final void setVelocityVector(AnimationVector animationVector)
	{
		// AnimationVectors.copy is not applied here, so the field refers to the caller's own
		// vector object.
		this.velocityVector = animationVector;
	}

	public final void setValue(Object obj)
	{
		this.value.setValue(obj);
	}
}
