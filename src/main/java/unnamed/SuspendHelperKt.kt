package unnamed

/**
 * Runs [SuspendRunner.execute] with a block that awaits the result of the given scope.
 */
suspend fun SuspendRunner.executeAndAwait(): Any? {
    // The block's second argument is ignored. The result is whatever scope.await() returns.
    return execute { scope, _ -> scope.await() }
}
