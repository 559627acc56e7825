/*
 * TimeSource backed by the system clock, with a shared instance created on first request.
 */
package unnamed;

public class WallClock implements TimeSource {

    public static WallClock instance;

    public static WallClock getInstance() {
        if (WallClock.instance == null) {
            WallClock.instance = new WallClock();
        }

        return WallClock.instance;
    }

    @Override
    public long currentTimeMillis() {
        // Returns wall-clock milliseconds since the epoch, which can jump when the system time
        // changes.
        return System.currentTimeMillis();
    }

}
