/*
 * Holds card scan results, including the is_fake and success flags, all as nullable strings, and
 * is Serializable so Java object serialization can write it.
 */
package cn.com.torrovo.page.deposit.data

import java.io.Serializable

data class ScanCreditData(
    var bank_name: String?,
    var card_num: String?,
    var valid_date: String?,
    var card_type: String?,
    var is_fake: String?,
    var request_id: String?,
    var success: String?
) : Serializable
