/*
 * Returns the same fragment instance on every call, as a producer function.
 */
package com.quavalor.vau.perp.fragment.position

import androidx.fragment.app.Fragment

private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
