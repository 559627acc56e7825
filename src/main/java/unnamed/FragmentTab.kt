package unnamed

/**
 * The tabs of the main screen's bottom navigation. value is the key saved in instance state.
 */
enum class FragmentTab(val value: String) {
    Home("home"),
    Market("market"),
    Trade("trade"),
    Funds("funds"),
    Earn("earn"),
    Card("card"),
    Wallet("wallet");

    companion object {
        /**
         * An unknown or empty value gives Home, the tab the main screen starts on.
         */
        @JvmStatic
        fun fromValue(value: String): FragmentTab = entries.firstOrNull { it.value == value } ?: Home
    }
}
