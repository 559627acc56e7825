package unnamed;

/**
 * Different types of gradients
 */
public enum GradientType {
  /**
   * Linear gradient
   */
  LINEAR,
  /**
   * Radial gradient
   */
  RADIAL
}
