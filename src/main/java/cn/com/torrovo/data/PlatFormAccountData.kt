/*
 * Models a nested listing of platforms, each holding account types, each holding currencies, with
 * image lists at every level. The platform, account type and currency classes implement
 * PickerItem, so each can supply its display name as a picker label. OpenAccountData holds one
 * chosen platform, account type number and currency.
 */
package cn.com.torrovo.data

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.page.user.openAccoGuide.lv1.bean.PlatformTypeObj
import unnamed.PickerItem

@Keep
data class PlatFormAccountData(
    val data: Data?,
) : BaseData() {

    @Keep
    data class Data(
        val obj: List<Obj?>?,
    )

    @Keep
    data class Obj(
        val displayPlatFormName: String?,
        val listImage: List<Image?>?,
        val listPlatFormAccountType: List<PlatFormAccountType?>?,
        val platFormName: String?,
        val platFormNum: String?,
        var platTypeTitle: PlatformTypeObj? = null,
    ) : PickerItem {
        override fun getShowItemValue(): String {
            // A null name yields an empty label, since getShowItemValue must return a non-null
            // String.
            return displayPlatFormName?:""
        }

    }

    @Keep
    data class Image(
        val imgSize: String?,
        val imgType: Int?,
        val imgUrl: String?,
    )

    @Keep
    data class PlatFormAccountType(
        val accountTypeName: String?,
        val accountTypeNum: Int?,
        val listCurrency: List<Currency?>?,
        val listImage: List<ImageXX?>?,
    ) : PickerItem {
        override fun getShowItemValue(): String {
            return accountTypeName?:""
        }
    }

    @Keep
    data class Currency(
        val currencyName: String?,
        val listImage: List<ImageX?>?,
    ) : PickerItem {
        override fun getShowItemValue(): String {
            return currencyName?:""
        }
    }

    /**
     * Same three fields as Image and ImageXX, declared as a separate type for the currency level.
     */
    @Keep
    data class ImageX(
        val imgSize: String?,
        val imgType: Int?,
        val imgUrl: String?,
    )

    @Keep
    data class ImageXX(
        val imgSize: String?,
        val imgType: Int?,
        val imgUrl: String?,
    )

    /**
     * Every field is a var defaulting to null, so an instance can start empty and be filled one
     * choice at a time.
     */
    @Keep
    data class OpenAccountData (
        var platform: String? = null,
        var accountType: Int? = null,
        var currency: String? = null
    )
}
