/*
 * Shows the countries or regions and starts the chain of selection pages. The first query carries
 * no keys. Tapping a country in the grouped list or in the search results stores its id and
 * English name in the view model and queries again by that name. addressHandle then uses the
 * returned list to finish with only a country, jump straight to the city page, or open the
 * province page. The page closes itself whenever a SelectionResult event arrives.
 */
package com.quavalor.vau.base.ui.district.selectResidence.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.base.ui.district.selectResidence.viewmodel.SelectRPCViewModel
import com.quavalor.vau.business.account.bean.ResidenceObj
import com.quavalor.vau.common.databinding.ActivitySelectResidenceBinding
import com.quavalor.vau.language.R
import unnamed.EventBus
import unnamed.Logger4
import unnamed.PageType
import unnamed.SelectionEvent
import unnamed.SelectionResult
import unnamed.bindLifecycle
import unnamed.bundleOf
import unnamed.intOrDefault
import unnamed.stringOrDefault

/**
 * 选择国家（国家地区）
 */
class NewSelectResidenceActivity : AbsSelectRPCActivity<ActivitySelectResidenceBinding, SelectRPCViewModel>() {
    override val nowPage: PageType = PageType.SELECT_RESIDENCE

    /**
     * No filter keys, so the first load is not tied to any country.
     */
    override fun getInitQueryMap(): HashMap<String, Any> = hashMapOf()

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        mBinding.mHeaderBar.setTitleText(getString(R.string.select_country_slash_region))
        mergeSearchBinding.etSearch.setHint(getString(R.string.search_for_country_slash_region))
    }

    override fun setDataAfterOnClick() {
        super.setDataAfterOnClick()
        // 国家列表 item 点击监听
        residenceAdapter?.setOnNationSelectedListener { groupPosition, childPosition ->
            onCountrySelected(groupPosition, childPosition)
        }
        // 搜索结果 item 点击监听
        residenceResultAdapter?.setOnItemClickListener { view, position ->
            onCountryResultClicked(view, position)
        }
    }

    private fun onCountrySelected(groupPosition: Int, childPosition: Int) {
        val residenceObjList = residenceAdapter?.getChild(groupPosition, childPosition)
        // The numeric id is turned into text, e.g. id 86 becomes "86"; a null row or id yields the
        // intOrDefault default instead.
        mViewModel.updateCountrySelection(
            residenceObjList?.id.intOrDefault().toString(),
            residenceObjList?.countryNameEn.stringOrDefault(),
        )
        val queryMap = HashMap<String, Any>()
        // The query is keyed by the English name rather than the id, the same value the province
        // page later sends under "country".
        queryMap["country"] = residenceObjList?.countryNameEn.stringOrDefault()
        mViewModel.queryAddressApi(queryMap, nowPage, false)
    }

    private fun onCountryResultClicked(view: View?, position: Int) {
        val adapter = residenceResultAdapter ?: return
        val residenceObjList = adapter.data.getOrNull(position)
        mViewModel.updateCountrySelection(
            residenceObjList?.id.intOrDefault().toString(),
            residenceObjList?.countryNameEn.stringOrDefault(),
        )
        val queryMap = HashMap<String, Any>()
        queryMap["country"] = residenceObjList?.countryNameEn.stringOrDefault()
        mViewModel.queryAddressApi(queryMap, nowPage, false)
        // Clearing the search and hiding its panel brings back the full list.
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
            Logger4.logInfoWithTagAndFlag(
                "wj",
                this@NewSelectResidenceActivity.javaClass.simpleName + " AppEventBus: 接收到 ResidenceSelected"
            )
            // Reached for the event this page emits itself and for one emitted from the province
            // page, so the chain of pages closes together.
            finish()
        }
    }

    override fun addressHandle(dataList: MutableList<ResidenceObj>) {
        // Holds the country written by the last click, since the view model is updated before the
        // query.
        val currentState = mViewModel.selectionState.value
        // An empty list means the country has no provinces, so the result carries only the country
        // id and English name and the other four fields stay empty.
        if (dataList.isEmpty()) {
            // 选择完毕, 事件传递, 销毁当前页面
            val result = SelectionResult(
                currentState.tempCountryId,
                currentState.tempCountryEn,
                "",
                "",
                "",
                ""
            )
            EventBus.instance.tryEmit(
                SelectionEvent.SelectionResult(result)
            )
            finish()
            return
        } else {
            // The province page is skipped only when there is one group holding one province whose
            // English name equals the country's, e.g. country "Singapore" with a single province
            // "Singapore". Two provinces, two groups or a differing name open the province page
            // instead.
            if (dataList.size == 1
                && dataList.getOrNull(0)?.list?.size == 1
                && dataList.getOrNull(0)?.list?.getOrNull(0)?.provinceNameEn == currentState.tempCountryEn) {
                // 当前数据非空&&只有一个省份, 直接跳转选择城市（不需要选择省份）
                val residenceObjList = dataList.getOrNull(0)?.list?.getOrNull(0)
                // The current page is not finished here; it stays under the next page until a
                // SelectionResult event closes it.
                openActivity(
                    NewSelectCityActivity::class.java,
                    bundleOf("countryId" to currentState.tempCountryId,
                        "countryEn" to currentState.tempCountryEn,
                        "provinceCode" to residenceObjList?.provinceCode,
                        "provinceEn" to residenceObjList?.provinceNameEn
                    )
                )
            } else {
                // 否则跳转选择省份
                openActivity(
                    NewSelectProvinceActivity::class.java,
                    bundleOf("countryId" to currentState.tempCountryId,
                        "countryEn" to currentState.tempCountryEn,
                    )
                )
            }
        }
    }

}
