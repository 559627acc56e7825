/*
 * Sits between the response and the lists, carrying only obj, which starts as null.
 */
package cn.com.torrovo.page.user.accountManager.bean

class AccountListSecondData {
    var obj: AccountListSecondObj?=null
}
