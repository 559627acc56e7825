/*
 * Closed set of three search-page states: first entry, empty result, non-empty result.
 */
package unnamed

sealed class SearchState {

    //初次进入页面
    data object FirstEnter : SearchState()

    //结果为空
    data object ResultEmpty : SearchState()

    //结果不为空
    data object ResultNotEmpty : SearchState()
}
