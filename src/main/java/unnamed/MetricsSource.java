/*
 * Abstract accessors for a dgs snapshot, lower and upper float bounds, a timestamp, a label and a
 * description; the boxed return types can carry null.
 */
package unnamed;

public abstract class MetricsSource {
    public abstract dgs getSnapshot();
    public abstract Float getLowerBound();
    public abstract Float getUpperBound();
    public abstract Long getTimestamp();
    public abstract String getLabel();
    public abstract String getDescription();
}
