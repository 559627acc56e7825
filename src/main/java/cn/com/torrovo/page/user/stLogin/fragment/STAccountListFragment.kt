/*
 * Shows one account's nickname, equity and a badge for its trading type, with the data read from
 * the fragment arguments. initData stores the accType string and the parcelable
 * StAccMarginData.Data in fields, and initView fills the views from those fields. An accType of
 * "Self" shows equity with a manual-trading badge. Any other value, including a missing one, shows
 * followEquity with a copy-trading badge.
 */
package cn.com.torrovo.page.user.stLogin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.com.torrovo.R
import cn.com.torrovo.common.base.fragment.BaseFragment
import cn.com.torrovo.ui.common.StAccMarginData

class STAccountListFragment : BaseFragment() {
    private var accType: String? = null //具体标识，更具交易员还是复制账户显示
    private var stAccInfo: StAccMarginData.Data? = null //列表数据

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with a null parent, so the layout params of the layout's root are not taken
        // from the container.
        return View.inflate(context, R.layout.fragment_st_account_list, null).apply {
        }
    }

    override fun initData() {
        super.initData()
        // A missing argument becomes an empty string, which initView treats as copy trading.
        this.accType = arguments?.getString("accType") ?: ""
        // Without the parcelable, stAccInfo stays null.
        arguments?.getParcelable<StAccMarginData.Data>("stAccInfo")?.let {
            this.stAccInfo = it
        }
    }

    override fun initView() {
        super.initView()
        // If stAccInfo is null, the name text is set to null and shows as empty.
        requireView().findViewById<TextView>(R.id.tvSettingAcountName).text = stAccInfo?.nickName
        // The match is exact and case-sensitive, so "self" falls to the copy-trading branch. If
        // stAccInfo is null, calling toString on the null equity shows the text "null".
        if (accType == "Self") {
            //自主交易
            requireView().findViewById<TextView>(R.id.tvEquity).text =
                stAccInfo?.equity.toString()
            requireView().findViewById<TextView>(R.id.tvAcountType).text =
                context?.getString(R.string.manual_trading)
            requireView().findViewById<TextView>(R.id.tvAcountType).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.shape_cff3c70_r4)

        } else {
            //复制交易
            requireView().findViewById<TextView>(R.id.tvEquity).text =
                stAccInfo?.followEquity.toString()
            requireView().findViewById<TextView>(R.id.tvAcountType).text =
                context?.getString(R.string.copy_trading)
            requireView().findViewById<TextView>(R.id.tvAcountType).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.shape_c0900ff_r4)


        }

    }

    override fun initListener() {
        super.initListener()

        // The fragment itself is the listener, so taps on ctlScrollTop arrive in onClick.
        requireView().findViewById<ConstraintLayout>(R.id.ctlScrollTop).setOnClickListener(this)

    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {


        }
    }


}
