/*
 * Chooses a server line list from the "type" intent extra, which defaults to "no_trade", and reads
 * the stored selected index for that type. Both are passed to a lazily built adapter. initData
 * finishes the activity straight away.
 */
package cn.com.torrovo.page.setting.activity

import cn.com.torrovo.common.mvvm.base.BaseMvvmBindingActivity
import cn.com.torrovo.common.storage.SpManager
import unnamed.LineAdapter
import unnamed.LineProvider
import unnamed.SwitchLineBinding

class SwitchLineActivity : BaseMvvmBindingActivity<Any>() {
    private val switchLineBinding by lazy {
        SwitchLineBinding.inflate(layoutInflater)
    }
    private val typeKey: String by lazy {
        intent.getStringExtra("type") ?: "no_trade"
    }

    private val lineType get() = typeKey

    /**
     * Evaluated again on every access; an unknown type falls back to the default lines.
     */
    val lineList
        get() = when (lineType) {
            "trade" -> LineProvider.getTradeLines()
            "no_trade" -> LineProvider.getNoTradeLines()
            "ws" -> LineProvider.getWsLines()
            "st_trade" -> LineProvider.getStTradeLines()
            "st_ws" -> LineProvider.getStWsLines()
            else -> LineProvider.getDefaultLines()
        }

    /**
     * The index is stored per line type and is 0 when nothing has been saved.
     */
    private val selectedIndex: Int
        get() = SpManager.getSwitchTestHttpUrlIndex(lineType, 0)

    /**
     * toMutableList gives the adapter its own copy, so edits do not change the provider's list.
     */
    private val adapter by lazy {
        LineAdapter(lineList.toMutableList(), selectedIndex)
    }

    override fun initData() {
        finish()
    }

    companion object

}
