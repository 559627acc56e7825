/*
 * Sealed set of account states; only the last one carries data, a mutable equity flag.
 */
package unnamed

sealed class AccountState {
    data object NoLogin : AccountState()

    data object TradeHandlePass : AccountState()

    data object LiveAccountInvalid : AccountState()

    data object DemoAccountNoneEquity : AccountState()

    data class NoDemoAccountNoneEquity(var isEquity: Boolean) : AccountState()
}
