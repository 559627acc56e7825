/*
 * Declares a play and pause pair for objects whose playback can be started and paused.
 */
package unnamed;

public interface Playable {
    void play();
    void pause();
}
