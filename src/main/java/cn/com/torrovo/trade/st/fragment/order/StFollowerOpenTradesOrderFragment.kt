package cn.com.torrovo.trade.st.fragment.order

/**
 * Argument keys, private to this file. They hold the same strings as the copy fragment's keys.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
