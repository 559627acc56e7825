/*
 * A named group with a size and a list of symbol strings, all mutable.
 */
package cn.com.torrovo.common.socket.data

data class TestShareGoodData(
    var groupname: String,
    var size: Int,
    var symbols: List<String>
)
