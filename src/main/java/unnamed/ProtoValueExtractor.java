/*
 * Transform that returns the serialize() result of a LiteMessage input.
 */
package unnamed;

public final class ProtoValueExtractor implements Transform {
    @Override
    public final Object apply(Object message) {
        return ((LiteMessage) message).serialize();
    }
}
