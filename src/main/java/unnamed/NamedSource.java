/*
 * Source that also exposes a name and a TypeVariance configuration.
 */
package unnamed;

public interface NamedSource extends Classifier {
    String getName();

    TypeVariance getConfig();
}
