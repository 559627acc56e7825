package unnamed;

/**
 * Gives each class its own SoftLazyValue, created on first lookup.
 */
public final class PerClassValue extends ClassValue {
    @Override // java.lang.ClassValue
    public SoftLazyValue computeValue(Class type) {
        return new SoftLazyValue();
    }
}
