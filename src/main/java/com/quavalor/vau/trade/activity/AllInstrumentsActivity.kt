/*
 * Shows the full instrument list for one group: it sets the header title, places a
 * MarketAllInstrumentsFragment built from the "groupName" intent extra into the frame layout, and
 * opens the markets options dialog from the header's end icon.
 */
package com.quavalor.vau.trade.activity

import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.language.R.string
import com.quavalor.vau.trade.R.id
import com.quavalor.vau.trade.databinding.TradeActivityAllInstrumentsBinding
import com.quavalor.vau.trade.dialog.SymbolListOptionsDialog
import com.quavalor.vau.trade.fragment.market.MarketAllInstrumentsFragment

class AllInstrumentsActivity : BaseMvvmBindingActivity<TradeActivityAllInstrumentsBinding>() {

    private fun showSymbolListOptions() {
        SymbolListOptionsDialog.Builder(this)
            .setType(SymbolListOptionsDialog.Type.MARKETS)
            .build()
            .showDialog()
    }

    override fun initListener() {
        super.initListener()

        // The end icon opens the symbol-list options dialog with the MARKETS type, where the
        // movers screen uses MOVERS.
        mBinding.mHeaderBar.setEndIconClickListener {
            showSymbolListOptions()
        }
    }

    override fun initView() {
        mBinding.mHeaderBar.titleText = getString(string.all_instruments)

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // A missing intent, extras bundle or key all fall back to an empty group name, so
        // newInstance never receives null.
        val groupName = intent?.extras?.getString("groupName", "") ?: ""
        val mFragment = MarketAllInstrumentsFragment.newInstance(groupName)
        // replace swaps out any fragment already in the frame rather than stacking a second one on
        // top.
        transaction.replace(id.mFrameLayout, mFragment)
        transaction.commit()
    }
}
