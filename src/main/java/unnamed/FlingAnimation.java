/*
 * Models a fling's distance and duration from an initial velocity and a density source. The
 * constructor derives deceleration through FlingMath from a 0.84 coefficient and the density of
 * metrics. getDistance and getDuration both start from the spline value that FlingSpline computes
 * for a velocity and initialVelocity * deceleration. getFlingInfo packs the two results with the
 * velocity into a FlingInfo, whose positionAt and velocityAt sample the spline over time.
 */
package unnamed;

public final class FlingAnimation {

    public final float initialVelocity;
    public final nw5 metrics;
    public final float deceleration;

    public FlingAnimation(float initialVelocity, nw5 metrics) {
        this.initialVelocity = initialVelocity;
        this.metrics = metrics;
        this.deceleration = computeFriction(metrics);
    }

    public final float computeFriction(nw5 density) {
        return FlingMath.computeDeceleration(0.84f, density.getDensity());
    }

    /**
     * The second argument always uses the constructor's initialVelocity scaled by deceleration,
     * while the first is the caller's velocity.
     */
    public final double splineDeceleration(float velocity) {
        FlingSpline spline = FlingSpline.INSTANCE;
        float adjustedVelocity = initialVelocity * deceleration;
        return spline.deceleration(velocity, adjustedVelocity);
    }

    public final FlingInfo getFlingInfo(float velocity) {
        float distance = getDistance(velocity);
        long duration = getDuration(velocity);
        return new FlingInfo(velocity, distance, duration);
    }

    /**
     * Scales initialVelocity * deceleration by exp(rate / (rate - 1) * d), where rate is
     * FlingMath.decelerationRate() and d is the spline value.
     */
    public final float getDistance(float velocity) {
        double deceleration = splineDeceleration(velocity);
        double decayFactor = FlingMath.decelerationRate() - 1.0;
        return (float) (initialVelocity * this.deceleration * Math.exp(FlingMath.decelerationRate() / decayFactor * deceleration));
    }

    /**
     * Duration in milliseconds: exp(d / (rate - 1)) seconds times 1000, truncated toward zero by
     * the long cast.
     */
    public final long getDuration(float velocity) {
        double deceleration = splineDeceleration(velocity);
        double decayFactor = FlingMath.decelerationRate() - 1.0;
        double exponent = Math.exp(deceleration / decayFactor);
        return (long) (exponent * 1000.0);
    }

    public static final class FlingInfo {

        public final float initialVelocity;
        public final float distance;
        public final long duration;

        public FlingInfo(float initialVelocity, float distance, long duration) {
            this.initialVelocity = initialVelocity;
            this.distance = distance;
            this.duration = duration;
        }

        /**
         * Maps elapsed time to a fraction of duration; a zero or negative duration treats the
         * fling as finished, with a fraction of 1. Example: a duration of 500 and a time of 250
         * give 0.5. The sign of initialVelocity sets the direction of travel.
         */
        public final float positionAt(long time) {
            float fraction;
            if (duration > 0L) {
                fraction = (float) time / duration;
            } else {
                fraction = 1.0f;
            }

            FlingSpline spline = FlingSpline.INSTANCE;

            float amplitude = distance * Math.signum(initialVelocity) * spline.flingPosition(fraction).distanceFraction();
            return amplitude;
        }

        public final float velocityAt(long time) {
            float fraction;
            if (duration > 0L) {
                fraction = (float) time / duration;
            } else {
                fraction = 1.0f;
            }

            FlingSpline spline = FlingSpline.INSTANCE;

            float amplitude = spline.flingPosition(fraction).velocityFraction() * Math.signum(initialVelocity) * distance;
            // Dividing by the duration in milliseconds and multiplying by 1000 gives units per
            // second.
            float velocity = amplitude / duration * 1000.0f;
            return velocity;
        }

        public String toString() {
            return "FlingInfo(initialVelocity=" + initialVelocity + ", distance=" + distance + ", duration=" + duration + ")";
        }

        public int hashCode() {
            int result = Float.hashCode(initialVelocity);
            result = result * 31 + Float.hashCode(distance);
            result = result * 31 + Long.hashCode(duration);
            return result;
        }

        /**
         * Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches the
         * Float.hashCode values combined in hashCode.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof FlingInfo)) {
                return false;
            }

            FlingInfo that = (FlingInfo) other;

            if (Float.compare(this.initialVelocity, that.initialVelocity) != 0) {
                return false;
            }

            if (Float.compare(this.distance, that.distance) != 0) {
                return false;
            }

            if (this.duration != that.duration) {
                return false;
            }

            return true;
        }
    }
}
