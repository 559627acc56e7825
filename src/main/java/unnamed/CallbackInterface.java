/*
 * Marker interface that adds no members of its own to PositionSession, so implementing it
 * satisfies both types.
 */
package unnamed;

public interface CallbackInterface extends PositionSession {
}
