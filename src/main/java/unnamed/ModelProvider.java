/*
 * Supplies a LogWriter through a single getModel accessor.
 */
package unnamed;

public interface ModelProvider {
    LogWriter getModel();

}
