/*
 * Keeps a data-source subscription alive only for the list items currently visible in a
 * RecyclerView, and refreshes an item through the adapter when its subscription fires. Each
 * visible position yields a type and a key. The TypedItem of that type registers the key and
 * returns a handle, stored in a Registration under (index, type). When scrolling settles,
 * positions leaving the first-to-last visible range are unregistered and positions inside it are
 * registered again. Resume attaches the scroll listener and schedules a refresh; pause and destroy
 * drop the listener and every handle; attach()/detach() let the caller stay detached across
 * resumes.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import androidx.lifecycle.DefaultLifecycleObserver

class ExposureTracker(
    private val lifecycleOwner: LifecycleOwner,
    private val recyclerView: RecyclerView,
    private val adapter: RecyclerView.Adapter<*>,
    private val refreshSource: RecommendCallback,
    items: List<TypedItem>
) {
    companion object

    /**
     * One source per type; init rejects duplicates, so a lookup never has to choose between two
     * sources.
     */
    private val itemsByType: Map<ExposureTrackers, TypedItem>
    /**
     * Set only when exactly one source is given; getTarget falls back to it for items that report
     * just a key.
     */
    private val defaultType: ExposureTrackers?
    private val layoutManager: LinearLayoutManager
    /**
     * Changed only while logging, as a running count of live handles shown in the log lines.
     */
    private val counter by lazy { AtomicInteger(0) }

    /**
     * The caller's choice from attach()/detach(); it starts true so the first onResume attaches.
     */
    private var userAttached = true
    private var attached = false
    /**
     * Item refreshes are posted only while this last reported state is idle.
     */
    private var scrollState = 0
    private val registrations = ConcurrentHashMap<RegKey, Registration>()
    private var refreshJob: Job? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            scrollState = newState
            // Registrations follow the visible range only once the list stops, not on every scroll
            // frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                refreshOnScroll(newState)
            }
        }
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            detachInternal()
            lifecycleOwner.lifecycle.removeObserver(this)
        }

        // Pause detaches but leaves userAttached alone, so the next onResume attaches again.
        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            if (refreshSource.isDebugEnabled()) {
                LogCategory.RecycleRefreshLogger.d("TradeRefreshHelper") { "onPause lifecycle:$lifecycleOwner adapter:$adapter" }
            }
            detachInternal()
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            if (refreshSource.isDebugEnabled()) {
                LogCategory.RecycleRefreshLogger.d("TradeRefreshHelper") { "onResume lifecycle:$lifecycleOwner adapter:$adapter" }
            }
            attachInternal()
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }
    }

    init {
        require(items.isNotEmpty()) { "至少需要一个数据源" }
        itemsByType = items.associateBy { it.type }
        require(itemsByType.size == items.size) { "数据源类型重复：${items.map { it.type }}" }
        defaultType = items.singleOrNull()?.type
        val layoutManager = recyclerView.layoutManager
        require(layoutManager is LinearLayoutManager) { "不支持的类型" }
        this.layoutManager = layoutManager
        // An owner that is already resumed gets onResume delivered on adding, which attaches at
        // once.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    private fun notifyItemChanged(itemIndex: Int, key: String) {
        // The index was captured at registration and may no longer fit the adapter, so it is
        // bounds-checked. Updates that arrive mid-scroll, while the source refuses, or while the
        // list is hidden are dropped, not queued.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE
            && refreshSource.canNotify()
            && recyclerView.visibility == View.VISIBLE
            && itemIndex >= 0 && itemIndex < adapter.getItemCount()
        ) {
            refreshSource.markChanged(itemIndex, key)
            val payload = refreshSource.getChangePayload(itemIndex)
            adapter.notifyItemChanged(itemIndex, payload)
            if (isLogging()) {
                LogCategory.RecycleRefreshLogger.d("TradeRefreshHelper") { "notifyDataChanged index:$itemIndex key:$key" }
            }
        }
    }

    /**
     * start and end are inclusive positions. Entries outside them lose their handle but stay in
     * the map until detach. Example: moving from 0..4 to 3..7 unregisters 0 to 2, newly registers
     * 5 to 7, and re-registers 3 and 4, which registerTarget reports as unchanged.
     */
    fun refreshVisibleRange(start: Int, end: Int) {
        if (!refreshSource.isEnable()) {
            return
        }
        val unSubKeys = mutableMapOf<ExposureTrackers, MutableList<String>>()
        registrations.forEach { (regKey, registration) ->
            if (regKey.index !in start..end) {
                val unregistered = unregisterKey(regKey)
                if (unregistered) {
                    unSubKeys.getOrPut(regKey.type) { mutableListOf() }.add(registration.key)
                }
            }
        }
        dispatchAdded(unSubKeys)

        val subKeys = mutableMapOf<ExposureTrackers, MutableList<String>>()
        for (i in start..end) {
            val target = getTarget(i)
            if (target != null) {
                val registered = registerTarget(i, target)
                if (registered) {
                    subKeys.getOrPut(target.type) { mutableListOf() }.add(target.key)
                }
            }
        }
        dispatchRemoved(subKeys)

        if (isLogging()) {
            LogCategory.RecycleRefreshLogger.d("TradeRefreshHelper") { "refreshObservers unSubKeys:$unSubKeys subKeys:$subKeys" }
        }
    }

    /**
     * While still scrolling, immediate=true keeps polling through scheduleRefresh until the list
     * is idle; without it, nothing happens.
     */
    fun refreshOnScroll(state: Int, immediate: Boolean = false) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val startIndex = layoutManager.findFirstVisibleItemPosition()
            val endIndex = layoutManager.findLastVisibleItemPosition()
            refreshVisibleRange(startIndex, endIndex)
        } else if (immediate) {
            scheduleRefresh()
        }
    }

    /**
     * Each call drops any existing handle and registers afresh, so a new key at the same position
     * takes effect. It returns true only if the position had no handle before. putIfAbsent keeps a
     * single Registration if another thread inserted first.
     */
    private fun registerTarget(index: Int, state: ItemState): Boolean {
        val dataSource = itemsByType[state.type] ?: return false
        val regKey = RegKey(index, state.type)
        var reg = registrations[regKey]
        if (reg == null) {
            val newReg = Registration(index, state.type, state.key)
            reg = registrations.putIfAbsent(regKey, newReg) ?: newReg
        }

        val oldStarted = reg.isRegistered
        unregisterKey(regKey)
        reg.key = state.key
        if (!reg.isRegistered) {
            // The callback captures this index and key, so it refreshes the position it was
            // registered for.
            reg.handle = dataSource.register(state.key, lifecycleOwner) {
                notifyItemChanged(index, state.key)
            }
            if (isLogging()) {
                counter.incrementAndGet()
                LogCategory.RecycleRefreshLogger.d("TradeRefreshHelper") { "register index:$index type:${state.type} key:${state.key} count:${counter.get()}" }
            }
        }
        return oldStarted != reg.isRegistered
    }

    // Without an explicit target, the key is bound to the only registered source type.
    private fun getTarget(index: Int): ItemState? {
        // An explicit ItemState wins, and a null key skips the position. With several types and no
        // ItemState, error throws IllegalStateException.
        return refreshSource.getItemState(index) ?: run {
            val key = refreshSource.getItemKey(index) ?: return null
            ItemState(
                defaultType
                    ?: error("绑定了多个数据源(${itemsByType.keys})时必须实现 ITradeRefreshListener.getTargets(index)"),
                key
            )
        }
    }

    // Re-checks the visible items after 50 ms; while the list is still scrolling this reschedules itself.
    private fun scheduleRefresh() {
        refreshJob?.let { Job.i(it, null, 1, null) }
        refreshJob = vd2.d(ekb.a(lifecycleOwner)) {
            qu5.b(50L)
            // If this job was cancelled during the wait, it returns without refreshing.
            val job = coroutineContext[Job.y0]
            if (job != null && job.isCancelled) {
                return@d
            }
            refreshOnScroll(scrollState, true)
        }
    }

    /**
     * Returns whether a handle was held; the Registration stays in the map to be reused.
     */
    private fun unregisterKey(key: RegKey): Boolean {
        val registration = registrations[key] ?: return false
        val oldStarted = registration.isRegistered
        val handle = registration.handle
        if (handle != null) {
            handle.remove()
            registration.handle = null
            if (isLogging()) {
                counter.decrementAndGet()
                LogCategory.RecycleRefreshLogger.d("TradeRefreshHelper") { "unregister index:${registration.index} type:${registration.type} key:${registration.key} count:${counter.get()}" }
            }
        }
        return oldStarted
    }

    fun attach() {
        this.userAttached = true
        attachInternal()
    }

    private fun attachInternal() {
        if (refreshSource.isDebugEnabled()) {
            LogCategory.RecycleRefreshLogger.d("TradeRefreshHelper") { "attachInternal realAttached:$attached userCalledAttach:$userAttached lifecycle:$lifecycleOwner adapter:$adapter" }
        }
        // When already attached, or detached by the caller, it only schedules a refresh, so no
        // second listener is added.
        if (!userAttached || attached) {
            scheduleRefresh()
            return
        }
        detachInternal()
        // A disabled source leaves it unattached, so a later resume tries again.
        if (!refreshSource.isEnable()) {
            return
        }
        recyclerView.addOnScrollListener(scrollListener)
        scheduleRefresh()
        attached = true
    }

    /**
     * Stays detached across later resumes until attach() is called.
     */
    fun detach() {
        this.userAttached = false
        detachInternal()
    }

    private fun detachInternal() {
        if (refreshSource.isDebugEnabled()) {
            LogCategory.RecycleRefreshLogger.d("TradeRefreshHelper") { "detachInternal realAttached:$attached lifecycle:$lifecycleOwner adapter:$adapter" }
        }
        // Repeated calls, such as pause followed by destroy, stop here.
        if (!attached) {
            return
        }
        if (refreshSource.isDebugEnabled()) {
            LogCategory.RecycleRefreshLogger.d("TradeRefreshHelper") { "detach lifecycle:$adapter" }
        }
        recyclerView.removeOnScrollListener(scrollListener)
        val unSubKeys = mutableMapOf<ExposureTrackers, MutableList<String>>()
        // ConcurrentHashMap tolerates unregistering while iterating; the map is cleared only
        // afterwards.
        registrations.forEach { (key, registration) ->
            val unregistered = unregisterKey(key)
            if (unregistered) {
                unSubKeys.getOrPut(key.type) { mutableListOf() }.add(registration.key)
            }
        }
        dispatchAdded(unSubKeys)
        if (isLogging()) {
            LogCategory.RecycleRefreshLogger.d("TradeRefreshHelper") { "detachInternal unSubKeys:$unSubKeys" }
        }
        registrations.clear()
        attached = false
    }

    private fun dispatchRemoved(keys: Map<ExposureTrackers, List<String>>) {
        // Types without a source or without a listener are skipped.
        keys.forEach { (type, keys) ->
            itemsByType[type]?.refreshListener?.onRemoved(keys)
        }
    }

    private fun dispatchAdded(keys: Map<ExposureTrackers, List<String>>) {
        keys.forEach { (type, keys) ->
            itemsByType[type]?.refreshListener?.onAdded(keys)
        }
    }

    /**
     * Requires both the global debug switch and the source's own switch.
     */
    private fun isLogging() =
        ProviderHolder.getInstance().isDebug() && refreshSource.isDebugEnabled()

    private class Registration(
        val index: Int,
        val type: ExposureTrackers,
        var key: String,
        var handle: Unregistrable? = null
    ) {
        // A registration counts as active exactly while it holds a handle.
        val isRegistered get() = handle != null
    }

    /**
     * Data-class equality makes (index, type) the map key, so each position has at most one
     * registration per type.
     */
    private data class RegKey(
        val index: Int,
        val type: ExposureTrackers
    )
}
