/*
 * Classifies a serial descriptor as POLY_OBJ, LIST, MAP or OBJ. resolveDeepType recurses in two
 * cases: when d() equals SealedObject.Empty it follows the contextual lookup if one is found, and
 * for an inline descriptor it follows h(0). classifyKind resolves a map's h(0) this way. A
 * SealedState or SealedObject.Loading result gives MAP; any other result gives LIST if the
 * settings allow it, and otherwise throws TypeMismatchException.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

object TypeResolver {

    @JvmStatic
    fun resolveDeepType(descriptor: SerialDescriptor, provider: ContextualProvider): SerialDescriptor {
        return when {
            descriptor.d() == SealedObject.Empty -> {
                val contextual = ContextualLookup.find(provider, descriptor)
                if (contextual != null) resolveDeepType(contextual, provider) else descriptor
            }
            descriptor.isInline() -> resolveDeepType(descriptor.h(0), provider)
            else -> descriptor
        }
    }

    @JvmStatic
    fun classifyKind(dispatcherProvider: DispatcherProvider3, descriptor: SerialDescriptor): TypeKind =
        when (descriptor.d()) {
            is PolyTypeMarker -> TypeKind.POLY_OBJ
            ScopeKind.List -> TypeKind.LIST
            ScopeKind.Map -> {
                val keyDescriptor: SerialDescriptor = resolveDeepType(descriptor.h(0), dispatcherProvider.contextualProvider())
                when (keyDescriptor.d()) {
                    is SealedState, SealedObject.Loading -> TypeKind.MAP
                    else -> {
                        if (dispatcherProvider.settings().allowsListFallback()) TypeKind.LIST
                        else throw TypeMismatchException.create(keyDescriptor)
                    }
                }
            }
            else -> TypeKind.OBJ
        }
}
