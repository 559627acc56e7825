/*
 * Private suspend helper that sends a key-value request map through the common service's fetchMap
 * call.
 */
package cn.com.torrovo.trade.viewmodel

import java.util.HashMap

import unnamed.ApiClient2

private suspend fun fetchMapCoroutine(map: HashMap<String?, Any?>) =
    ApiClient2.commonService().fetchMap(map)
