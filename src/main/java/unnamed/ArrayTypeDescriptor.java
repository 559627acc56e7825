/*
 * A BaseDescriptor built over the given serial descriptor whose qualified name is always
 * kotlin.Array.
 */
package unnamed;

public final class ArrayTypeDescriptor extends BaseDescriptor {
    public ArrayTypeDescriptor(SerialDescriptor serialDescriptor) {
        super(serialDescriptor, null);
    }

    @Override // unnamed.BaseDescriptor
    public String getQualifiedName() {
        return "kotlin.Array";
    }
}
