/*
 * Resolves the store at each invoke rather than at construction.
 */
package com.quavalor.vau.perp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 返回宿主 Activity 的 ViewModelStore。
 */
class ActivityStoreGetter(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Throws via requireActivity if the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
