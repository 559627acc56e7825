/*
 * Implements WatchListSync by passing handleResult straight to the interface's default
 * implementation.
 */
package unnamed

private class WatchListStoreDelegate : WatchListSync {
    override fun handleResult(data: LoadState2) {
        super.handleResult(data)
    }
}
