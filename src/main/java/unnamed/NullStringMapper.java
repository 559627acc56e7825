/*
 * Mapper that ignores both inputs and always returns null, shared through one INSTANCE.
 */
package unnamed;

public final class NullStringMapper implements StringMapper {
    public static final NullStringMapper INSTANCE = new NullStringMapper();

    @Override
    public final String apply(String first, String second) {
        return null;
    }
}
