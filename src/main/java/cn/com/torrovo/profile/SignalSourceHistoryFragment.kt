/*
 * Shows a vertical list of trade deal history records for one account and portfolio inside a
 * fragment. newInstance packs the account id, portfolio id and type into the arguments bundle, and
 * initView reads them back, attaches the adapter and hides the history label when type is 0.
 * initData then sends the request, which depends on the ids filled in initView; if they were never
 * read, both are sent as empty strings. A response with code "200" replaces dataList and hands it
 * to the adapter, and any other response shows its message as a toast.
 */
package cn.com.torrovo.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.base.fragment.BaseFragment
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.trade.adapter.StHistoryFollowListAdapter
import cn.com.torrovo.ui.common.StTradeHistoryOrderData
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_signal_source_history.*

class SignalSourceHistoryFragment : BaseFragment() {


    private var historyListAdapter: StHistoryFollowListAdapter? = null
    // Decides only the label: 0 hides tvHistoryLabel and any other value leaves it shown. It does
    // not change the request.
    private var type: Int = 0
    private var accountId: String = ""
    private var portfolioId: String = ""
    // The adapter is given this same list object, which is cleared and refilled on every
    // successful response.
    var dataList = ArrayList<StTradeHistoryOrderData.Data>()

    companion object {
        // The bundle keys written here must match the ones initView reads, or the fields silently
        // keep their defaults.
        fun newInstance(
            accountId: String,
            portfolioId: String,
            type: Int
        ): SignalSourceHistoryFragment {
            val fragment = SignalSourceHistoryFragment()
            val bundle = Bundle()
            bundle.putString("accountId", accountId)
            bundle.putString("portfolioId", portfolioId)
            bundle.putInt("type", type)
            fragment.arguments = bundle

            return fragment

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_signal_source_history, container, false)
    }

    override fun initView() {
        super.initView()

        // With no arguments the fields keep their defaults: empty ids and type 0, so the label is
        // hidden.
        arguments?.let {
            accountId = it.getString("accountId") ?: ""
            portfolioId = it.getString("portfolioId") ?: ""
            type = it.getInt("type")
        }

        mRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // If the fragment has no context the adapter stays null, and the later safe calls skip
        // setData without failing.
        historyListAdapter = context?.let { StHistoryFollowListAdapter(it) }
        mRecyclerView.adapter = historyListAdapter

        if (type == 0) {
            tvHistoryLabel.visibility = View.GONE
        }

    }

    override fun initData() {
        super.initData()

        stTradeListDealHistory()

    }


    private fun stTradeListDealHistory() {
        // The loading dialog is hidden again in both onNext and onError, so each outcome closes
        // it.
        showNetDialog()
        val map: HashMap<String, String> = HashMap()
        map["accountId"] = accountId
        map["portfolioId"] = portfolioId
        // The trade type is always "display_all", whatever type was passed in.
        map["tradeType"] = "display_all"
        HttpUtils.loadData(
            RetrofitHelper.getStHttpService().stTradeListDealHistory(map),
            object : BaseObserver<StTradeHistoryOrderData>() {
                override fun onNext(orderBean: StTradeHistoryOrderData?) {
                    hideNetDialog()
                    // Only the exact string "200" counts as success; a null response also falls
                    // into the toast branch.
                    if (orderBean?.code == "200") {
                        dataList.clear()
                        // Null data becomes an empty list, so the old rows are cleared instead of
                        // being kept.
                        dataList.addAll(orderBean.data ?: arrayListOf())
                        historyListAdapter?.setData(dataList)
                    } else {
                        ToastUtils.showToast(orderBean?.msg)
                    }
                }

                override fun onHandleSubscribe(d: Disposable) {
                    rxManager.add(d)
                }

                override fun onError(e: Throwable) {
                    // The base error handling runs first, and the dialog is hidden after it.
                    super.onError(e)
                    hideNetDialog()
                }
            })
    }
}
