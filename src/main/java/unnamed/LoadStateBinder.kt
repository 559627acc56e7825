/*
 * Collects a Flow of ListUiState inside the owner's lifecycle scope and maps each state onto the
 * adapter, the optional refresh layout and the optional callbacks. Each emission runs before, then
 * one matching branch, then after. Success replaces the items and reopens paging. Load-more and
 * no-more-data append. Empty clears the list and closes both refresh and paging. Error only ends
 * any pending refresh and load-more as failed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

/**
 * 加载状态同一绑定
 */

fun Flow<ListUiState>.launchLoad(
    owner: LifecycleOwner,
    adapter: BaseItemAdapter,
    refreshLayout: SmartRefreshLayout? = null,
    before: (() -> Unit)? = null,
    refreshSuccessCallBack: ((List<Any>?) -> (Unit))? = null,
    loadMoreSuccessCallBack: ((List<Any>?) -> (Unit))? = null,
    loadEndCallBack: ((List<Any>?) -> (Unit))? = null,
    emptyCallBack: (() -> (Unit))? = null,
    errorCallBack: (() -> (Unit))? = null,
    after: (() -> Unit)? = null
) = owner.lifecycleScope.launch {
    /**
     * repeatOnLifecycle 开启协程 处理flow 数据结果
     * 在需要的时候才collect flow
     */
    owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        this@launchLoad.collect {
            before?.invoke()
            when (it) {
                is ListUiState.SuccessState -> {
                    adapter.setItems(it.items)
                    refreshLayout?.finishRefresh()
                    // Paging can be closed by an earlier no-more-data or empty state, so this
                    // reopens it for the fresh first page.
                    refreshLayout?.resetNoMoreData()
                    refreshSuccessCallBack?.invoke(it.items)
                }
                is ListUiState.LoadMoreState -> {
                    // A null page appends nothing instead of clearing the items already shown.
                    adapter.addItems(it.items ?: emptyList())
                    refreshLayout?.finishLoadMore()
                    loadMoreSuccessCallBack?.invoke(it.items)
                }
                is ListUiState.NoMoreDataState -> {
                    adapter.addItems(it.items ?: emptyList())
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                    loadEndCallBack?.invoke(it.items)
                }
                is ListUiState.EmptyState -> {
                    adapter.setItems(null)
                    refreshLayout?.finishRefreshWithNoMoreData()	// 空数据视作首屏加载结束无更多
                    refreshLayout?.finishLoadMoreWithNoMoreData()	// 加载管理关闭
                    emptyCallBack?.invoke()
                }
                is ListUiState.ErrorState -> {
                    // The adapter is left untouched here, so a failed load keeps the previous list
                    // on screen.
                    refreshLayout?.finishRefresh(false)
                    refreshLayout?.finishLoadMore(false)
                    errorCallBack?.invoke()
                }
            }
            after?.invoke()
        }
    }
}
