/*
 * Holds the state of the card application result screen. requestCardListData sends
 * upgradeCardLevel as tierCode, so upgradeCardLevel must be set first. On success it builds a
 * CardCoverBean, stores it and its permissions, then posts Unit to cardDataListLiveData as a bare
 * signal, and observers then read cardCoverBean and permissionDataList. requestPoaSumsubJump posts
 * the helper's jump decision to poaSumsubJumpLiveData.
 */
package com.quavalor.vau.wallet.card.open.vm

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.CardCoverBean
import com.quavalor.vau.business.card.bean.CardPermissionBean
import unnamed.CardCoverFactory
import unnamed.Logger4
import unnamed.MapFactory
import androidx.lifecycle.MutableLiveData
import kotlin.Pair
import unnamed.SumSubJumpHelper
import unnamed.ToastHelper
import unnamed.requestNetDefaults

class OpenCardResultViewModel : BaseViewModel() {

    var sumsubTargetTag: String? = null
    val cardDataListLiveData: MutableLiveData<Unit> by lazy { MutableLiveData<Unit>() }
    val poaSumsubJumpLiveData by lazy { MutableLiveData<Boolean>() }
    val permissionDataList = mutableListOf<CardPermissionBean>()
    var cardCoverBean: CardCoverBean? = null
        private set

    var currentCardLevel: String = ""
    /**
     * 需要升级到的卡券等级
     */
    var upgradeCardLevel: String = ""

    /**
     * cardCoverBean is always replaced, even with null. The permission list is replaced only when
     * the new list is non-empty. A null bean or an empty list keeps the old entries. Items that
     * are not CardPermissionBean are dropped.
     */
    fun initPermissionData(cardBean: CardCoverBean?) {
        cardCoverBean = cardBean
        val list = cardBean?.permissionList?.filterIsInstance<CardPermissionBean>()
        list?.takeIf { it.isNotEmpty() }?.let {
            permissionDataList.clear()
            permissionDataList.addAll(it)
        }
    }

    /**
     * 申请卡 状态的请求方法
     */
    fun requestCardListData() {
        val map = MapFactory.of(Pair("tierCode", upgradeCardLevel))
        requestNetDefaults({
            requestCardList(map)
        }, {
            val logEd = "申请卡页面接口返回:${it.code()}"
            Logger4.logDebugWithTag("OpenCardResultViewModel", logEd)
            // On failure it shows the server message and leaves the stored state and LiveData
            // unchanged.
            if(!it.isSuccess()) {
               ToastHelper.show(it.message())
                return@requestNetDefaults
            }
            val bean = CardCoverFactory.buildCardCover(it.data)
            // If the factory returns null, observers are not notified.
            if (bean == null) {
                return@requestNetDefaults
            }
            initPermissionData(bean)
            // postValue allows this callback to run off the main thread.
            cardDataListLiveData.postValue(Unit)
        }, {
            val logEd = "申请卡页面接口错误:${it.message}"
            Logger4.logDebugWithTag("OpenCardResultViewModel", logEd)
        }, needEncode = true)
    }

    fun requestPoaSumsubJump() {
        SumSubJumpHelper.requestSumSubJump(this) { jump ->
            poaSumsubJumpLiveData.postValue(jump)
        }
    }
}
