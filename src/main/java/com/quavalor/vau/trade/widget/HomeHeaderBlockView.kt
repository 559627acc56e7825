/*
 * A base class for home header blocks. It implements HomeHeadRenderer by forwarding iHomePage() to
 * an injected renderer. Until inject() is called, iHomePage() returns null.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.DelegateHolder
import unnamed.HomeHeadRenderer

@StabilityInferred(parameters = 0)
abstract class HomeHeaderBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HomeHeadRenderer {
    var homeDelegate: HomeHeadRenderer? = null
    override fun iHomePage(): DelegateHolder? {
        return homeDelegate?.iHomePage()
    }
    open fun inject(homeDelegate: HomeHeadRenderer) {
        this.homeDelegate = homeDelegate
    }
}
