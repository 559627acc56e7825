/*
 * Shows the invested trade orders of one portfolio, or an account prompt when the user cannot see
 * them. onCreateView looks up the views and runs initLayout, which reads login state from
 * DbManager. Only a logged-in user with isStLogin set and a non-null portfolioId triggers a
 * presenter request. The presenter answers through updateInvestData or errorReturn, and the
 * switch-account button repeats the login checks on each click.
 */
package cn.com.torrovo.signals.stSignal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.com.torrovo.R
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.databinding.FragmentStSignalInvestedBinding
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.signals.stSignal.adapter.STSignalInvestedAdapter
import cn.com.torrovo.signals.stSignal.model.StSignalModel
import cn.com.torrovo.signals.stSignal.presenter.StSignalContract
import cn.com.torrovo.signals.stSignal.presenter.StSignalInvestPresenter
import cn.com.torrovo.ui.common.StTradeOrderBean

class STSignalInvestedFragment(
    private var portfolioId: String?,
) :
    BaseFrameFragment<StSignalInvestPresenter, StSignalModel>(), StSignalContract.InvestView {

    private var _binding: ViewBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView assigns _binding throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    val fragment: STSignalInvestedFragment? = null

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: STSignalInvestedAdapter
    private lateinit var accountBackground: ConstraintLayout
    private lateinit var btSwitchAccount: Button
    private lateinit var slNoDataTheme: NestedScrollView

    private fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        return FragmentStSignalInvestedBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = inflateViewBinding(inflater, container)
        // Views are looked up by id on the root rather than through typed binding properties,
        // because _binding is held as the generic ViewBinding type.
        mRecyclerView = binding.root.findViewById(R.id.recyclerview)
        slNoDataTheme = binding.root.findViewById(R.id.slNoDataTheme)
        accountBackground = binding.root.findViewById(R.id.cl_account_background)
        btSwitchAccount = binding.root.findViewById(R.id.bt_switch_account)

        // initLayout runs before the view is returned, so it may only use the fields assigned
        // above and never requireView().
        initLayout()
        return binding.root
    }

    override fun initView() {
        super.initView()
        initNoData()
        requireView().findViewById<Button>(R.id.bt_switch_account).setOnClickListener {
            // Login state is read again on each click, so the action follows the state the user
            // has reached since initLayout ran: not logged in opens login, isStLogin reloads the
            // orders, anything else opens the account manager.
            if (!DbManager.getInstance().isLogin()) {
                openActivity(LoginActivity::class.java)
                return@setOnClickListener
            }

            if (DbManager.getInstance().getUserInfo().isStLogin) {
                portfolioId?.apply {
                    mPresenter.getInvestData(this)
                }
            } else {
                val mBundle = Bundle()
                mBundle.putInt("is_from", 2)
                openActivity(AccountManagerActivity::class.java, mBundle)
            }
        }
    }

    private fun initLayout() {
        val isLogin = DbManager.getInstance().isLogin()
        // Not logged in shows the account prompt with the button relabelled to log in; logged in
        // without isStLogin shows the same prompt but keeps the layout's button text; otherwise
        // the list's visibility is left to updateInvestData.
        if (!isLogin) {
            btSwitchAccount.text = resources.getString(R.string.log_in)
            accountBackground.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
            slNoDataTheme.visibility = View.GONE
        } else if (!DbManager.getInstance().getUserInfo().isStLogin) {
            accountBackground.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
            slNoDataTheme.visibility = View.GONE
        } else {
            // With a null portfolioId no request is made, so the views keep the visibility set in
            // the layout.
            portfolioId?.apply {
                mPresenter.getInvestData(this)
            }
        }
    }


    override fun errorReturn(responseMsg: String) {
        ToastUtils.showToast(responseMsg)
    }

    /**
     * Restyles the shared no-data block: the icon and title colour come from theme attributes
     * through AttrResourceUtil, and the secondary line is hidden.
     */
    private fun initNoData() {
        requireView().findViewById<ImageFilterView>(R.id.ifvNoDataIcon)
            .setImageResource(
                AttrResourceUtil.getInstance()
                    .getDrawable(requireContext(), R.attr.iconNoRecordsFound)
            )
        requireView().findViewById<TextView>(R.id.tvNoDataTitle).text =
            getString(R.string.no_records_found)
        requireView().findViewById<TextView>(R.id.tvNoDataTitle).setTextColor(
            AttrResourceUtil.getInstance()
                .getColor(requireContext(), R.attr.colorIsTaxUnClick)
        )
        requireView().findViewById<TextView>(R.id.tvNoDataNext).visibility = View.GONE

    }

    override fun updateInvestData(data: List<StTradeOrderBean>) {
        // An empty list shows the no-data block instead of the list, and the adapter is still
        // replaced below so rows from an earlier response disappear.
        if (data.isEmpty()) {
            mRecyclerView.visibility = View.GONE
            slNoDataTheme.visibility = View.VISIBLE
        } else {
            mRecyclerView.visibility = View.VISIBLE
            slNoDataTheme.visibility = View.GONE
        }
        // A new layout manager and adapter are built on every call, replacing whatever the
        // previous response set.
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter = STSignalInvestedAdapter(data)
        mRecyclerView.adapter = mAdapter
    }

}
