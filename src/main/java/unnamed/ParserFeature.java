/*
 * Parser options that are all off by default. Each one owns a single bit equal to 1 shifted by its
 * ordinal, so the masks are 1, 2 and 4.
 */
package unnamed;

public enum ParserFeature implements ToggleFeature
{
    DUPLICATE_PROPERTIES(false),
    SCALARS_AS_OBJECTS(false),
    UNTYPED_SCALARS(false);

    private final boolean _defaultState;
    private final int _mask;
    
    ParserFeature(boolean defaultState) {
        _defaultState = defaultState;
        _mask = (1 << ordinal());
    }

    @Override
    public boolean enabledByDefault() { return _defaultState; }

    /**
     * For example, flags 5 (binary 101) enables DUPLICATE_PROPERTIES and UNTYPED_SCALARS.
     */
    public boolean enabledIn(int flags) { return (flags & _mask) != 0; }

    @Override
    public int getMask() { return _mask; }
}
