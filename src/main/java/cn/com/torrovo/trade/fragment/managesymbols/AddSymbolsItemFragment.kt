/*
 * Lists one category's symbols that can still be added: those in shareGoodList[position] whose
 * enable is "2" and that are not already in VAUSdkUtils' optionalList. position is written by
 * newInstance into the arguments Bundle and read back in onCreate. Tapping a row appends that
 * symbol to optionalList, removes it from this page and posts "refresh_my_symbols_list". A
 * "refresh_add_symbols_list" message rebuilds the page through loadDataOnce.
 */
package cn.com.torrovo.trade.fragment.managesymbols

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.torrovo.R
import cn.com.torrovo.common.socket.data.ShareSymbolData
import cn.com.torrovo.common.utils.VAUSdkUtils
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.trade.adapter.OptionalUnselectedRecyclerAdapter
import cn.com.torrovo.ui.base.BaseNFragment

import org.greenrobot.eventbus.EventBus

private const val ARG_PARAM1 = "param1"

/**
 * Use the [AddSymbolsItemFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AddSymbolsItemFragment : BaseNFragment() {
    /**
     * Stays -1 if there are no arguments; getOrNull(-1) then yields null and loadDataOnce adds
     * nothing.
     */
    private var position = -1

    private var unAdapter: OptionalUnselectedRecyclerAdapter?=null
    /**
     * The adapter shares this list; loadDataOnce and the click handler change it in place and then
     * notify, so the adapter sees their changes.
     */
    var dataList= ArrayList<ShareSymbolData>()

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param position Index of the product category tab.
         * @return A new instance of fragment AddSymbolsItemFragment.
         */
        fun newInstance(position: Int) =
            AddSymbolsItemFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, position)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_symbols_item, container, false)
    }

    override fun initParam() {
        super.initParam()
        // Pairs with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    override fun setupViews() {
        super.setupViews()
        requireView().findViewById<MyRecyclerView>(R.id.myRecyclerView).layoutManager = LinearLayoutManager(
            activity
        )
        requireView().findViewById<MyRecyclerView>(R.id.myRecyclerView).setHasFixedSize(true)
        unAdapter = OptionalUnselectedRecyclerAdapter(requireContext(),dataList)
        requireView().findViewById<MyRecyclerView>(R.id.myRecyclerView).adapter = unAdapter
        // The empty view shows when the list has no symbols, for example once every symbol in a
        // category has been added.
        requireView().findViewById<MyRecyclerView>(R.id.myRecyclerView)
            .setEmptyView(requireView().findViewById<TextView>(R.id.tvNoAssets))
    }

    override fun initListener() {
        super.initListener()
        unAdapter?.setOnItemClickListener(object :OptionalUnselectedRecyclerAdapter.OnItemClickListener{
            override fun onItemClickListener(position: Int) {
                // The adapter position indexes dataList. The symbol moves to the global
                // optionalList and leaves this page, so the same page cannot add it twice.
                val symbolData = dataList[position]
                VAUSdkUtils.getInstance().optionalList.add(symbolData)
                dataList.removeAt(position)//无论有没有这个品种，需要移除掉自选界面的
                // Tells subscribers of this tag that optionalList has grown.
                EventBus.getDefault().post("refresh_my_symbols_list")
                unAdapter?.notifyDataSetChanged()
            }

        })
    }

    override fun loadDataOnce() {
        // Clearing first means repeated calls from onMsgEvent rebuild the list rather than append
        // duplicates.
        dataList.clear()
        var goodtype=VAUSdkUtils.getInstance().shareGoodList.getOrNull(position)
        // The lambda parameter shadows the field, which is why the add below goes through
        // this.dataList.
        goodtype?.symbolList?.let { dataList ->
            for (symbol in dataList) {
                // Only "2" passes here, while the parent screen's search also accepts "1".
                if (symbol.enable == "2") {
                    var inside=false
                    // Match by symbol string, scanning optionalList once for each candidate.
                    for (data in VAUSdkUtils.getInstance().optionalList) {
                        if (symbol.symbol == data.symbol){
                            inside=true
                            break
                        }
                    }
                    if (inside)continue
                    this.dataList.add(symbol)

                }
            }
            unAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Only the refresh tag acts, rebuilding this page from the current category and optionalList.
     */
    override fun onMsgEvent(msgTag: String) {
        super.onMsgEvent(msgTag)
        when(msgTag){
            "refresh_add_symbols_list"->{
                loadDataOnce()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);

    }

}
