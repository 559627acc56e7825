/*
 * Models a platform-account response whose optional Data holds a list of Obj groups, each
 * describing one trading platform with its images, account types and extra lists that start as
 * null and may be assigned later. Obj implements LabelProvider, and its label methods each run the
 * same case-insensitive checks of platFormName against "mt5", "mts" and "vts" in that order. @Keep
 * stops shrinkers from removing or renaming these classes.
 */
package com.quavalor.vau.business.account.bean

import android.content.Context
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.common.model.BaseBean
import com.quavalor.vau.resources.R
import unnamed.LabelProvider
import unnamed.ThemeColors

@Keep
@StabilityInferred(parameters = 0)
data class PlatFormAccountDataOld(
    val data: Data?
) : BaseBean() {
    @Keep
    @StabilityInferred(parameters = 0)
    data class Data(
        val accountTypeGroups: List<Obj>?
    )

    /**
     * The constructor values are read-only, while the var parameters after them default to null
     * and can be set after construction.
     */
    @Keep
    @StabilityInferred(parameters = 0)
    data class Obj(
        val displayPlatFormName: String?,
        val listImage: List<Image>?,
        val listPlatFormAccountType: List<PlatFormAccountType>?,
        val platFormName: String?,
        val platFormNum: String?,

        //辅助数据
        var balanceList: List<BalanceItem>? = null,
        var leverageList: List<LeverageItem>? = null,
        var accountI18RespList:List<AccountI18Resp>?=null,
        var platTypeTitle:PlatformTypeObj? = null,
        var tipList:List<String>?=null,
    ) : LabelProvider {
        /**
         * A null displayPlatFormName yields an empty string rather than null.
         */
        override fun getShowItemValue(): String {
            return displayPlatFormName ?: ""
        }

        /**
         * "mt5" and "mts" share one drawable; "MT5" also matches because ignoreCase is true. Any
         * other or null name returns 0, not null, despite the nullable return type.
         */
        override fun getLabelBgRes(context: Context): Int? {
            if ("mt5".equals(platFormName, true)) {
                return R.drawable.shape_brand_fill_transparent_r6
            }
            if ("mts".equals(platFormName, true)) {
                return R.drawable.shape_brand_fill_transparent_r6
            }
            if ("vts".equals(platFormName, true)) {
                return com.quavalor.vau.common.R.drawable.shape_c034854_r100
            }
            return 0
        }

        /**
         * An unmatched or null platFormName returns -1.
         */
        override fun getLabelColor(): Int {
            if ("mt5".equals(platFormName, true)) {
                return ThemeColors.brandContentColor()
            }
            if ("mts".equals(platFormName, true)) {
                return ThemeColors.brandContentColor()
            }
            if ("vts".equals(platFormName, true)) {
                return ThemeColors.contentPrimaryColor()
            }
            return -1;
        }

        /**
         * An unmatched or null platFormName returns an empty string, so callers get a non-null
         * value in every case.
         */
        override fun getLabelStr(context: Context): String? {
            if ("mt5".equals(platFormName, true)) {
                return context.getString(com.quavalor.vau.language.R.string._90_x_f_users_choose)
            }
            if ("mts".equals(platFormName, true)) {
                return context.getString(com.quavalor.vau.language.R.string.used_by_many_traders)
            }
            if ("vts".equals(platFormName, true)) {
                return context.getString(com.quavalor.vau.language.R.string.self_developed)
            }
            return ""
        }

    }
}
