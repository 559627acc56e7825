/*
 * A sealed action set for the VIP tier popup, holding only a dismiss action.
 */
package unnamed

sealed class VipTierPopupAction : ActionBase() {

    /** 关闭会员档位浮层 */
    data object VipTierPopupDismiss : VipTierPopupAction()
}
