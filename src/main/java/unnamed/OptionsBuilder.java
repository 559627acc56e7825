/*
 * Fluent builder: each setter returns the builder, and build produces an OptionsConfig.
 */
package unnamed;

public abstract class OptionsBuilder {

    public abstract OptionsBuilder setEnabled(boolean enabled);

    public abstract OptionsBuilder setMaxCount(int maxCount);

    public abstract OptionsConfig build();
}
