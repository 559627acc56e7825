/*
 * Casts its input to com.google.protobuf.j and returns that object's P() result.
 */
package unnamed;

public final class ProtoConverter implements ValueTransformer {
    @Override
    public Object transform(Object obj) {
        return ((com.google.protobuf.j) obj).P();
    }
}
