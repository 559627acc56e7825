package unnamed;

public abstract class TrackingUtils {
   /**
    * Combines the connection with the shared TrackingFlag instance and returns the result.
    */
   public static final ConnectionBase withTrackingFlag(ConnectionBase connection) {
      return connection.combine(TrackingFlag.Holder.instance);
   }
}
