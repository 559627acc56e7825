/*
 * Shows the user's coupons in a list and sends a chosen coupon on to its next step. onCreate
 * copies six bundle arguments into the presenter. initView binds an adapter over the presenter's
 * dataList and asks for the first load; later reloads come from the fragment becoming visible
 * again or from closing the activation dialog. Selecting a coupon first asks the presenter for the
 * account type, and the presenter then calls onSelectCoupon. That method uses applyTpe, the
 * account status and the coupon type to open the account flow, log out, pass the coupon to a
 * deposit, loss-order or use screen, or confirm an activation.
 */
package cn.com.torrovo.page.coupon.couponList

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.torrovo.R
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUStartUtils
import cn.com.torrovo.common.view.dialog.BaseDialog
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.page.coupon.couponUse.CouponUseActivity
import cn.com.torrovo.page.deposit.DepositActivity
import cn.com.torrovo.page.deposit.data.DepositCouponDetail
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeObj
import cn.com.torrovo.page.user.openAccountFirst.OpenAccountFirstActivity
import com.quavalor.vau.home.ui.deal.activity.LossOrderActivity
import org.greenrobot.eventbus.EventBus
import unnamed.CouponListModel

/**
 * Bundle keys written by newInstance and read back by onCreate; if only one side is renamed, the
 * presenter field stays null, or 0 for the two Int values.
 */
private const val ARG_PARAM1 = "selectCouponId"
private const val ARG_PARAM2 = "mt4AccountId"
private const val ARG_PARAM3 = "currency"
private const val ARG_PARAM4 = "payType"
private const val ARG_PARAM5 = "isFrom"
private const val ARG_PARAM6 = "pageType"

/**
 * 优惠券列表 Fragment，用于显示满减优惠券列表。
 * 该 Fragment 负责：
 * 1. 根据不同的参数加载不同的优惠券数据
 * 2. 显示优惠券列表或空状态
 * 3. 处理优惠券的选择和激活操作
 * 4. 支持不同页面类型的样式展示
 */
class CouponFragment : BaseFrameFragment<CouponListPresenter, CouponListModel>(), CouponListContract.View {
    /**
     * Built in initView over the presenter's dataList, so showCouponList only needs to notify it
     * after the presenter changes that list.
     */
    var mAdapter: CouponManagerAdapter? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, none of the presenter fields are set and initCouponInfo is skipped.
        arguments?.let {
            mPresenter.selectCouponId = it.getString(ARG_PARAM1)
            mPresenter.mt4AccountId = it.getString(ARG_PARAM2)
            mPresenter.currency = it.getString(ARG_PARAM3)
            mPresenter.payType = it.getString(ARG_PARAM4)
            mPresenter.from = it.getInt(ARG_PARAM5)
            mPresenter.pageType = it.getInt(ARG_PARAM6)
            // Called only after all six fields are assigned.
            mPresenter.initCouponInfo()
        }
    }

    override fun initView() {
        super.initView()
        // The shared empty-state layout is adjusted here: the refresh button is hidden and the
        // image comes from a theme attribute, so it follows the current theme.
        view!!.findViewById<TextView>(R.id.tvNoData).text = getString(R.string.no_coupons_found)
        view!!.findViewById<TextView>(R.id.tvRefresh).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.ivNoData)
            .setImageResource(AttrResourceUtil.instance.getDrawable(requireContext(),R.attr.iconNoRecordsFound))
        // pageType is read here, so onCreate must already have set it before initView runs.
        mAdapter = CouponManagerAdapter(ac,mPresenter.pageType,mPresenter.dataList,object : CouponManagerAdapter.OnItemOperateListener{
            override fun onSelect(position: Int) {
                // getOrNull stops a stale position from throwing; a null coupon passes the status
                // check and still reaches queryMT4AccountType.
                val currentCoupon = mPresenter.dataList.getOrNull(position)
                // Status "0" blocks selection with a toast and makes no request.
                if ("0" == currentCoupon?.userCouponStatus){
                    ToastUtils.showToast(getString(R.string.the_voucher_can_find_tcs))
                    return
                }
                // onSelectCoupon reads the coupon again by position from dataList, so the list
                // must not change between this call and that callback.
                mPresenter.queryMT4AccountType(position)
            }

            override fun onDetail(position: Int) {
                val bundle = Bundle().apply {
                    putInt("tradeType", 3)
                    putString("title", getString(R.string.discount_coupon))
                    val currentCoupon = mPresenter.dataList.getOrNull(position)
                    // A missing coupon or infoUrl still opens the page, with an empty url.
                    putString("url", currentCoupon?.infoUrl?:"")
                }
                startActivity(Intent(ac, HtmlActivity::class.java).putExtras(bundle))
            }

            override fun onRelease(position: Int) {
               // The release runs only from the dialog's button listener, so dismissing the dialog
               // leaves the coupon as it was.
               val dialog =  BaseDialog(requireContext())
                    .setMsg(getString(R.string.is_the_release_after_the_deposit_order))
                dialog.setButtonListener {
                    mPresenter.usercouponReleaseCoupon(position)
                }.show()
            }
        })
        view!!.findViewById<MyRecyclerView>(R.id.rcyCouponManager).adapter = mAdapter
        view!!.findViewById<MyRecyclerView>(R.id.rcyCouponManager).setEmptyView(view!!.findViewById<LinearLayout>(R.id.llNoData))
        // true shows a loading indicator for this first request; freshList and visibility reloads
        // use the default false.
        mPresenter.getCouponList(true)
    }

    override fun onSelectCoupon(position: Int) {
        val currentCoupon = mPresenter.dataList.getOrNull(position)
        val bundle = Bundle().apply {
            putSerializable("currentCoupon", currentCoupon)
        }
        // This is the result stored by the preceding queryMT4AccountType; if it is null, applyTpe
        // and mt4Status are null and control reaches the final else, which shows the open-account
        // dialog.
        val mt4AccountType = mPresenter.mt4AccountTypeObj
        val applyTpe = mt4AccountType?.applyTpe
        val mt4Status = mt4AccountType?.status
        // applyTpe 1 or 3 shows the open-account dialog, 6 posts a logout event and closes the
        // host activity, and 2 goes straight to the coupon. Any other value needs status 5 and a
        // coupon type other than "5". For example, applyTpe 0 with status 5 and type "1" goes to
        // the coupon, while the same account with type "5" gets the dialog.
        if (applyTpe == 1 || applyTpe == 3){
            startOpenAccountActivity()
        }else if (applyTpe == 6){
            EventBus.getDefault().post("logout_account")
            ac.finish()
        }else if (applyTpe == 2){
            startCouponNextActivity(currentCoupon,bundle)
        }else{
            if (mt4Status == 5 && "5" != currentCoupon?.couponType){
                startCouponNextActivity(currentCoupon,bundle)
            }else{
                startOpenAccountActivity()
            }
        }
    }

    override fun showActivateDialog(msgInfo: String?,couponType:String?,isSuccess: Boolean) {
        // On success the title always starts with this line; a type other than "9", "11" or "12"
        // shows only that line, with an empty message.
        var title = getString(R.string.activation_successful)+ "\n"
        var msg = ""
        var confirm = getString(R.string.confirm)
        // On success the button reads close; on failure it keeps confirm, and the message is
        // msgInfo or empty.
        if (isSuccess) {
            confirm = getString(R.string.normal_close)
            when (couponType){
                "9"->{
                    title += getString(R.string.loss_protection)
                    msg = getString(R.string.coupon_success_msg_loss_protection)
                }
                "11"->{
                    title += getString(R.string.commission_fee)
                    msg = getString(R.string.coupon_success_msg_commission_fee)
                }
                "12"->{
                    title += getString(R.string.profit_booster)
                    msg = getString(R.string.coupon_success_msg_profit_booster)
                }
            }
        }else{
            title = getString(R.string.activation_failed)
            msg = msgInfo?:""
        }
        BaseDialog(requireContext())
            .setTitle(title)
            .setMsg(msg)
            .setConfirmStr(confirm).singleButton(true)
            .setButtonListener {
                // The list reloads after the button is pressed, whether activation succeeded or
                // failed.
                freshList()
            }.show()
    }

    private fun startOpenAccountActivity() {
        BaseDialog(ac)
            .setMsg(getString(R.string.your_coupons_will_opened))
            .setConfirmStr(getString(R.string.open_live_account))
            .singleButton(true)
            .showDeleteButton()
            .setButtonListener {
                val mt4AccountTypeObj = mPresenter.mt4AccountTypeObj
                // applyTpe 0 only shows a toast. With a known account type the guide opens from
                // that object; with none, the first-time account screen opens with
                // souce_open_acount set to 1.
                if (mt4AccountTypeObj != null && mt4AccountTypeObj.applyTpe == 0){
                    ToastUtils.showToast(getString(R.string.your_account_application_processed))
                }else{
                    if (mPresenter.mt4AccountTypeObj != null){
                        VAUStartUtils.openAccountGuide(requireContext(),mPresenter.mt4AccountTypeObj?:MT4AccountTypeObj())
                    }else{
                        val bundle = Bundle().apply {
                            putInt("souce_open_acount", 1)
                        }
                        openActivity(OpenAccountFirstActivity::class.java, bundle)
                    }
                }
            }.show()
    }

    // 根据优惠券类型跳转对应页面或弹出激活确认框
    private fun startCouponNextActivity(
        currentCoupon: DepositCouponDetail?,
        bundle: Bundle
    ) {
        when(currentCoupon?.couponType){
            "1","6","10"->{
                // When from is 1, the coupon goes back to the calling activity with result code 1
                // and that activity closes; otherwise a deposit screen opens with the coupon.
                if (mPresenter.from == 1){
                    ac.setResult(1, ac.intent.putExtras(bundle))
                    ac.finish()
                }else{
                    openActivity(DepositActivity::class.java, bundle)
                }
            }
            "5"->{
                // Started for a result with request code 5; the use screen in the else branch uses
                // code 2.
                startActivityForResult(Intent(context, LossOrderActivity::class.java).putExtras(bundle), 5)
            }
            "9","11","12"->{
                var title = ""
                var msg = ""
                // This repeats the outer match so each of the three types gets its own title and
                // message; the empty defaults are never shown, because only these types reach this
                // branch.
                when (currentCoupon?.couponType) {
                    "9" -> {
                        title = getString(R.string.loss_protection)
                        msg = getString(R.string.coupon_msg_loss_protection)
                    }

                    "11" -> {
                        title = getString(R.string.commission_fee)
                        msg = getString(R.string.coupon_msg_commission_fee)
                    }

                    "12" -> {
                        title = getString(R.string.profit_booster)
                        msg = getString(R.string.coupon_msg_profit_booster)
                    }
                }
                BaseDialog(requireContext())
                    .setConfirmStr(getString(R.string.confirm))
                    .setCancelStr(getString(R.string.cancel))
                    .setTitle(title)
                    .setMsg(msg)
                    .setButtonListener(object : BaseDialog.CancelButtonListener {
                        override fun onConfirmButtonListener() {
                            // Only confirm activates the coupon; cancel does nothing.
                            mPresenter.activateCoupon(currentCoupon)
                        }

                        override fun onCancelButtonListener() {

                        }
                    })
                    .show()
            }
            else->{
                // 获取结果开始一个新的 Activity
                startActivityForResult(Intent(context, CouponUseActivity::class.java).putExtras(bundle), 2)
            }
        }
    }


    override fun onVisibleToUserChanged(
        isVisibleToUser: Boolean,
        invokeInResumeOrPause: Boolean
    ) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Reloads each time the fragment becomes visible, except while isFirstLoadData is true,
        // when initView's own request covers the load.
        if (isVisibleToUser && !mPresenter.isFirstLoadData) mPresenter.getCouponList()
    }

    override fun freshList() {
        // Reloads without the loading indicator.
        mPresenter.getCouponList()
    }

    override fun showCouponList() {
        // Redraws every row from the presenter's dataList.
        mAdapter?.notifyDataSetChanged()
    }

    override fun getContentView() = R.layout.fragment_coupon_full_reduce

    /**
     * The parameters map to the keys in order: coupon id, account id, currency, pay type, the
     * value stored as from, and page type.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String, param3: String, param4: String, param5: Int, param6: Int) =
            CouponFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                    putString(ARG_PARAM3, param3)
                    putString(ARG_PARAM4, param4)
                    putInt(ARG_PARAM5, param5)
                    putInt(ARG_PARAM6, param6)
                }
            }
    }
}
