/*
 * Builds the funds-password update request for the view. It shows the loading dialog, packs the
 * five values into a map, serializes the map with Gson and AES-encrypts the JSON. The ciphertext
 * is then sent through the model as the single "data" field. The observer hides the dialog on both
 * reply and error, shows the server message on any reply, and closes the view only on the success
 * code.
 */
package cn.com.torrovo.profile.activity.changeSecurityPWD

import cn.com.torrovo.data.BaseBean
import com.quavalor.vau.common.util.GsonUtil
import unnamed.AesUtil
import cn.com.torrovo.common.base.rx.BaseObserver
import unnamed.RxDisposable
import unnamed.ToastUtil

class ChangeSecurityPWDPresenter: ChangeSecurityPWDContract.Presenter() {

    override fun updateFundPWDApi(userToken: String?,
                                  optType: String?,
                                  oldFundPwd: String?,
                                  fundPwd: String?,
                                  confirmPwd: String?

    ) {
        mView?.showNetDialog()
        // Null arguments become empty strings, so every key is always present in the JSON.
        val hashMap = hashMapOf(
            "userToken" to (userToken ?: ""),
            "optType" to (optType ?: ""),
            "oldFundPwd" to (oldFundPwd ?: ""),
            "fundPwd" to (fundPwd ?: ""),
            "confirmPwd" to (confirmPwd ?: "")
        )

        // 参数转为 JSON 后加密提交
        val jsonString = GsonUtil.toJson(hashMap)

        val ciphertext = AesUtil.encrypt(jsonString, "YOUR_16_BYTE_KEY")

        val bgHashMap = HashMap<String, Any>()

        bgHashMap["data"] = ciphertext

        mModel?.updateFundPWDApi(bgHashMap,
            object : BaseObserver<BaseBean>(){
            override fun onHandleSuccess(entity: BaseBean) {
                mView?.hideNetDialog()
                // Only this exact result code counts as success; any other code shows the same
                // msgInfo toast but leaves the screen open.
                if ("00000000" == entity.resultCode){
                    ToastUtil.show(entity.msgInfo)
                    mView?.onUpdateSuccess()
                }else{
                    ToastUtil.show(entity.msgInfo)
                }
            }

            override fun onHandleSubscribe(bg: RxDisposable) {
                // Adds the subscription to mRxManager alongside the presenter's other
                // subscriptions.
                mRxManager.add(bg)
            }

            // The base error handling runs first, and then the dialog is hidden because no success
            // callback will follow.
            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideNetDialog()
            }
        }
        )

    }
}
