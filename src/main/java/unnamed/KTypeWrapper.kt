/*
 * Wraps a ConfigKType, forwarding nullability, classifier and type arguments to it, while defining
 * its own equality and hashing over that delegate.
 */
package unnamed

import kotlin.reflect.KTypeProjection

internal class KTypeWrapper(
    private val delegate: ConfigKType,
) : ConfigKType {
    override fun isMarkedNullable(): Boolean {
        return delegate.isMarkedNullable()
    }

    override fun classifier(): ConfigClassifier? {
        return delegate.classifier()
    }

    override fun getArguments(): List<KTypeProjection> {
        return delegate.getArguments()
    }

    /**
     * Equal only when other is a KTypeWrapper with an equal delegate and both classifiers are
     * ConfigClass values with the same java class; any other classifier gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if ((other as? KTypeWrapper)?.delegate != delegate) {
            return false
        }
        val clazz = classifier()
        if (clazz is ConfigClass<*>) {
            val otherClassifier = (other as? ConfigKType)?.classifier()
            if (otherClassifier is ConfigClass<*>) {
                return clazz.java == otherClassifier.java
            }
        }
        return false
    }

    /**
     * Hashing only the delegate agrees with equals, which already requires equal delegates.
     */
    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun toString(): String {
        return "KTypeWrapper: $delegate"
    }
}
