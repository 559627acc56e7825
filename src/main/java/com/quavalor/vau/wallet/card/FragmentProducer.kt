/*
 * Wraps a fragment as a zero-argument function that returns that same instance on every call.
 */
package com.quavalor.vau.wallet.card

import androidx.fragment.app.Fragment

/** @brief 返回所持有的 Fragment */
class FragmentProducer(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
