package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.jvm.internal.Ref

/**
 * 观察 LiveData 数据，跳过初始数据，只处理后续数据更新
 *
 * 适用于需要忽略初始数据、只关心数据变化的场景。
 *
 * @param T 数据类型
 * @param owner 生命周期所有者（通常是 Fragment 或 Activity）
 * @param onData 数据观察者
 *
 * 使用示例：
 * ```
 * viewModel.uiStateFlow.observeIgnoringInitial(this) { state ->
 *     updateUI(state)
 * }
 * ```
 */
fun <T> LiveData<T>.observeIgnoringInitial(owner: LifecycleOwner, onData: Observer<T>) {
    // 使用 Ref.BooleanRef 来跟踪首次调用状态
    val isFirstCall = Ref.BooleanRef().apply {
        // Each call has its own flag, so every observer skips its own first value.
        element = true
    }

    // 观察数据变化
    observe(owner) { data ->
        // 首次调用（初始数据）直接返回，不执行回调
        if (isFirstCall.element) {
            // The first value delivered is dropped whatever it is; if the LiveData had no value
            // yet, the first real update is the one lost.
            isFirstCall.element = false
            return@observe
        }

        // 非首次调用，通知观察者
        onData.onChanged(data)
    }
}

/**
 * 观察 LiveData 数据，并使用Mapper进行转换处理
 *
 * 适用于需要转换数据类型或进行数据映射的场景。
 *
 * @param T 原始数据类型
 * @param R 转换后的数据类型
 * @param owner 生命周期所有者（通常是 Fragment 或 Activity）
 * @param mapper 数据转换映射器
 * @param onData 转换后的数据回调函数
 *
 * 使用示例：
 * ```
 * viewModel.userLiveData.observeAndMap(this, mapper) { userInfo ->
 *     updateUserInfo(userInfo)
 * }
 * ```
 */
fun <T, R> LiveData<T>.observeAndMap(
    owner: LifecycleOwner,
    mapper: Mapper<T, R>,
    onData: (R) -> Unit
) {
    // 使用Mapper对数据进行转换并包装，然后再传递给观察者
    this.transform { data ->
        ValueWrapper(mapper.get(data))
    }.observe(owner) {
        // 取出包装的转换结果，执行数据回调函数
        onData(it.value)
    }
}

/**
 * 观察列表业务的LiveData，并根据状态自动处理结果
 *
 * 适用于需要展示分页列表响应结果的场景。
 *
 * @param owner 生命周期所有者（通常是 Fragment 或 Activity）
 * @param adapter 列表适配器
 * @param layout 下拉刷新布局（可选，用于处理刷新动画）
 * @param onStart 开始处理结果回调（可选）
 * @param onRefreshSuccess 刷新成功回调（可选）
 * @param onEnd 处理结果结束回调（可选）
 * @param onLoadMoreSuccess 加载更多成功回调（可选）
 * @param onLoadMoreNoMore 加载更多无更多数据回调（可选）
 * @param onError 错误处理回调（可选）
 * @param onNoMoreData 无数据回调（可选）
 *
 * 使用示例：
 * ```
 * viewModel.listLiveData.observeResult(
 *     owner = this,
 *     adapter = adapter,
 *     onRefreshSuccess = { data -> handleRefreshSuccess(data) },
 *     onLoadMoreSuccess = { data -> handleLoadMoreSuccess(data) }
 * )
 * ```
 */
fun LiveData<ListUiState>.observeResult(
    owner: LifecycleOwner,
    adapter: BaseItemAdapter,
    layout: SmartRefreshLayout? = null,
    onStart: (() -> Unit)? = null,
    onRefreshSuccess: ((List<*>?) -> Unit)? = null,
    onLoadMoreSuccess: ((List<*>?) -> Unit)? = null,
    onLoadMoreNoMore: ((List<*>?) -> Unit)? = null,
    onNoMoreData: (() -> Unit)? = null,
    onError: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null
) {
    // onStart runs before and onEnd after every state, including errors.
    this.observe(owner) { listUiState ->
        // 优先执行 onStart（如果提供）
        onStart?.invoke()

        // 根据业务响应结果状态调用相应的处理方法
        when (listUiState) {
            is ListUiState.SuccessState -> {
                // A refresh replaces the list; resetting no-more lets load-more work again after
                // an earlier end of data.
                adapter.submitList(listUiState.data)
                // 刷新成功，调用下拉刷新布局的 finishRefresh 方法
                layout?.finishRefresh()
                // 重置无更多数据状态
                layout?.resetNoMoreData()
                onRefreshSuccess?.invoke(listUiState.data)
            }

            is ListUiState.LoadMoreState -> {
                // 加载更多成功，调用上拉加载布局的 finishLoadMore 方法
                adapter.addAll(listUiState.data ?: emptyList())
                // Null data appends nothing, but the load-more animation is still finished.
                layout?.finishLoadMore()
                onLoadMoreSuccess?.invoke(listUiState.data)
            }

            is ListUiState.LoadMoreNoMoreState -> {
                // 加载更多成功并且无更多数据，调用上拉加载布局的 finishLoadMoreWithNoMoreData 方法
                adapter.addAll(listUiState.data ?: emptyList())
                layout?.finishLoadMoreWithNoMoreData()
                onLoadMoreNoMore?.invoke(listUiState.data)
            }

            is ListUiState.NoMoreState -> {
                // Clearing with null empties the list before both refresh and load-more are marked
                // as having no more data.
                adapter.submitList(null)
                // 刷新成功但无数据，调用下拉刷新布局和上拉加载的 finishWithNoMoreData 方法
                layout?.finishRefreshWithNoMoreData()
                // 调用上拉加载布局的 finishLoadMoreWithNoMoreData 方法
                layout?.finishLoadMoreWithNoMoreData()
                // 执行无数据回调
                onNoMoreData?.invoke()
            }

            is ListUiState.ErrorState -> {
                // 请求失败，调用下拉刷新布局和上拉加载布局的 finish 方法（但不重置无更多数据状态）
                layout?.finishRefresh(false)
                // On error the adapter keeps its items, and both finishes report failure without
                // touching the no-more state.
                layout?.finishLoadMore(false)
                // 执行失败回调
                onError?.invoke()
            }
        }

        // 最后执行 onEnd（如果提供）
        onEnd?.invoke()
    }
}
