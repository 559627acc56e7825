/*
 * Lists the provinces of the country picked on the previous page and passes the choice on. The
 * country from the extras goes into the view model, and getInitQueryMap makes the first query from
 * its English name. A tap in the grouped list or in the search results stores the province and
 * queries again by its code. addressHandle then either ends the selection or opens the city page.
 * This page closes itself whenever a SelectionResult event arrives.
 */
package com.quavalor.vau.base.ui.district.selectResidence.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.base.ui.district.selectResidence.viewmodel.SelectRPCViewModel
import com.quavalor.vau.business.account.bean.ResidenceObj
import com.quavalor.vau.common.databinding.ActivitySelectResidenceBinding
import com.quavalor.vau.language.R
import unnamed.EventBus
import unnamed.PageType
import unnamed.SelectionEvent
import unnamed.SelectionResult
import unnamed.bindLifecycle
import unnamed.bundleOf
import unnamed.stringOrDefault

/**
 * 省份列表行政区
 */
class NewSelectProvinceActivity : AbsSelectRPCActivity<ActivitySelectResidenceBinding,SelectRPCViewModel>() {
    override val nowPage: PageType = PageType.SELECT_PROVINCE
    companion object{
        /**
         * Extra key that getInitQueryMap looks up; it must stay equal to the "countryEn" key that
         * initParam reads and that the country page puts in its bundle.
         */
        const val COUNTRY_EN = "countryEn"
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // Without extras, the country fields of the selection state are left as they were.
        intent.extras?.let{bundle->
            // 进入页面时, 初始化国家选择状态
            with(bundle) {
                mViewModel.updateCountrySelection(
                    getString("countryId", ""),
                    getString("countryEn", "")
                )
            }
        }
    }



    override fun initView() {
        super.initView()
        mBinding.mHeaderBar.setTitleText(getString(R.string.select_state))
        mergeSearchBinding.etSearch.setHint(getString(R.string.search_for_state))
    }

    override fun setDataAfterOnClick() {
        super.setDataAfterOnClick()
        residenceAdapter?.setOnNationSelectedListener { groupPosition, childPosition ->
            onProvinceSelected(groupPosition, childPosition)
        }
        residenceResultAdapter?.setOnItemClickListener { view, position ->
            onProvinceResultClicked(view, position)
        }
    }

    private fun onProvinceSelected(groupPosition: Int, childPosition: Int) {
        val residenceObjList = residenceAdapter?.getChild(groupPosition, childPosition)
       // The state is written before the query so that addressHandle, which reads it, builds its
       // result or bundle from this province. A null row falls back to the stringOrDefault
       // defaults.
       mViewModel.updateProvinceSelection(
            residenceObjList?.provinceCode.stringOrDefault(),
            residenceObjList?.provinceNameEn.stringOrDefault()
        )
        val queryMap = HashMap<String, Any>()
        // Only the province code is sent; the country is not part of this query.
        queryMap["province"] = residenceObjList?.provinceCode.stringOrDefault()
        mViewModel.queryAddressApi(queryMap, nowPage, false)
    }

    private fun onProvinceResultClicked(view: View?, position: Int) {
        val adapter = residenceResultAdapter ?: return
        val residenceObjList = adapter.data.getOrNull(position)
        mViewModel.updateProvinceSelection(
            residenceObjList?.provinceCode.stringOrDefault(),
            residenceObjList?.provinceNameEn.stringOrDefault()
        )
        val queryMap = HashMap<String, Any>()
        queryMap["province"] = residenceObjList?.provinceCode.stringOrDefault()
        mViewModel.queryAddressApi(queryMap, nowPage, false)
        // Clearing the search text and hiding the search panel brings back the full list after a
        // search-result pick.
        mergeSearchBinding.etSearch.setText("")
        mBinding.ctlSearch.visibility = View.GONE
    }

    override fun createObserver() {
        super.createObserver()
        // 接收到选择结果时, 关闭当前页面
        EventBus.instance.subscribe(SelectionEvent.SelectionResult::class).bindLifecycle(
            this,
            Lifecycle.State.CREATED,
            null
        ) {
            // Also runs for the event this page emits itself, so a result chosen on the later city
            // page closes this page too.
            finish()
        }
    }

    override fun addressHandle(dataList: MutableList<ResidenceObj>) {
        val currentState = mViewModel.selectionState.value
        // An empty list means the province has no cities, so the result carries country and
        // province with the last two fields empty. Otherwise this page stays open under the city
        // page until a result event finishes it.
        if (dataList.isEmpty()) {
            // 选择完毕, 事件传递, 销毁当前页面
            val result = SelectionResult(
                currentState.tempCountryId,
                currentState.tempCountryEn,
                currentState.tempProvinceCode,
                currentState.tempProvinceEn,
                "",
                ""
            )
            EventBus.instance.tryEmit(
                SelectionEvent.SelectionResult(result)
            )
            finish()
            return
        } else {
            // 当前数据非空, 跳转选择城市
            openActivity(
                NewSelectCityActivity::class.java,
                bundleOf("countryId" to currentState.tempCountryId,
                    "countryEn" to currentState.tempCountryEn,
                    "provinceCode" to currentState.tempProvinceCode,
                    "provinceEn" to currentState.tempProvinceEn
                )
            )
        }
    }

    /**
     * For example, an extra countryEn of "Canada" gives {country=Canada}; without that extra the
     * map is empty.
     */
    override fun getInitQueryMap(): HashMap<String, Any> {
        val queryMap = HashMap<String, Any>()
        if (intent.hasExtra(COUNTRY_EN)){
            queryMap["country"] = intent.extras?.getString(COUNTRY_EN,"").stringOrDefault()
        }
        return queryMap
    }

}
