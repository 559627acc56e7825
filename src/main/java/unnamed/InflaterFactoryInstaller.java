/*
 * Static helper that sets a Factory2 on a LayoutInflater.
 */
package unnamed;

import android.view.LayoutInflater;

public abstract class InflaterFactoryInstaller {
    public static void installFactory(LayoutInflater inflater, LayoutInflater.Factory2 factory2) {
        inflater.setFactory2(factory2);
    }
}
