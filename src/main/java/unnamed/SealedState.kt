/*
 * Groups nine argument-free singleton states under one sealed type, so a when over SealedState can
 * list them all without an else branch.
 */
package unnamed

/**
 * 无参数的单例状态集合。
 */
sealed class SealedState : SealedObject() {

    object EmptyState : SealedState()

    object LoadingState : SealedState()

    object ErrorState : SealedState()

    object ContentState : SealedState()

    object StaleState : SealedState()

    object RefreshingState : SealedState()

    object SuccessState : SealedState()

    object CancelledState : SealedState()

    object DisabledState : SealedState()
}
