/*
 * Turns a push payload (PushBean) or an account-type answer (MT4AccountTypeObj) into screen
 * navigation or EventBus posts. openActivity branches on openType: "url" builds a query string for
 * HtmlActivity, "appview" hands off to switchViewType, which maps a numeric viewType to an
 * activity or event, and "app" brings up MainActivity. openAccountGuide picks an account-opening
 * screen from applyTpe and stepStr, and also runs the logout sequence for one case. Every start
 * sets FLAG_ACTIVITY_NEW_TASK, so a non-Activity Context such as the application can be passed in.
 * Shared state is read from DbManager (login and user data) and VAUSdkUtils (symbol and order
 * lists).
 */
package cn.com.torrovo.common.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.quavalor.vau.home.MainActivity
import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.http.HttpUrl
import cn.com.torrovo.common.socket.data.ShareSymbolData
import cn.com.torrovo.common.socket.data.WsManager
import cn.com.torrovo.common.utils.language.LanguageSPUtil
import cn.com.torrovo.common.utils.language.LanguageUtil
import cn.com.torrovo.signals.activity.EconomicCalendarActivity
import cn.com.torrovo.home.bean.push.PushBean
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeObj
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.page.user.asicOpenAccount.activity.OpenAccountFifthActivity
import cn.com.torrovo.page.user.openAccountFifth.OpenFifthAddressSelectActivity
import cn.com.torrovo.page.user.openAccountFirst.OpenAccountFirstActivity
import cn.com.torrovo.page.user.openAccountFirstSecondCIMA.OpenAccountFirstSecondActivity
import cn.com.torrovo.page.user.openAccountForth.OpenAccountForthActivity
import cn.com.torrovo.page.user.openAccountSecond.OpenAccountSecondActivity
import cn.com.torrovo.page.user.openAccountSecondOther.OpenAccountSecondSecondActivity
import cn.com.torrovo.page.user.openAccountThird.OpenAccountThirdActivity
import cn.com.torrovo.page.user.openSameNameAccount.OpenSameNameAccountActivity
import cn.com.torrovo.profile.activity.invitations.InvitationsActivity
import cn.com.torrovo.signals.stSignal.bean.LiveJumpData
import cn.com.torrovo.trade.activity.ProductDetailsActivity
import cn.com.torrovo.util.MMKVUtil

import java.util.Collections
import java.util.Locale

import org.greenrobot.eventbus.EventBus

/**
 * vau推送启动处理工具类
 */
object VAUStartUtils {

    /**
     * Entry point for a tapped push message. A null payload does nothing, and an openType other
     * than "url", "appview" or "app" also starts nothing.
     */
    fun openActivity(context: Context?, openBean: PushBean?) {
        if (openBean == null){
            return
        }
        if (TextUtils.equals(openBean.openType, "url")) {
            // Drives both the URL and the title choice below. Values 1, 2, 3 and 4 select the zh,
            // th, fr and ja fields. Any other value, or an empty localized field, falls through to
            // en.
            val selectLanguage = LanguageSPUtil.getInstance(context).selectLanguage
            val intent = Intent(context, HtmlActivity::class.java)
            intent.putExtra("tradeType", 3)
            // Starts from the def URL. It is replaced only when a later branch finds a non-empty
            // localized or en URL, so def is kept only when all of those are empty.
            var urlStr = StringBuilder(openBean.urls?.def ?: "")
            if (selectLanguage == 1 && !TextUtils.isEmpty(openBean.urls?.zh)) {
                urlStr = StringBuilder(openBean.urls?.zh ?: "")
            } else if (selectLanguage == 2 && !TextUtils.isEmpty(openBean.urls?.th)) {
                urlStr = StringBuilder(openBean.urls?.th ?: "")
            } else if (selectLanguage == 3 && !TextUtils.isEmpty(openBean.urls?.fr)) {
                urlStr = StringBuilder(openBean.urls?.fr ?: "")
            } else if (selectLanguage == 4 && !TextUtils.isEmpty(openBean.urls?.ja)) {
                urlStr = StringBuilder(openBean.urls?.ja ?: "")
            } else if (!TextUtils.isEmpty(openBean.urls?.en)) {
                urlStr = StringBuilder(openBean.urls?.en ?: "")
            }

            if (!TextUtils.isEmpty(urlStr.toString()) && !urlStr.toString().contains("?")) {
                urlStr.append("?")
            }

            // Each contains check stops a parameter from being added twice when the pushed URL
            // already carries it.
            if (!urlStr.toString().contains("lang=")) {
                urlStr.append("&lang=").append(LanguageUtil.getHtmlLanHeaderStr())
            }
            if (!urlStr.toString().contains("timeZone=")) {
                urlStr.append("&timeZone=").append(SystemUtil.getTimeZoneRawOffsetToHour())
            }
            // contains is case-sensitive, so the "timeZone=" key added just above does not satisfy
            // this check. Both keys end up in the URL with the same hour offset.
            if (!urlStr.toString().contains("zone=")){
                urlStr.append("&zone=").append(SystemUtil.getTimeZoneRawOffsetToHour())
            }
            // Every entry of the push param object is appended as key=value, after the fixed
            // parameters and before the user fields.
            val dataMap = ParamDataUtil.objectToMap(openBean.param)

            for (keyValue in dataMap.keys) {
                val value = dataMap[keyValue].toString() + ""
                // Skips entries whose text form is empty, so no bare "&key=" is produced for them.
                if (!TextUtils.isEmpty(value)) {
                    urlStr.append("&").append(keyValue).append("=").append(value)
                }
            }
            // User id, token and account are added only for a logged-in user. Each one still
            // defers to a value already present in the URL.
            if (DbManager.getInstance().isLogin) {
                if (!urlStr.toString().contains("userid=")) {
                    urlStr.append("&userid=").append(DbManager.getInstance().userInfo.userId)
                }

                if (!urlStr.toString().contains("token=")) {
                    urlStr.append("&token=").append(DbManager.getInstance().userInfo.loginToken)
                }

                if (!urlStr.toString().contains("userAccount=")){
                    urlStr.append("&userAccount=").append(DbManager.getInstance().userInfo.accountCd)
                }
            }
            intent.putExtra("url", urlStr.toString())

            // The title uses the same language preference, but it checks only zh, th and ja before
            // falling back to en.
            var titleStr = openBean.titles!!.en
            if (selectLanguage == 1 && !TextUtils.isEmpty(openBean.titles!!.zh)) {
                titleStr = openBean.titles!!.zh
            } else if (selectLanguage == 2 && !TextUtils.isEmpty(openBean.titles!!.th)) {
                titleStr = openBean.titles!!.th
            } else if (selectLanguage == 4 && !TextUtils.isEmpty(openBean.titles!!.ja)) {
                titleStr = openBean.titles!!.ja
            } else if (!TextUtils.isEmpty(openBean.titles!!.en)) {
                titleStr = openBean.titles!!.en
            }
            intent.putExtra("title", titleStr)
            // Required because context may be the application context rather than an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent)
        } else if (TextUtils.equals(openBean.openType, "appview")) {
            switchViewType(context!!, openBean)
        } else if (TextUtils.equals(openBean.openType, "app")) {
            // Starts MainActivity through an explicit ComponentName: the hard-coded package name
            // plus the class name, with ACTION_MAIN.
            val intent = Intent(Intent.ACTION_MAIN)

            val newActPath = MainActivity::class.java.name
            val compName = ComponentName("cn.com.torrovo", newActPath)
            intent.component = compName
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent)
            // For viewType "dyn001", the string event is posted right after MainActivity is
            // requested, so its handling relies on a subscriber being registered.
            if (TextUtils.equals(openBean.viewType, "dyn001")) {
                EventBus.getDefault().post("java_script_interface_50")
            }
        }
    }

    /**
     * Maps viewType to a destination. The extras set here (souce_open_acount, is_from, tradeType)
     * are the keys the target screens are given.
     */
    private fun switchViewType(context: Context, openBean: PushBean) {
        // A null viewType becomes 0, which matches no branch, so nothing happens. A value such as
        // "20" selects the first branch.
        when ((openBean.viewType ?: "0").toInt()) {
            20 -> {
                // Branches guarded this way go on only when ClickUtil.isFastClick() returns true.
                // Otherwise the request is dropped silently.
                if (!ClickUtil.isFastClick()) return
                val intent = Intent(context, OpenAccountFifthActivity::class.java)
                intent.putExtra("souce_open_acount", 1)
                // Passes the payload's regulator through as supervisionType, together with source
                // 1. The other account-opening branches pass source 0 and no regulator.
                intent.putExtra("supervisionType", openBean.regulator)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }

            19 -> {
                if (!ClickUtil.isFastClick()) return
                val intent = Intent(context, OpenAccountFirstActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("souce_open_acount", 0)
                context.startActivity(intent)
            }

            17 -> {
                if (!ClickUtil.isFastClick()) return
                val intent = Intent(context, InvitationsActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Only non-null inviteStatus and ibStatus values become extras. Missing ones are
                // left for InvitationsActivity to default.
                openBean.param?.let {
                    it.inviteStatus?.let { it1 -> intent.putExtra("inviteStatus", it1) }
                    it.ibStatus?.let { it1 -> intent.putExtra("ibStatus", it1) }
                }
                context.startActivity(intent)
            }

            15 -> {
                val intentSource: Class<*>
                // Picks the target class by login state. Both AccountManagerActivity and
                // LoginActivity receive is_from = 2.
                if (DbManager.getInstance().isLogin) {
                    intentSource = AccountManagerActivity::class.java
                } else {
                    intentSource = LoginActivity::class.java
                }
                val intent = Intent(context, intentSource)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("is_from", 2)
                context.startActivity(intent)
            }
            11 -> {
                val intent = Intent(context, HtmlActivity::class.java)
                intent.putExtra("tradeType", 3)
                intent.putExtra(
                    "title",
                    context.resources.getString(R.string.announcements)
                )
                // The notice id is parsed as a double and truncated, so "37.0" gives id=37. A
                // missing id gives id=0.
                intent.putExtra(
                    "url",
                    HttpUrl.baseHtmlUrl + "web/h5/support/notice/notice.html?id=" + (openBean.param?.id
                        ?: "0").toDouble().toInt()
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
            88 -> {
                if (!ClickUtil.isFastClick()) return
                // A logged-out user is sent to LoginActivity and the event is not posted. The
                // event fires only for a logged-in user.
                if (!DbManager.getInstance().isLogin) {
                    val intent = Intent(context, LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return
                }

                EventBus.getDefault().post("java_script_interface_50")
            }
            // No activity is started for 6, 5 and 9. Each posts a string event whose effect
            // depends on its subscribers.
            6 -> {
                EventBus.getDefault().post("main_show_trade_history")
            }
            5 -> {
                EventBus.getDefault().post("main_show_trade_position")
            }
            9 -> {
                EventBus.getDefault().post("main_show_trade_pending")
            }
            7 -> {
                val intent = Intent(context, EconomicCalendarActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // A missing dataId is sent as an empty calendar_id rather than being omitted.
                intent.putExtra("calendar_id", (openBean.param?.dataId?:"").toString())
                context.startActivity(intent)
            }
            8 -> {
                // An empty symbol list means no product screen can be found, so the push is
                // ignored.
                val listData = VAUSdkUtils.getInstance().symbolList
                if (listData.size == 0){
                    return
                }
                // First pass looks for an exact, case-insensitive symbol match among entries whose
                // enable equals "2". It opens the first one found and stops.
                for (i in listData.indices) {
                    val currentData = listData[i]
                    if (TextUtils.equals(currentData.enable, "2")) {
                        if (currentData.symbol.equals(openBean.param!!.productCode, true)) {
                            val intent = Intent(context, ProductDetailsActivity::class.java)
                            intent.putExtra("product_name_en", listData[i].symbol)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(intent)
                            return
                        }
                    }
                }

                //没有完全匹配时, 查找包含该代码的币种, 取名称最短的一个
                val listData1 = arrayListOf<ShareSymbolData>()
                for (i in listData.indices) {
                    val currentData = listData[i]
                    if (TextUtils.equals(currentData.enable, "2")) {
                        // Second pass keeps enabled symbols whose lowercase form contains the
                        // lowercase productCode. For example, "ab" keeps both "ABC" and "ABCDE".
                        if (currentData.symbol.lowercase(Locale.getDefault()).contains(openBean.param!!.productCode!!.lowercase(Locale.getDefault())))
                            listData1.add(listData[i])
                    }
                }
                if (listData1.size>1){
                    // Ascending length puts the shortest containing symbol first, so "ABC" is
                    // chosen over "ABCDE". With exactly one match no sort is needed, and with none
                    // nothing is opened.
                    Collections.sort(listData1) { p0, p1 -> p0.symbol.length - p1.symbol.length }

                    val intent = Intent(context, ProductDetailsActivity::class.java)
                    intent.putExtra("product_name_en", listData1[0].symbol)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } else if (listData1.size != 0){
                    val intent = Intent(context, ProductDetailsActivity::class.java)
                    intent.putExtra("product_name_en", listData1[0].symbol)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            }

            24 -> {
                if (!ClickUtil.isFastClick()) return
                val intent = Intent(context, OpenAccountThirdActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("souce_open_acount", 0)
                context.startActivity(intent)
            }

            23 -> {
                if (!ClickUtil.isFastClick()) return
                val intent = Intent(context, OpenAccountSecondActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("souce_open_acount", 0)
                context.startActivity(intent)
            }

            22 -> {
                if (!ClickUtil.isFastClick()) return
                val intent = Intent(context, OpenAccountFirstSecondActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("souce_open_acount", 0)
                context.startActivity(intent)
            }

            26 -> {
                // Posts a LiveJumpData event with these fixed arguments instead of starting a
                // screen.
                EventBus.getDefault().post(LiveJumpData(0L, 0, 1))
            }
            25 -> {
                if (!ClickUtil.isFastClick()) return
                val intent = Intent(context, OpenAccountFifthActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("souce_open_acount", 0)
                context.startActivity(intent)
            }
            27 -> {
                if (!ClickUtil.isFastClick()) return
                // A null auditStatus counts as 0. Only statuses 1 and 3 open the address-selection
                // screen, and every other value opens MainActivity.
                if (openBean.param?.auditStatus ?: 0 == 1 || openBean.param?.auditStatus ?: 0 == 3){
                    val bundle = Bundle()
                    bundle.putInt("is_from", 1)
                    val intent = Intent(context, OpenFifthAddressSelectActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent, bundle)
                } else {
                    val intent = Intent(context, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * 根据接口返回的开户方式跳转对应页面, type 默认=1
     */
    fun openAccountGuide(mContext: Context,obj: MT4AccountTypeObj, type: Int = 1) {
        // applyTpe selects the flow: 1 and 7 resume a multi-step form, 2 lists existing accounts,
        // 3 starts a new form, 4 and 5 go to the fifth step, and 6 logs out. Anything else shows a
        // toast.
        when (obj.applyTpe) {
            1, 7 -> {
                val intent: Intent
                // stepStr names the step to resume. "2" and "2-2" both lead to
                // OpenAccountThirdActivity, the "4" and "5-x" steps share the fifth screen, and a
                // null or unknown step restarts at the first screen.
                when (obj.stepStr) {
                    "1-1" -> {
                        intent = Intent(mContext, OpenAccountFirstSecondActivity::class.java)
                    }
                    "1-2" -> {
                        intent = Intent(mContext, OpenAccountSecondActivity::class.java)
                    }
                    "2-1" -> {
                        intent = Intent(mContext, OpenAccountSecondSecondActivity::class.java)
                    }
                    "2-2" -> {
                        intent = Intent(mContext, OpenAccountThirdActivity::class.java)
                    }
                    "3" -> {
                        intent = Intent(mContext, OpenAccountForthActivity::class.java)
                    }
                    "2" -> {
                        intent = Intent(mContext, OpenAccountThirdActivity::class.java)
                    }
                    "4", "5-1", "5-2", "5-3", "5-4" -> {
                        intent = Intent(mContext, OpenAccountFifthActivity::class.java)
                    }
                    else -> {
                        intent = Intent(mContext, OpenAccountFirstActivity::class.java)
                    }
                }
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Stores the regulator under SUPERVISE_NUM, or "0" when it is absent, before the
                // form opens, so the form screens can read it from MMKV.
                MMKVUtil.getInstance().saveString(Constants.SUPERVISE_NUM,obj.regulator ?: "0")

                 // The source -2 is written directly and again through the bundle under the same
                 // key. The bundle also carries skipType from accountOpenType.
                 intent.putExtra("souce_open_acount", -2)
                val bundle = Bundle()
                bundle.putInt("skipType", obj.accountOpenType)
                bundle.putInt("souce_open_acount", -2)
                intent.putExtras(bundle)
                mContext.startActivity(intent)
            }
            //已有账户
            2 -> {
                val intent = Intent(mContext, OpenSameNameAccountActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val bundle = Bundle()
                bundle.putString("enterTheSource", "beforeLoggingIn")
                bundle.putString("userType", obj.userType)
                // The serializable account list is attached only when it has at least one entry,
                // so the target may receive no mt4AccountList at all.
                if ((obj.listMt4AccountApplyType?.size ?: 0) > 0) {
                    bundle.putSerializable(
                        "mt4AccountList",
                        obj.listMt4AccountApplyType
                    )
                }
                intent.putExtras(bundle)

                // Inside an Activity the screen is started for a result with request code 1, so
                // the caller's onActivityResult receives the outcome. Other contexts just start
                // it.
                if (mContext is Activity){
                    mContext.startActivityForResult(intent, 1)
                } else {
                    mContext.startActivity(intent)
                }
            }
            3 -> {
                val intent = Intent(mContext, OpenAccountFirstActivity::class.java)
                // Saves the regulator the same way as the resume flow, then starts the first form
                // step with source -1.
                MMKVUtil.getInstance().saveString(Constants.SUPERVISE_NUM,obj.regulator ?: "0")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("souce_open_acount", -1)
                val bundle = Bundle()
                bundle.putInt("souce_open_acount", -1)
                mContext.startActivity(intent, bundle)
            }
            4, 5 -> {
                val bundle = Bundle()
                val intent = Intent(mContext, OpenAccountFifthActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The source extra comes from the caller's type argument, which defaults to 1.
                intent.putExtra("souce_open_acount", type)
                intent.putExtra("supervisionType", obj.regulator)
                mContext.startActivity(intent,bundle)
            }
            6 -> {
                // Logout order: clear the in-memory order list, cancel push, post the topic,
                // red-point and logout events, clear search history, then end the session.
                VAUSdkUtils.getInstance().shareOrderList.clear()
                //退出登录时取消推送
                (VauApplication.context as VauApplication).aliyunPsuhUtils?.initExitAliYunPushInfo()
                //取消话题订阅
                EventBus.getDefault().post("subscribe_topic")
                //重置红点状态
                SPUtil.saveData(mContext, "red_point_state", false)
                // Sent after red_point_state is saved as false, so subscribers reading the
                // preference see the cleared state.
                EventBus.getDefault().post("hidder_red_point")
                //清空搜索记录
                SPSearchUtil.clearStorageSearch()
                //通知退出账户
                EventBus.getDefault().post("logout_account")
                //退出账户
                if (DbManager.getInstance().userInfo.isStLogin) {
                    // For a session where isStLogin is true, both logins end, both St order lists
                    // are cleared, and the task is rebuilt through reStartApp with the
                    // "single_sign_main" flag.
                    DbManager.getInstance().loginOut()
                    DbManager.getInstance().stLoginOut()
                    VAUSdkUtils.getInstance().stShareOrderList.clear()
                    VAUSdkUtils.getInstance().stShareFollowOrderList.clear()
                    reStartApp(mContext, "single_sign_main")
                } else {
                    DbManager.getInstance().loginOut()
                    // For an ordinary session the socket is closed and the MT4 login routine is
                    // called after the local logout.
                    WsManager.getInstance().breakSocket()
                    VauApplication().mt4Login()
                }

                // Closes any LoginActivity tracked by ActivityManagerUtil before a new one is
                // started below.
                ActivityManagerUtil.getInstance().finishActivity(LoginActivity::class.java)
                val bundle = Bundle()
                bundle.putString("single_sign_main", "")
                val intent = Intent(mContext, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                mContext.startActivity(intent, bundle)
            }
            else -> {
                // Shown for every applyTpe not handled above, including null.
                ToastUtils.showToast(mContext.resources.getString(R.string.you_have_an_existing_processed))
            }
        }
    }

    /**
     * Rebuilds the navigation stack: the app's launch activity goes at the bottom and
     * LoginActivity on top, carrying a boolean extra named by type.
     */
    private fun reStartApp(mContext: Context, type: String) {
        val intents = arrayOfNulls<Intent>(2)
        val launchIntent = mContext.packageManager
            .getLaunchIntentForPackage(
                mContext.applicationContext.packageName
            )
        // CLEAR_TOP lets an existing launch activity be reused, with the activities above it
        // removed. isSwitchAccount = true tells it the restart comes from switching accounts.
        launchIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val bundle1 = Bundle()
        bundle1.putBoolean("isSwitchAccount", true)
        launchIntent?.putExtras(bundle1)

        intents[0] = launchIntent

        val intent = Intent(mContext, LoginActivity::class.java)
        val bundle = Bundle()
        // The key is the caller's type string. From the logout path this gives LoginActivity
        // single_sign_main = true.
        bundle.putBoolean(type, true)
        intent.putExtras(bundle)
        intents[1] = intent
        // startActivities shows the last intent (login) in front, with the launch activity
        // directly beneath it in the back stack.
        mContext.startActivities(intents)
    }
}
