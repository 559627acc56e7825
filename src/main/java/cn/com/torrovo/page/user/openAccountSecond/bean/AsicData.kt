/*
 * Groups five nullable, mutable MoreAboutYouDetail lists, each defaulting to null, so an unset
 * list stays distinguishable from an empty one.
 */
package cn.com.torrovo.page.user.openAccountSecond.bean

data class AsicData (
    var listEmploymentStatus: MutableList<MoreAboutYouDetail>? = null,
    var listAnnualIncome: MutableList<MoreAboutYouDetail>? = null,
    var listSavingsAndInvestments: MutableList<MoreAboutYouDetail>? = null,
    var listSourceOfFunds: MutableList<MoreAboutYouDetail>? = null,
    var listIndustry: MutableList<MoreAboutYouDetail>? = null
)
