/*
 * Memoizes labels per ConfigClass in a static map created by DefaultSeed. getLabel returns a
 * cached label or resolves and stores one.
 */
package unnamed;

import java.util.Map;

public abstract class LabelCache {
    public static final Map labelCache = DefaultSeed.INSTANCE.newCache();

    public static final String getLabel(ConfigClass method) {
        String label = (String) labelCache.get(method);
        // A null entry counts as a miss, so loadLabel resolves the label again.
        if (label == null) {
            return loadLabel(method);
        }
        return label;
    }

    public static final String loadLabel(ConfigClass method) {
        String label = DefaultSeed.INSTANCE.resolveLabel(method);
        labelCache.put(method, label);
        return label;
    }
}
