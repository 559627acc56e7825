/*
 * A stateless transformer that returns its input unchanged; the shared INSTANCE serves every
 * caller.
 */
package unnamed;

public final class IdentityTransformer implements Transformer3 {
    public static final IdentityTransformer INSTANCE = new IdentityTransformer();

    @Override
    public Transformable transform(Transformable value) {
        return value;
    }
}
