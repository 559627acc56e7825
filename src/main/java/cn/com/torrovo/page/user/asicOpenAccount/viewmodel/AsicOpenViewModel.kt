/*
 * Drives the first steps of the ASIC account-opening form. It fetches the option lists and the
 * server's cached answers for steps 1-1, 1-2 and 5, then copies those answers into the selection
 * fields the screen reads. It also saves edited steps and reports each outcome to the UI as a
 * tagged DataEvent through sendEvent. getAccountSelect fills accountTitle and accountIdType and
 * only then calls getStep1Data, whose lookups search those lists. cacheData is shared by both step
 * reads, so whichever response arrives last overwrites it, and both save methods refuse to post
 * while it is null.
 */
package cn.com.torrovo.page.user.asicOpenAccount.viewmodel

import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.page.user.openAccountSecond.bean.MoreAboutYouDetail
import cn.com.torrovo.data.account.RealAccountCacheObj
import cn.com.torrovo.page.common.selectNation.bean.SelectNationalityObjDetail
import org.json.JSONObject
import unnamed.AnalyticsTracker2
import unnamed.ApiClient
import unnamed.SelectValueEvent
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.requestHttp

class AsicOpenViewModel : BaseViewModel() {

    var isResetQuestion = false    //是否重置问卷
    var isFrom = -1                //跳转来源

    /**
     * Holds the latest cached answers from either the step 1-1 or the step 1-2 read. It stays null
     * until one of them succeeds, and the save methods check it as their gate.
     */
    var cacheData: RealAccountCacheObj? = null                   //保存数据信息

    var selectNationData = SelectNationalityObjDetail()  // 国籍
    /**
     * Starts as an empty list and is replaced by the server list in getAccountSelect. That list
     * may be null, in which case the title lookup in getStep1Data yields null.
     */
    var accountTitle: MutableList<MoreAboutYouDetail>? = mutableListOf()     //账户抬头
    var accountIdType: MutableList<MoreAboutYouDetail>? = null   //开设账户的身份证类型
    // placeOfBirth
    var selectPlaceOfBirth = SelectValueEvent()  //出生地
    // Residence
    var selectResidenceEvent = SelectValueEvent()  //居住地

    /**
     * Filled only by getStep1Data, by matching the cached title against accountTitle. It stays
     * null when no entry matches or the list has not loaded yet.
     */
    var selectAccountTitle: MoreAboutYouDetail? = null                // 选择的账户抬头
    var selectAccountIdType: MoreAboutYouDetail? = null              // 选择的账户身份证类型


    /**
     * 邮箱是否存在接口
     */
    fun emailIsExistApi(email: String) {
        requestHttp({
            ApiClient.apiService().emailIsExist(
                hashMapOf(
                    "token" to UserManager.getLoginToken(),
                    "email" to email
                )
            )
        }, {
            if (!it.isSuccess()) {
                ToastUtil.showToast(it.message())
            } else {
                val obj = it.getData()?.getObj()
                // An event is sent only when the server says the email exists. A false or missing
                // status ends silently, with no event and no toast.
                if (obj?.getEmailStatus() == true) {
                    sendEvent(
                        DataEvent(
                            "event_tag_asic_first_exist_email",
                            email
                        )
                    )
                }
            }
        }, autoEncry = true)
    }

    /**
     * 抬头接口
     */
    fun getAccountSelect() {
        requestHttp({
            val ps = hashMapOf<String, String>()
            ApiClient.apiService().getMoreAboutYouData(ps)
        }, {
            if (!it.isSuccess()) {
                ToastUtil.showToast(it.message())
            } else {
                // Both lists come from the same nested object, so if it is missing both fields
                // become null rather than keeping their earlier values.
                val cima = it.getData()?.getObj()?.getCima()
                accountTitle =
                    cima?.getListAccountTitle() // 账户抬头
                accountIdType =
                    cima?.getListAccountIdType() // 开设账户的身份证类型

                // Step 1-1 is loaded only after the lists are set, so its title and ID-type
                // lookups have entries to match. If this request fails, step 1-1 is never loaded
                // from here.
                getStep1Data()
            }
        }, autoEncry = true)

    }

    /**
     * 获取步骤1-2的信息
     */
    fun getStep12Data() {
        requestHttp({
            ApiClient.apiService().getRealAccountCache(
                hashMapOf(
                    "token" to UserManager.getLoginToken(),
                    "step" to "1-2" // 步骤
                )
            )
        }, {
            if (!it.isSuccess()) {
                ToastUtil.showToast(it.message())
            } else {
                // Replaces whatever step 1-1 stored here, so a later save sees the step 1-2 data
                // as non-null.
                cacheData = it.getData()?.getObj()
                // Each residence field is copied even when null, which clears any earlier
                // selection rather than keeping it.
                selectResidenceEvent.setCountryId(cacheData?.getCountryId())
                selectResidenceEvent.setState(cacheData?.getState())
                selectResidenceEvent.setSuburb(cacheData?.getSuburb())
                selectResidenceEvent.setCountryName(cacheData?.getCountryName())
                selectResidenceEvent.setStateName(cacheData?.getStateName())
                selectResidenceEvent.setSuburbName(cacheData?.getSuburbName())

                sendEvent(
                    DataEvent(
                        "event_tag_asic_first_second_get_data",
                        cacheData
                    ) // 数据请求
                )
            }
        }, autoEncry = true)
    }

    /**
     * 获取步骤1的信息
     */
    fun getStep1Data() {
        requestHttp({
            ApiClient.apiService().getRealAccountCache(
                hashMapOf(
                    "token" to UserManager.getLoginToken(),
                    "step" to "1-1" // 步骤
                )
            )
        }, {
            if (!it.isSuccess()) {
                ToastUtil.showToast(it.message())
            } else {
                cacheData = it.getData()?.getObj()

                // 缓存到 Sp 监督类型
                SpManager.setSuperviseNum(cacheData?.getSupervisionType() ?: "0")
                // 国籍
                selectNationData.setId(cacheData?.getNationalityId() ?: "")
                selectNationData.setNationality(cacheData?.getNationalityName() ?: "")
                // 出生地
                selectPlaceOfBirth.setCountryId(cacheData?.getPlaceOfBirth() ?: "")
                selectPlaceOfBirth.setCountryName(cacheData?.getPlaceOfName())

                //账户抬头
                val title = cacheData?.getTitle()
                this.selectAccountTitle = this.accountTitle?.find {
                    // A title matches when the cached value equals either the entry's value name
                    // or its display name. For example, a cached "Mr" selects the entry whose
                    // value name or display name is "Mr". find returns the first such entry.
                    it.getValueName() == title || it.getDisplayName() == title
                }

                // 开设账户身份证类型
                this.selectAccountIdType = this.accountIdType?.find {
                    // The ID type matches by id only. A null cached type can match only an entry
                    // whose id is also null.
                    it.getId() == cacheData?.getIdType()
                }
                sendEvent(
                    DataEvent(
                        "event_tag_asic_first_get_data",
                        cacheData
                    ) // 数据请求
                )
            }
        }, autoEncry = true)
    }

    /**
     * 获取步骤5的结果
     */
    fun getStep5Data() {
        requestHttp({
            ApiClient.apiService().getRealAccountCache(
                hashMapOf(
                    "token" to UserManager.getLoginToken(),
                    "step" to "5" // 步骤
                )
            )
        }, {
            var isSucc = false
            // Only this response code counts as success here; isSuccess() is not consulted. This
            // lets every other outcome fall through to the single error event below.
            if (it.code() == "V00000") {
                val result = it.data?.obj?.verifyMethod
                // Only the exact value "greenid" leads to the H5 page. Any other verify method, or
                // a null one, is treated as an error.
                if ("greenid" == result) {
                    isSucc = true
                    sendEvent(
                        DataEvent(
                            "event_tag_asic_fifth_to_h5"
                        )
                    )
                }
            }
            // One flag covers both a bad code and a wrong method, so the screen gets exactly one
            // error event on any non-matching response.
            if (!isSucc) {
                sendEvent(
                    DataEvent(
                        "event_tag_asic_fifth_error"
                    )
                )
            } // 错误回调
        }, {
            // The second lambda handles request failures, which send the same error tag so the
            // screen has one error path.
            sendEvent(
                DataEvent(
                    "event_tag_asic_fifth_error"
                )
            )  // 错误回调

        }, autoEncry = true)
    }


    /**
     * 保存步骤1-2的信息
     */
    fun saveStep12Data(param: HashMap<String, Any>) {

        // Without cached data the save is dropped and step 1-1 is fetched instead. The caller has
        // to save again once the data has loaded.
        if (cacheData == null) {
            getStep1Data()
            return
        }

        requestHttp({
            ApiClient.apiService().saveRealAccountCache(param)
        }, {

            if (!it.isSuccess()) {
                ToastUtil.showToast(it.message())
            } else {
                val eventId = it.getData()?.getObj()?.getEmailEventID()
                // The email event ID from the save response is passed on even when it is null.
                AnalyticsTracker2.saveEmailEventId(eventId)
                sendEvent(DataEvent("event_tag_asic_first_second_save_data"))// 保存数据
            }

        }, autoEncry = true)
    }

    /**
     * 保存步骤1-1的信息
     */
    fun saveStep1Data(param: HashMap<String, Any>) {

        // This uses the same guard as saveStep12Data. It also fetches step 1-1 when cacheData is
        // null, and the param is discarded.
        if (cacheData == null) {
            getStep1Data()
            return
        }

        requestHttp({
            ApiClient.apiService().saveRealAccountCache(param)
        }, {
            if (!it.isSuccess()) {
                ToastUtil.showToast(it.message())
            } else {
                val eventId = it.getData()?.getObj()?.getEmailEventID()
                AnalyticsTracker2.saveEmailEventId(eventId)
                sendEvent(DataEvent("event_tag_asic_first_save_data"))// 保存数据
            }

        }, autoEncry = true)
    }

    // 打点：OpenIdentityPage_View
    fun sensorsOpenIdentityPageView() {
        val jsonObj = JSONObject()
        jsonObj.put("openidentity_level", "ASIC")
        AnalyticsTracker2.trackEvent(
            "OpenIdentityPage_View",
            jsonObj
        )
    }

    /**
     * 打点：OpenIdentityPage_Click
     */
    fun sensorsTrackClick() {
        val jsonObj = JSONObject()
        jsonObj.put("openidentity_level", "ASIC")
        // The step property is sent as an empty string, so the click event carries only the level
        // and the button name.
        jsonObj.put("openidentity_step", "")
        jsonObj.put("button_name", "ASIC-Next")
        AnalyticsTracker2.trackEvent(
            "OpenIdentityPage_Click",
            jsonObj
        )
    }

}
