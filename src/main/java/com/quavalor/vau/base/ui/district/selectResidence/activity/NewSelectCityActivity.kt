/*
 * Runs the city-picking screen on top of the shared residence list. The launching intent's country
 * and province are stored in the view model, and the province code, when passed, becomes the query
 * filter. Tapping a city in either the grouped list or the search results records it, emits the
 * full country, province and city choice through FlowCache as a CitySelectedEvent, and closes the
 * screen.
 */
package com.quavalor.vau.base.ui.district.selectResidence.activity

import android.os.Bundle
import com.quavalor.vau.base.ui.district.selectResidence.viewmodel.SelectRPCViewModel
import com.quavalor.vau.common.databinding.ActivitySelectResidenceBinding
import com.quavalor.vau.language.R
import unnamed.CitySelectedEvent
import unnamed.CountrySelectionState
import unnamed.FlowCache
import unnamed.PageType
import unnamed.SelectedCity
import unnamed.stringOrDefault

/**
 * 选择城市
 */
class NewSelectCityActivity :
    AbsSelectRPCActivity<ActivitySelectResidenceBinding, SelectRPCViewModel>() {

    override val nowPage: PageType
        get() = PageType.SELECT_CITY

    /**
     * Missing extras default to empty strings; with no extras bundle at all, the view model is not
     * updated.
     */
    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        intent.extras?.apply {
            mViewModel.updateCountrySelection(
                countryId = this.getString(
                    "countryId",
                    ""
                ),
                countryEn = this.getString(
                    "countryEn",
                    ""
                )
            )
            // The province code extra is passed as promptId.
            mViewModel.updateProvinceSelection(
                promptId = this.getString(
                    PROVINCE_CODE,
                    ""
                ),
                provinceEn = this.getString(
                    "provinceEn",
                    ""
                )
            )
        }
    }

    /**
     * A getter, so a new map is built on each read; without the provinceCode extra the query is
     * sent with an empty map.
     */
    override val initQueryMap: HashMap<String, Any?>
        get() {
            val hashMap: HashMap<String, Any?> = HashMap()
            if (intent.hasExtra(PROVINCE_CODE)) {
                hashMap["province"] =
                    intent.extras?.getString(PROVINCE_CODE, "").stringOrDefault()
            }
            return hashMap
        }

    override fun initView() {
        super.initView()
        mBinding.mHeaderBar.setTitleText(getString(R.string.select_city))
        mergeSearchBinding.etSearch.hint = getString(R.string.search_for_city)
    }

    /**
     * Super runs first to keep the letter strip handler. Both listeners here are reattached each
     * time the list reloads, because the adapters are recreated. Grouped-list and search-result
     * taps both go through submitCitySelection.
     */
    override fun setDataAfterOnClick() {
        super.setDataAfterOnClick()
        residenceAdapter?.setOnNationSelectedListener { groupPosition, childPosition ->
            //通过 groupPosition child 拼装数据
            val residenceCity = residenceAdapter?.getChild(groupPosition, childPosition)
            // 提交数据
            submitCitySelection(
                cityCode = residenceCity?.cityCode,
                cityNameEn = residenceCity?.cityNameEn,
                )
        }

        //列表搜索结果
        residenceResultAdapter?.setOnItemClickListener { v, position ->
            residenceResultAdapter?.let { adapter ->
                val residenceCity = adapter.data.getOrNull(position)
                // 提交数据直接结束页面
                submitCitySelection(
                    cityCode = residenceCity?.cityCode,
                    cityNameEn = residenceCity?.cityNameEn,
                )
            }
        }
    }

    /**
     * The order matters: the city is written into the view model first, so the state read back
     * below already holds it, then the event is emitted and the screen closes.
     */
    private fun submitCitySelection(
        cityCode: String?,
        cityNameEn: String?
    ) {

        mViewModel.updateCitySelection(
            cityCode = cityCode.stringOrDefault(),
            cityEn = cityNameEn.stringOrDefault()
        )

        (mViewModel.selectionState.value as CountrySelectionState).run {
            // The cast above throws if selectionState holds anything other than a
            // CountrySelectionState.
            FlowCache.instance.tryEmit(
                CitySelectedEvent(selection =
                    SelectedCity(
                        tempCountryId = this.tempCountryId,
                        tempCountryEn = this.tempCountryEn,
                        tempProvinceCode = this.tempProvinceCode,
                        tempProvinceEn = this.tempProvinceEn,
                        tempCityCode = this.tempCityCode,
                        tempCityEn = this.tempCityEn,
                    )
                )
            )
        }
        finish()
    }

    companion object {
        /**
         * Intent extra key shared by initParam and initQueryMap.
         */
        const val PROVINCE_CODE = "provinceCode"
    }
}
