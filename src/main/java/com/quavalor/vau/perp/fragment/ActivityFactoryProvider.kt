/*
 * Resolves the factory at each invoke rather than at construction.
 */
package com.quavalor.vau.perp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 返回宿主 Activity 的默认 ViewModelProvider.Factory。
 */
class ActivityFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws via requireActivity when the fragment has no host Activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
