/*
 * Immutable record of a target reference together with an index and the target config it resolved
 * to.
 */
package unnamed;

public final class ResolvedTarget {

   public final TargetRef target;

   public final int index;

   public final TargetConfig config;

   public ResolvedTarget(final TargetRef target, final int index, final TargetConfig config) {
      this.target = target;
      this.index = index;
      this.config = config;
   }
}
