/*
 * Defines store actions that reset all account state or load an account for a trading category.
 */
package unnamed

sealed interface AccountAction : StoreAction {
    data object ResetAll : AccountAction
    data class Load(val accountId: String?, val tradingCategory: String) :
        AccountAction
}
