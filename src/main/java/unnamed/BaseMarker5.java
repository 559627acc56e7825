/*
 * Marker interface that adds no members to MarkerBase.
 */
package unnamed;

public interface BaseMarker5 extends MarkerBase {
}
