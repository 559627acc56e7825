/*
 * Index bean with a flag that starts true but is set to false after the base reset.
 */
package unnamed;

public final class RiseIndexBean extends IndexBean {
    public boolean indicator = true;

    @Override
    public final void reset() {
        super.reset();
        this.indicator = false;
    }

    @Override
    public final String toString() {
        return "RiseIndexBean(indicator=" + this.indicator + ") " + isCalced$kline2_release();
    }
}
