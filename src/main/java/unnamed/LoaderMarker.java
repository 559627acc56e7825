package unnamed;

/**
 * Marker interface that adds no members to FunctionBase.
 */
public interface LoaderMarker extends FunctionBase {
}
