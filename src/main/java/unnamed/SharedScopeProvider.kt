/*
 * Gives every subclass one shared companion-held mutable state, created once by vcg.a over
 * DefaultModifiers.packed().
 */
package unnamed

abstract class SharedScopeProvider : SharedStateOwner {
    companion object { val sharedScope = MutableStates.create(vcg.a(DefaultModifiers.packed())) }
}
