/*
 * Portfolio state: positions start as Loading, with showType 1, no currency and the setting flag
 * off.
 */
package unnamed

data class PortfolioSession(
    val positionsState: LoadState3 = LoadState3.Loading,
    val showType: Int = 1,
    val currency: String? = null,
    val isSettingPortfolioShow: Boolean = false
)
