/*
 * Builds a Fragment's lazily created view model by handing class, store, extras and factory
 * producers to c0, and reads a Lazy's value through a plain function that the inline
 * unwrapViewModel calls.
 */
@file:JvmName("FragmentViewModelLazyKt")

package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.c0
import androidx.lifecycle.d0
import androidx.lifecycle.viewmodel.CreationExtras

public inline fun <VM : ViewModelStoreHolder> unwrapViewModel(lazy: Lazy<VM>): VM = getViewModelValue(lazy)

/**
 * A null factoryProducer is replaced by the fragment's defaultViewModelProviderFactory; c0
 * receives the factory before the extras, unlike this parameter order.
 */
public inline fun <VM : ViewModelStoreHolder> Fragment.createViewModelLazy(
    viewModelClass: ConfigClass<VM>,
    noinline storeProducer: () -> ViewModelStore,
    noinline extrasProducer: () -> CreationExtras,
    noinline factoryProducer: (() -> d0.c)?,
): Lazy<VM> = c0(
    viewModelClass,
    storeProducer,
    factoryProducer ?: { defaultViewModelProviderFactory },
    extrasProducer,
)

public fun <VM : ViewModelStoreHolder> getViewModelValue(lazy: Lazy<VM>): VM = lazy.value
