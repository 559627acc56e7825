/*
 * Lets AbstractCodec build and read HashSet values. The Object-typed overrides cast their argument
 * and delegate to HashSet-typed helpers. Elements are added without regard to their index, and
 * reserving capacity does nothing. Converting from a Set reuses the same instance when it is
 * already a HashSet.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapter for [HashSet]
 */
public final class HashSetAdapter extends AbstractCodec {
    public final ElementDescriptor descriptor;

    public HashSetAdapter(ElementSerializer codec) {
        super(codec);
        // The collection descriptor wraps the element serializer's descriptor.
        this.descriptor = new HashSetDescriptor(codec.getDescriptor());
    }

    @Override
    public ElementDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public int getSize(Object collection) {
        return sizeOf((HashSet<?>) collection);
    }

    @Override
    public Object fromSet(Object set) {
        return toHashSet((Set<?>) set);
    }

    @Override
    public Object unwrap(Object collection) {
        return asSet((HashSet<?>) collection);
    }

    @Override
    public void addElement(Object collection, int index, Object element) {
        addTo((HashSet<Object>) collection, index, element);
    }

    public int sizeOf(HashSet<?> hashSet) {
        return hashSet.size();
    }

    @Override
    public void reserve(Object collection, int value) {
        reserveCapacity((HashSet<?>) collection, value);
    }

    /**
     * Has an empty body, so reserve never presizes the set.
     */
    public void reserveCapacity(HashSet<?> hashSet, int i) {
    }

    public void addTo(HashSet<Object> hashSet, int index, Object value) {
        // The index is not used, and an element equal to one already present leaves the size
        // unchanged.
        hashSet.add(value);
    }

    @Override
    public HashSet<Object> createEmpty() {
        return new HashSet<>();
    }

    public HashSet<Object> toHashSet(Set<?> set) {
        // A HashSet argument is returned as the same object, so later changes to it affect the
        // caller's set; any other Set is copied.
        HashSet<Object> hashSet = set instanceof HashSet ? (HashSet<Object>) set : null;
        return hashSet == null ? new HashSet<>(set) : hashSet;
    }

    public Set<Object> asSet(HashSet<?> set) {
        // A cast of the same object, not a copy.
        return (Set<Object>) set;
    }
}
