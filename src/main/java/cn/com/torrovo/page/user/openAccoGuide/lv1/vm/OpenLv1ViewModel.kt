/*
 * Backs the level-1 account-opening pages. Each request method builds its parameters, passes the
 * repository call to bindTLiveData and names the AppLiveData the page observes. getProcess and
 * saveProcess pick their target LiveData by step number, so steps 1 and 4 report separately.
 * saveProcess keeps the map it submits in tempParam, and checkParamSame compares a new form map
 * against processParam1.
 */
package cn.com.torrovo.page.user.openAccoGuide.lv1.vm

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.account.PlatFormAccountData
import unnamed.AccountRepository
import unnamed.AppLiveData
import unnamed.UserManager

class OpenLv1ViewModel: BaseViewModel() {

    private val repository by lazy { AccountRepository() }
    var confirmDialog = false
    var fromWallet = false
    var withWallet = false

    /**
     * Created on first access, already holding an empty OpenAccountData, so observers receive an
     * object rather than no value.
     */
    val openAccountData by lazy {
        AppLiveData<Any>(PlatFormAccountData.OpenAccountData())
    }


    /** 获取居住国**/
    var residenceLiveData = AppLiveData<Any>()

    /**
     * Sign-up callers send only an empty query. Every other caller also adds the CIMA regulator
     * filter. A loading indicator is shown either way.
     */
    fun queryResidence(fromPage: String?){
        val param = hashMapOf<String, Any>().apply {
            if (fromPage == "from_sign_up") {
                put("query", "")
            } else {
                put("query", "")
                put("regulator", "CIMA")
            }
        }
        bindTLiveData(repository.queryResidence(param)
            .compose(applyLoading(true)),residenceLiveData)
    }



    /** 获取lv1开户数据**/
    var getProcessLiveData1 = AppLiveData<Any>()
    var processParam1 = hashMapOf<String, Any>()
    var tempParam = hashMapOf<String, Any>()
    var persInfoSaveCompleted = true

    var getProcessLiveData4 = AppLiveData<Any>()

    /**
     * Step "1" results go to getProcessLiveData1, and any other step, such as "4", goes to
     * getProcessLiveData4. The loading indicator appears only when isLoading is true.
     */
    fun getProcess(step: String, isLoading: Boolean = false) {
        val param = hashMapOf(
            "token" to UserManager.getToken(),
            "step" to step,
            "openAccountMethod" to "1"
        )
        bindTLiveData(repository.getProcess(param)
            .compose(applyLoading(isLoading)),if (step == "1")   getProcessLiveData1 else getProcessLiveData4)
    }

    /** 获取账户列表**/
    var accountSelectLiveData = AppLiveData<Any>()

    fun getAccountSelect() {
        bindTLiveData(repository.getAccountSelect()
            .compose(applyLoading(true)),accountSelectLiveData)
    }

    /** 保存lv1个人信息**/
    var saveProcessLiveData1 = AppLiveData<Any>()
    var saveProcessLiveData4 = AppLiveData<Any>()

    /**
     * Unlike getProcess, no loading indicator is applied. Any step other than 1 or 4 binds to a
     * new AppLiveData that this view model does not keep.
     */
    fun saveProcess(step: Int, param: HashMap<String, Any>) {
        // Holds the map from the latest save call, whichever step it was for.
        tempParam = param
        bindTLiveData(repository.saveProcess(param)
        ,when(step){
                1->saveProcessLiveData1
                4->saveProcessLiveData4
                else-> AppLiveData<Any>()
            })
    }

    /**
     * Returns true only when both maps are non-empty and each of the eight keys is present in both
     * with equal values. For example, if both maps lack middleName, the result is still false.
     */
    fun checkParamSame(param:HashMap<String, Any> ): Boolean {
        return  !(param.isNullOrEmpty() || processParam1.isNullOrEmpty())
                && ((param.containsKey("email") && processParam1.containsKey("email")) && (param.get("email") == processParam1.get("email")))
                && ((param.containsKey("firstName") && processParam1.containsKey("firstName")) && (param.get("firstName") == processParam1.get("firstName")))
                && ((param.containsKey("middleName") && processParam1.containsKey("middleName")) && (param.get("middleName") == processParam1.get("middleName")))
                && ((param.containsKey("lastName") && processParam1.containsKey("lastName")) && (param.get("lastName") == processParam1.get("lastName")))
                && ((param.containsKey("nationalityId") && processParam1.containsKey("nationalityId")) && (param.get("nationalityId") == processParam1.get("nationalityId")))
                && ((param.containsKey("countryId") && processParam1.containsKey("countryId")) && (param.get("countryId") == processParam1.get("countryId")))
                && ((param.containsKey("dob") && processParam1.containsKey("dob")) && (param.get("dob") == processParam1.get("dob")))
                && ((param.containsKey("gender") && processParam1.containsKey("gender")) && (param.get("gender") == processParam1.get("gender")))

    }

    var platTypeCurrencyLiveData = AppLiveData<Any>()
    /**
     * Takes a string-only map and shows no loading indicator.
     */
    fun getPlatFormAccountTypeCurrency(map:HashMap<String, String>) {
        bindTLiveData(repository.getPlatFormAccountTypeCurrency(map)
        ,platTypeCurrencyLiveData)
    }

    /** 获取账户类型标题**/
    var platTitleLiveData = AppLiveData<Any>()
    fun getAccountTypeTitle() {
        bindTLiveData(repository.getAccountTypeTitle(),platTitleLiveData)
    }

    /** 获取邮箱是否存在**/
    var checkEmailLiveData = AppLiveData<Any>()

    /**
     * The current user token is sent together with the email.
     */
    fun checkEmail(email:String) {
        bindTLiveData(
            repository.checkEmail(hashMapOf("token" to UserManager.getToken(), "email" to email))
        ,checkEmailLiveData)
    }

    /** 获取审核状态**/
    var auditStatusLiveData = AppLiveData<Any>()

    fun getAuditStatus() {
        bindTLiveData(repository.getAuditStatus()
        ,auditStatusLiveData)
    }

    /** 开户是否成功**/
    var openWalletLiveData = AppLiveData<Any>()

    fun accountOpenAccountValidate(){
        bindTLiveData(repository.accountOpenAccountValidate()
        ,openWalletLiveData)
    }

}
