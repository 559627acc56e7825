/*
 * Moves a value toward a target as a damped spring. reset sets position, target, mass, stiffness,
 * damping, threshold and bounce flags, and zeroes the clock. Each getInterpolation call advances
 * the spring by the time since the previous call and snaps to the target once the remaining energy
 * is under the threshold.
 */
package unnamed;

public class SpringInterpolator implements Interpolator2 {
  public double target;
  public float position;
  public float velocity;
  public float lastTime;
  public double damping = 0.5;
  public boolean started = false;
  public float mass;
  public double stiffness;
  public float threshold;
  public int flags = 0;
  public double startValue;

  @Override
  public float getInterpolation(float time) {
    float dtSeconds = time - lastTime;
    step(dtSeconds);
    lastTime = time;
    if (isSettled()) {
      position = (float) target;
    }
    return position;
  }

  @Override
  public float getOffset() {
    return 0;
  }

  @Override
  public boolean isSettled() {
    double totalEnergy = stiffness * (position - target) * (position - target);
    totalEnergy += (double) velocity * velocity * mass;
    // Energy is converted back to a distance. With stiffness 100, mass 1, position 0.9, target 1
    // and velocity 0, the error is sqrt(1/100) = 0.1.
    double error = Math.sqrt(totalEnergy / stiffness);
    return error <= threshold;
  }

  public final void step(double timeSeconds) {
    // A zero or negative interval, such as a repeated timestamp, leaves the state untouched.
    if (timeSeconds <= 0) {
      return;
    }
    double ks = stiffness;
    double c = damping;
    // The substep count falls as the natural frequency and the interval grow. Stiffness 100, mass
    // 1 and an interval of 0.016 give 9/(10*0.016*4)+1 = 15.06, so 15 substeps.
    int iters = (int) (9.0 / (Math.sqrt(ks / mass) * timeSeconds * 4.0) + 1.0);
    double dt = timeSeconds / iters;
    for (int i = 0; i < iters; i++) {
      float x = position;
      float v = velocity;
      float m = mass;

      // midpoint step: velocity at half the interval, then the velocity change over the interval
      double v1 = v + (-ks * (x - target) - v * c) / m * dt / 2.0;
      double dv = (-(x + dt * v1 / 2.0 - target) * ks - v1 * c) / m * dt;

      float newVelocity = velocity = v + (float) dv;
      float newPosition = x + (float) ((v + dv / 2.0) * dt);
      position = newPosition;
      // Bit 1 mirrors a crossing below 0 and bit 2 a crossing above 1, and each flips the velocity
      // so the value bounces back into range.
      if (flags > 0) {
        if (newPosition < 0.0f && (flags & 0x1) == 0x1) {
          position = -newPosition;
          velocity = -newVelocity;
        }
        if (position > 1.0f && (flags & 0x2) == 0x2) {
          position = 2.0f - position;
          velocity = -velocity;
        }
      }
    }
  }

  public void reset(float positionValue, float targetValue, float startValue, float mass,
                    float stiffness, float damping, float threshold, int direction) {

    this.target = targetValue;
    this.damping = damping;
    this.started = false;
    this.position = positionValue;
    this.startValue = startValue;

    this.stiffness = stiffness;
    this.mass = mass;
    this.threshold = threshold;
    this.flags = direction;
    this.lastTime = 0;

  }

}
