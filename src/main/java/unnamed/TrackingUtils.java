/*
 * Combines the given modifier with the shared TrackingFlag.Holder.instance and returns the result.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public abstract class TrackingUtils {
   public static final Modifier withTrackingFlag(Modifier connection) {
      return connection.combine(TrackingFlag.Holder.instance);
   }
}
