/*
 * Time provider that reports the current wall-clock time in milliseconds.
 */
package unnamed;

public class SystemClock2 implements TimeProvider {

    @Override
    public long now() {
        return System.currentTimeMillis();
    }

}
