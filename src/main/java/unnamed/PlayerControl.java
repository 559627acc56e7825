/*
 * Contract to read position and readiness, seek, stop and post Runnables.
 */
package unnamed;

public interface PlayerControl {
    long getPosition();

    boolean isReady();

    void postAction(Runnable runnable);

    void seekTo(long position);

    void stop();
}
