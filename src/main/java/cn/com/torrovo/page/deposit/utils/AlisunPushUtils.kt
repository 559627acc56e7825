/*
 * Sets up push notifications by creating a notification channel on Android 8.0 and later, then
 * initialising the push SDK, storing its device id in Constants.aliyunDeviceId and registering the
 * device. When registration reports back, whether or not it succeeded, push info is bound by login
 * state. A logged-in user gets an account binding plus a tag chosen by user type, and a visitor
 * has any account unbound and a visitor tag added. initExitAliYunPushInfo removes the logged-in
 * binding, and nearly all callbacks are empty, so failures reported later are ignored.
 */
package cn.com.torrovo.page.deposit.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils

import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail

import com.alibaba.sdk.android.push.CloudPushService
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory

class AlisunPushUtils {
    /**
     * Set only inside the API 26+ branch of initCloudChannel, so it stays null on older devices
     * and before that call.
     */
    var mNotificationManager: NotificationManager? = null
    var channelId = "androidVAUMarkets8x0"

    fun initCloudChannel(applicationContext: Context) {
        // Notification channels exist only from API 26, so older versions go straight to push SDK
        // setup.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mNotificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel =
                NotificationChannel(channelId, "notification channel", NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.setDescription("notification description")
            notificationChannel.enableLights(true) //是否开启指示灯
            notificationChannel.setLightColor(Color.RED) //指示灯颜色
            notificationChannel.enableVibration(true) //是否振动
            notificationChannel.setVibrationPattern(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)) //振动规律
            //app初始化推送的渠道
            mNotificationManager!!.createNotificationChannel(notificationChannel)
        }

        PushServiceFactory.init(applicationContext)
        val cloudPushService: CloudPushService = PushServiceFactory.getCloudPushService()
        // Stores the device id before registration finishes and uses "-1" when the service reports
        // none, so this method never leaves the constant empty.
        Constants.aliyunDeviceId = if (TextUtils.isEmpty(cloudPushService.deviceId)) "-1" else cloudPushService.deviceId
        cloudPushService.register(applicationContext, object : CommonCallback {
            override fun onSuccess(response: String) {
                // Both callbacks repeat the same steps, so the device id is refreshed and push
                // info is bound either way, and login state is read when the callback runs rather
                // than when initCloudChannel was called.
                Constants.aliyunDeviceId = if (TextUtils.isEmpty(cloudPushService.deviceId)) "-1" else cloudPushService.deviceId
                if (DbManager.getInstance().isLogin) {
                    initLoginAliYunPushInfo()
                } else {
                    initAliYunPushInfo()
                }
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                Constants.aliyunDeviceId = if (TextUtils.isEmpty(cloudPushService.deviceId)) "-1" else cloudPushService.deviceId
                if (DbManager.getInstance().isLogin) {
                    initLoginAliYunPushInfo()
                } else {
                    initAliYunPushInfo()
                }
            }
        })
    }

    //初始化游客推送信息
    fun initAliYunPushInfo() {
        //清除之前的账号
        PushServiceFactory.getCloudPushService().unbindAccount(object :
            CommonCallback {
            // The unbind result is ignored, and the visitor tag below is requested without waiting
            // for it, so this code does not order the two requests.
            override fun onSuccess(s: String) {
            }

            override fun onFailed(s: String, s1: String) {
            }
        })

        // 绑定游客模式
        PushServiceFactory.getCloudPushService().bindTag(1, arrayOf("visitor"),
            null, object : CommonCallback {
                // Uses target 1 with the tag "visitor", unlike the target 2 used for account tags
                // elsewhere in this class.
                override fun onSuccess(s: String) {
                }

                override fun onFailed(s: String, s1: String) {
                }
            })

    }

    //初始化登录账号推送
    fun initLoginAliYunPushInfo() {

        //登录信息
        val userInfoDetail: UserInfoDetail = DbManager.getInstance().userInfo
        val userId = userInfoDetail.getUserId()

        // The empty check guards substring, which would throw on an empty id, but a one-character
        // id still passes and yields an empty account name.
        if (!TextUtils.isEmpty(userId)) {
            // Drops the first character, so a user id of "A123" binds the account "123".
            val userNo = userId.substring(1, userId.length)

            PushServiceFactory.getCloudPushService().bindAccount(userNo, object :
                CommonCallback {
                override fun onSuccess(s: String) {
                    // The tag is requested only after the account binds successfully: userType 0
                    // gets "ibuser" and any other value gets "commonuser".
                    if (userInfoDetail.userType == 0) {
                        PushServiceFactory.getCloudPushService().bindTag(2, arrayOf("ibuser"),
                            null, object : CommonCallback {
                                override fun onSuccess(s: String) {
                                }

                                override fun onFailed(s: String, s1: String) {
                                }
                            })
                    } else {
                        PushServiceFactory.getCloudPushService().bindTag(2, arrayOf("commonuser"),
                            null, object : CommonCallback {
                                override fun onSuccess(s: String) {
                                }

                                override fun onFailed(s: String, s1: String) {
                                }
                            })
                    }
                }

                override fun onFailed(s: String, s1: String) {
                }
            })
        }
    }

    //退出登录时注销当前推送信息
    fun initExitAliYunPushInfo() {
        // The try catches only exceptions thrown while the calls are issued, and errors reported
        // later arrive in the empty onFailed callbacks.
        try {
            // Both tags are removed because user type is not checked here. The account is unbound
            // only from a successful unbindTag callback, so unbindAccount is requested twice if
            // both calls succeed and not at all if both fail.
            PushServiceFactory.getCloudPushService().unbindTag(2, arrayOf("ibuser"), null,
                object : CommonCallback {
                    override fun onSuccess(s: String) {
                        PushServiceFactory.getCloudPushService().unbindAccount(object :
                            CommonCallback {
                            override fun onSuccess(s: String) {}
                            override fun onFailed(s: String, s1: String) {}
                        })
                    }

                    override fun onFailed(s: String, s1: String) {
                    }
                })

            PushServiceFactory.getCloudPushService().unbindTag(2, arrayOf("commonuser"), null,
                object : CommonCallback {
                    override fun onSuccess(s: String) {
                        PushServiceFactory.getCloudPushService().unbindAccount(object :
                            CommonCallback {
                            override fun onSuccess(s: String) {}
                            override fun onFailed(s: String, s1: String) {}
                        })
                    }

                    override fun onFailed(s: String, s1: String) {
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
