/*
 * Declares a class with no members, used as the element type of MarketDepthSocketBean's record
 * list.
 */
package cn.com.torrovo.common.socket.data

class RecordData
