/*
 * Creates references to a named property with a given signature on a target class, either with no
 * receiver or with a given receiver, and hands every value to the base class.
 */
package unnamed;

import kotlin.SinceKotlin;

public class ReflectedPropertyReference extends PropertyReferenceBase {
    public ReflectedPropertyReference(DeclarationContainer moduleName, String propertyName, String propertySignature) {
        // The target class comes from the container, which must be a ClassProvider or the cast
        // throws; flags are 0 for a ConfigClass container and 1 otherwise.
        super(CallableReferenceBase.NO_RECEIVER,
                ((ClassProvider) moduleName).getTargetClass(),
                propertyName,
                propertySignature,
                moduleName instanceof ConfigClass ? 0 : 1);
    }

    @Override
    public Object get() {
        getGetter();
        throw null;
    }

    @SinceKotlin(version = "1.4")
    public ReflectedPropertyReference(Class targetClass, String propertyName, String propertySignature, int flags) {
        super(CallableReferenceBase.NO_RECEIVER, targetClass, propertyName, propertySignature, flags);
    }

    @SinceKotlin(version = "1.4")
    public ReflectedPropertyReference(Object receiver, Class targetClass, String propertyName, String propertySignature, int flags) {
        super(receiver, targetClass, propertyName, propertySignature, flags);
    }
}
