/*
 * Marker interface that adds no members to SourceMarkerBase.
 */
package unnamed;

public interface ImageSourceMarker extends SourceMarkerBase {
}
