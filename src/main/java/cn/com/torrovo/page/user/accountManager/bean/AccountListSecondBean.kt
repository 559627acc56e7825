/*
 * Places the account list payload under the shared BaseData type; data starts as null.
 */
package cn.com.torrovo.page.user.accountManager.bean

import cn.com.torrovo.common.base.BaseData

class AccountListSecondBean: BaseData(){
    var data: AccountListSecondData?=null
}
