/*
 * Base class for watchlist screens that gives subclasses two shared view models. One is scoped to
 * the host activity. The other is scoped to the nearest WatchlistContainerFragment, which is this
 * fragment itself or the first one found up the parent chain. Both lazies take the store, the
 * factory and the extras from the same owner, and they resolve that owner only when the value is
 * first read. onViewCreated connects the activity view model's loading flag to the load dialog.
 * The two collect helpers run subclass coroutines bound to the view lifecycle.
 */
package com.quavalor.vau.trade.fragment.watchlist

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelCreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.trade.viewmodel.watchlist.MyWatchListViewModel
import com.quavalor.vau.trade.viewmodel.watchlist.WatchlistContainerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
abstract class WatchlistHostFragment<VB : ViewBinding> : BaseMvvmBindingFragment<VB>() {

    /**
     * Every watchlist fragment in the same activity gets this one instance. If the activity does
     * not supply a default factory or extras, the fragment's own default factory and empty extras
     * are used instead.
     */
    private val watchListViewModelLazy: Lazy<MyWatchListViewModel> =
        createViewModelLazy(
            MyWatchListViewModel::class,
            storeProducer = { requireHostActivity().viewModelStore },
            factoryProducer = {
                (requireHostActivity() as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            extrasProducer = {
                (requireHostActivity() as? HasDefaultViewModelCreationExtras)
                    ?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
        )

    /**
     * The owner is looked up on first access. If no container ancestor exists, it falls back to
     * this fragment, and the view model is then private to it.
     */
    private val containerViewModelLazy: Lazy<WatchlistContainerViewModel> =
        createViewModelLazy(
            WatchlistContainerViewModel::class,
            storeProducer = { getContainerOwner().viewModelStore },
            factoryProducer = {
                (getContainerOwner() as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            extrasProducer = {
                (getContainerOwner() as? HasDefaultViewModelCreationExtras)
                    ?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
        )

    val containerViewModel: WatchlistContainerViewModel
        get() = containerViewModelLazy.value

    val watchListViewModel: MyWatchListViewModel
        get() = watchListViewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so it
        // is not added twice across view recreations.
        watchListViewModel.loadingChange.loadingChange
            .observe(viewLifecycleOwner) { isLoading ->
                handleLoadingChange(isLoading)
            }
    }

    /**
     * Call only while a view exists, because viewLifecycleOwner throws otherwise. The block is
     * cancelled when the view drops below STARTED and restarted each time it returns.
     */
    fun collectWhenStarted(block: suspend CoroutineScope.() -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                block()
            }
        }
    }

    /**
     * The block stays active while the view is stopped and is cancelled only when the view is
     * destroyed.
     */
    fun collectWhenCreated(block: suspend CoroutineScope.() -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                block()
            }
        }
    }

    private fun requireHostActivity(): ViewModelStoreOwner = requireActivity()

    private fun handleLoadingChange(isLoading: Boolean) {
        if (isLoading) {
            // Showing is skipped for a fragment that is not added or is detached. Hiding always
            // runs, so a pending dialog still gets dismissed.
            if (isAdded && !isDetached) {
                showLoadDialog()
            }
        } else {
            hideLoadDialog()
        }
    }

    private fun getContainerOwner(): ViewModelStoreOwner {
        return findContainerFragment()
    }

    /**
     * 优先定位到 Watchlist 容器 Fragment。
     * 如果当前页不是容器页，则继续沿 parentFragment 链向上查找，兼容多层嵌套场景。
     */
    fun findContainerFragment(): Fragment {
        if (this is WatchlistContainerFragment) return this
        var current: Fragment? = parentFragment
        while (current != null) {
            if (current is WatchlistContainerFragment) {
                return current
            }
            current = current.parentFragment
        }
        // Reached when neither this fragment nor any ancestor is a container.
        return this
    }
}
