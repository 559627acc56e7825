/*
 * Estimates scroll velocity from the scroll axis of MotionEvents, kept in a ring of at most 20
 * samples. addMovement stores each sample and resets the ring when the newest stored sample is
 * over 40 ms older. applyLimit runs computeVelocity, then scales and clamps the result into
 * xSpeed, which getVelocity only reads, so applyLimit must run first.
 */
package unnamed;

import android.view.MotionEvent;

public class VelocityTracker2 {

    public static final int MAX_VELOCITY_STORE = 20;
    public static final int HORIZON = 100;
    public final float[] xPoint;
    public final long[] eventTimeData;
    public float xSpeed;
    public int count;
    public int pointerIndex;

    public static float signedSqrt(float x) {
        return (x >= 0 ? 1 : -1) * (float) Math.sqrt(Math.abs(x) * 2);
    }

    public VelocityTracker2() {
        xPoint = new float[MAX_VELOCITY_STORE];
        eventTimeData = new long[MAX_VELOCITY_STORE];
        xSpeed = 0;
        count = 0;
        pointerIndex = 0;
    }

    public void addMovement(MotionEvent motionEvent) {
        final long eventTime = motionEvent.getEventTime();

        if (count != 0) {
            long eventTimeMs = eventTimeData[pointerIndex];
            final long timeDiff = eventTime - eventTimeMs;
            if (timeDiff > 1000 / 25) {
                reset();
            }
        }

        // The index advances before the write, so pointerIndex always names the newest sample.
        // reset leaves the index and arrays untouched; count 0 alone hides the old slots.
        pointerIndex = (pointerIndex + 1) % MAX_VELOCITY_STORE;
        final int lastAtIndex = pointerIndex;
        if (count != MAX_VELOCITY_STORE) {
            count = count + 1;
        }

        xPoint[lastAtIndex] = motionEvent.getAxisValue(MotionEvent.AXIS_SCROLL);
        eventTimeData[lastAtIndex] = eventTime;
    }

    public final void reset() {
        count = 0;
        xSpeed = 0;
    }

    public void applyLimit(int units, float maxVx) {
        // A velocity of 0.5 per ms with units 1000 gives 500, which is clamped to 300 for maxVx of
        // either 300 or -300.
        xSpeed = computeVelocity() * units;
        if (xSpeed < -Math.abs(maxVx)) {
            xSpeed = -Math.abs(maxVx);
            return;
        }
        if (xSpeed > Math.abs(maxVx)) {
            xSpeed = Math.abs(maxVx);
        }
    }

    public float getVelocity(int axis) {
        if (axis != MotionEvent.AXIS_SCROLL) {
            return 0;
        }
        return xSpeed;
    }

    public final float computeVelocity() {
        int minSamples = 2;
        if (count < minSamples) {
            return 0;
        }
        // Oldest kept slot: pointerIndex 3 with count 5 gives (3 + 20 - 4) % 20 = 19.
        int startPoint = (pointerIndex + MAX_VELOCITY_STORE - (count - 1)) % MAX_VELOCITY_STORE;
        long eventTimeMs = eventTimeData[pointerIndex];
        long firstEventMs = eventTimeData[startPoint];
        // Samples more than 100 ms older than the newest are dropped by shrinking count itself, so
        // the loss persists into later calls. The loop ends at the newest sample at the latest.
        while (eventTimeMs - firstEventMs > HORIZON) {
            count--;
            startPoint = (startPoint + 1) % MAX_VELOCITY_STORE;
            firstEventMs = eventTimeData[startPoint];
        }

        if (count >= minSamples) {
            if (count == minSamples) {
                final int nextEvent = (startPoint + 1) % MAX_VELOCITY_STORE;
                final long nextEventTime = eventTimeData[nextEvent];
                if (firstEventMs != nextEventTime) {
                    // With two samples, velocity is the newer axis value over the gap in ms; equal
                    // timestamps return 0 instead of dividing by zero.
                    return xPoint[nextEvent] / (nextEventTime - firstEventMs);
                }
                return 0;
            }
            float work = 0;
            int accumItems = 0;
            for (int axis = 0; axis < count - 1; axis++) {
                final int currentEvent = (axis + startPoint) % MAX_VELOCITY_STORE;
                final long currentEventTime = eventTimeData[currentEvent];
                final int nextEvent = (currentEvent + 1) % MAX_VELOCITY_STORE;
                if (eventTimeData[nextEvent] != currentEventTime) {
                    ++accumItems;
                    float prevVelocity = signedSqrt(work);
                    float velocity = xPoint[nextEvent] / (eventTimeData[nextEvent] - currentEventTime);
                    // signedSqrt(x) is sign(x)·sqrt(2|x|), and the halving after the first
                    // interval turns velocity v into work v|v|/2, which signedSqrt maps back to v.
                    work += (velocity - prevVelocity) * Math.abs(velocity);
                    if (accumItems == 1) {
                        work *= 0.5f;
                    }
                }
            }
            return signedSqrt(work);
        }
        return 0;
    }

}
