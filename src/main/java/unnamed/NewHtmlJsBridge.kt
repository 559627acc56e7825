/*
 * Lets pages in a WebView trigger native actions: a page calls webEvent with a JSON string, the
 * "code" field picks one branch, and that branch opens routes or activities, emits events through
 * FlowCache, or sends DataEvent messages to the shared view model for the host activity to handle.
 * The three fixed-purpose JavaScript methods, like webEvent, report each call to the optional
 * navigator. Branches that need a permission go through requestStoragePermission or
 * PermissionRequester and then continue in the private helpers, which decode images, share files,
 * run the scanner or show dialogs. Methods marked @JavascriptInterface are called on a WebView
 * background thread, so a few branches move their work to the UI thread with runOnUiThread or
 * lifecycleScope.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import cn.com.torrovo.scan.ScanOptions
import cn.com.torrovo.scan.ScanResult
import cn.com.torrovo.scan.VauScan
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.photopreview.PhotoActivity
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.base.ui.web.html.NewHtmlNavigator
import com.quavalor.vau.base.ui.web.html.NewHtmlViewModel
import com.quavalor.vau.business.accountApi.dto.KycH5VerifyData
import com.quavalor.vau.business.accountApi.dto.VerificationModel
import com.quavalor.vau.business.live.LiveEventData
import com.quavalor.vau.business.share.ShareManager
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.MainActivity
import com.quavalor.vau.home.page.coupon.CouponManagerActivity
import com.quavalor.vau.home.page.html.KycStatusMapper
import com.quavalor.vau.home.profile.dialog.ChangeAppIconDialog
import com.quavalor.vau.language.R
import com.quavalor.vau.user.sumsub.SumsubPromptActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * activity hosts the WebView and receives every launch, finish and result. viewModel takes the
 * DataEvents and is cast to NewHtmlViewModel only where openType or userJWT is read. navigator is
 * nullable, and when it is null the call reports are skipped.
 */
class NewHtmlJsBridge(
    private val activity: AppCompatActivity,
    private val viewModel: BaseViewModel,
    private val navigator: NewHtmlNavigator?
) {

    // Dispatches H5 bridge commands by their "code" field.
    @JavascriptInterface
    fun webEvent(json: String): String {
        if (Logger4.isLoggable()) Logger4.logDebugWithTag("webEvent", json)
        // Empty input and the literal text "undefined" are ignored entirely, including the
        // navigator report at the end. Only code "05" returns a non-empty string; every other path
        // returns "".
        if (!TextUtils.isEmpty(json) && json != "undefined") {
            try {
                // Malformed JSON makes JSONObject throw. The catch below logs it, and because the
                // navigator report sits outside the try, it still runs after any failure in a
                // branch.
                val obj = JSONObject(json)
                // optString gives "" for a missing key, so a payload without "code" falls to the
                // empty else branch. removeCurrent defaults to false.
                val code = obj.optString("code")
                val closeCurrent = obj.optBoolean("removeCurrent", false)
                val message = obj.optString("message")
                // A branch that executes return leaves webEvent at once, so removeCurrent is not
                // applied and the navigator is not told. This covers "05" and every guard that
                // returns "", such as "301" with a blank key or "273" while logged out.
                when (code) {
                    "05" -> {
                        // The page reads this value as the synchronous return of webEvent: for
                        // example {"account":"12345"} when logged in, or {"account":"0"} when not.
                        val result = JSONObject()
                        if (UserSession.isLoggedIn()) {
                            result.put("account", UserSession.accountNum())
                        } else {
                            result.put("account", "0")
                        }
                        return result.toString()
                    }

                    "08" -> {
                        RouterLauncher.postOpen("/account/account_manager")
                    }

                    "09" -> {
                        FlowCache.instance.tryEmit(RefreshAccountEvent)
                    }

                    "10" -> {
                        if (!UserSession.isLoggedIn()) {
                            RouterLauncher.postOpen("/account/login_pwd")
                        } else {
                            ToastHelper.show("User has logged in")
                        }
                    }

                    "50" -> {
                        // Three outcomes: logged out opens the password login; logged in and
                        // allowed to deposit opens the deposit page; logged in but not allowed
                        // emits DepositUnavailableEvent for another screen to handle.
                        if (!UserSession.isLoggedIn()) {
                            RouterLauncher.postOpen("/account/login_pwd")
                        } else if (UserSession.instance.canDeposit()) {
                            HtmlUrlHelper.instance.openPage(activity, AccountAction2.DEPOSIT)
                        } else {
                            FlowCache.instance.tryEmit(DepositUnavailableEvent)
                        }
                    }

                    "60", "105" -> {
                        // Codes "60" and "105" share this branch and open the same coupon screen.
                        val intent = Intent(activity, CouponManagerActivity::class.java)
                        activity.startActivity(intent)
                    }

                    "101" -> {
                        ShareManager.instance.share(activity)
                    }

                    "103" -> {
                        // Opens the account-success route with type 4 and the appraisal flag, then
                        // emits AppraisalSubmittedEvent so listeners can refresh.
                        val bundle = Bundle()
                        bundle.putInt("type", 4)
                        bundle.putBoolean("isAppraisal", true)
                        RouterLauncher.postOpenWithBundle("/account/openAccountSuccessAsic", bundle)
                        FlowCache.instance.tryEmit(AppraisalSubmittedEvent)
                    }

                    "104" -> {
                        // The safe cast gives null when the view model is not a NewHtmlViewModel,
                        // and orDefault then receives 1 as its fallback open type.
                        val model = viewModel as? NewHtmlViewModel
                        val openType = orDefault(model?.openType, 1)
                        val bundle = Bundle()
                        bundle.putInt("key_asic_open_fifth_open_type", openType)
                        bundle.putBoolean("key_asic_open_fifth_skip_api_request", true)
                        RouterLauncher.postOpenWithBundle("/account/openAccoAsicFifth", bundle)
                        FlowCache.instance.tryEmit(OpenAccountProgressEvent)
                        FlowCache.instance.tryEmit(AsicFifthStepEvent)
                    }

                    "106" -> {
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                        FlowCache.instance.tryEmit(BackToMainEvent)
                    }

                    "107" -> {
                        // Collects eight campaign fields. Any field the page leaves out becomes an
                        // empty string, because optString never returns null for a missing key.
                        val params = mapOf(
                            "campaignId" to obj.optString("campaignId"),
                            "campaignType" to obj.optString("campaignType"),
                            "acctType" to obj.optString("acctType"),
                            "platform" to obj.optString("platform"),
                            "accountTypesPreset" to obj.optString("accountTypesPreset"),
                            "currencysPreset" to obj.optString("currencysPreset"),
                            "processedNotePreset" to obj.optString("processedNotePreset"),
                            "defaultPlatformPreset" to obj.optString("defaultPlatformPreset")
                        )
                        FlowCache.instance.tryEmit(CampaignOpenAccountEvent(params))
                    }

                    "200" -> {
                        val imageUrl = obj.optString("imageUrl")
                        val textInfo = obj.optString("textInfo")
                        // A blank imageUrl skips the download and shares text alone. Otherwise the
                        // file from downloadAsFile goes to shareTextWithImage, which falls back to
                        // text when the file is null.
                        if (imageUrl.isNotBlank()) {
                            ImageStore.downloadAsFile(activity, imageUrl) { file ->
                                shareTextWithImage(textInfo, file)
                            }
                        } else {
                            activity.startActivity(SystemIntents.textIntent(textInfo))
                        }
                    }

                    "201" -> {
                        // Opens the account manager and then closes this page, so back navigation
                        // does not return here.
                        RouterLauncher.postOpen("/account/account_manager")
                        activity.finish()
                    }

                    "204" -> {
                        val url = obj.optString("url")
                        NewHtmlActivity.openPage(activity, url)
                    }

                    "208" -> {
                        // The image is saved only after the storage permission flow reports a
                        // grant. On denial, handleStoragePermission shows its settings dialog
                        // instead.
                        requestStoragePermission(activity) {
                            saveImageToGallery(obj)
                        }
                    }

                    "209" -> {
                        requestStoragePermission(activity) {
                            shareImageViaIntent(obj)
                        }
                    }

                    "210" -> {
                        // Asks the main screen to switch to the Analysis tab through the shared
                        // flow, then finishes this page.
                        val event = EventWrapper(HomeTab.Analysis())
                        FlowCache.instance.tryEmitShared(event)
                        activity.finish()
                    }

                    "211" -> {
                        val liveStreamId = obj.optString("liveStreamID")
                        // An empty liveStreamID becomes 0, and "123" becomes 123L. Text that is
                        // not a number makes toLong throw. The catch below then logs it, so
                        // neither event is emitted and the page is not finished.
                        val id = if (TextUtils.isEmpty(liveStreamId)) 0L else liveStreamId.toLong()
                        FlowCache.instance.tryEmitShared(EventWrapper(HomeTab.News(ContentType.WEBINAR)))
                        FlowCache.instance.tryEmitShared(LiveEventWrapper(LiveEventData(id, 0, 0)))
                        activity.finish()
                    }

                    "220" -> {
                        RouterLauncher.postOpen("/account/help_center")
                    }

                    "221" -> {
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                        FlowCache.instance.tryEmit(BackToMainEvent)
                    }

                    "225" -> {
                        FlowCache.instance.tryEmit(ReloadEvent)
                    }

                    "232" -> {
                        // Logged out: opens the login page and finishes this one. Logged in: opens
                        // the deposit result page, passing the page's "orderNo" value under the
                        // key orderNumber.
                        if (!UserSession.isLoggedIn()) {
                            RouterLauncher.postOpen("/account/login_pwd")
                            activity.finish()
                        } else {
                            val params = hashMapOf("orderNumber" to obj.optString("orderNo"))
                            HtmlUrlHelper.instance.openPage(
                                activity,
                                AccountAction2.DEPOSIT_RESULT,
                                null,
                                params
                            )
                        }
                    }

                    "233" -> {
                        val strategyId = obj.optString("signalId")
                        val source = obj.optString("source")
                        val sszPromoCode = obj.optString("sszPromoCode")
                        val sszPromoName = obj.optString("sszPromoName")
                        // Navigation happens only when signalId is non-blank. The value is passed
                        // under the key strategyId, together with the source and both promo
                        // fields.
                        if (strategyId != null && !strategyId.isBlank()) {
                            val bundle = Bundle()
                            bundle.putString("strategyId", strategyId)
                            bundle.putString("visitSource", source)
                            bundle.putString("sszPromoCode", sszPromoCode)
                            bundle.putString("sszPromoName", sszPromoName)
                            RouterLauncher.postOpenWithBundle("/copytrade/strategy_detail", bundle)
                        }
                    }

                    "235" -> {
                        val toPage = "235"
                        // The route receives "235" as its "from" parameter.
                        RouterLauncher.postOpenWithParam("/account/openAccoAsicQuiz", "from", toPage)
                    }

                    "236" -> {
                        activity.finish()
                    }

                    "237" -> {
                        val permissions = FeatureFlags7.permissions()
                        // CAMERA is added to the permissions from FeatureFlags7. The granted flag
                        // from PermissionRequester decides whether onCameraPermission shows the
                        // upload dialog or a toast.
                        PermissionRequester.request(activity, *permissions, Manifest.permission.CAMERA) { granted ->
                            onCameraPermission(activity, granted)
                        }
                    }

                    "238" -> {
                        // Supervised-tier users go to CardOpenNavigator with code 2, limited to
                        // copy trading. Everyone else gets the open_same_asic route with from set
                        // to "238".
                        if (SpManager.isSupervisedTier()) {
                            val navigator = ServiceLocator.get(CardOpenNavigator::class.java)
                            navigator?.open(activity, mapOf("code" to "2", "canOnlyOpenCopyTrading" to "1"))
                        } else {
                            val toPage = "238"
                            RouterLauncher.postOpenWithParam("/account/open_same_asic", "from", toPage)
                        }
                    }

                    "239" -> {
                        var bizScene = obj.optString("bizScene")
                        if ("5" == bizScene) {
                            bizScene = "5"
                        } else if ("6" == bizScene) {
                            bizScene = "6"
                        }
                        // The page's bizScene text is passed through unchanged as the route
                        // parameter, and is empty when absent.
                        RouterLauncher.postOpenWithParam("/account/tfa_bind", "bizScene", bizScene)
                    }

                    "240" -> {
                        val fromType = "withdrawals"
                        // The TFA verify screen is opened with from_type fixed to "withdrawals".
                        RouterLauncher.postOpenWithParam("/account/TFAVerify", "from_type", fromType)
                    }

                    "241" -> {
                        // Missing "url" parses to an empty Uri. If no app handles the view intent,
                        // startActivity throws ActivityNotFoundException, which the catch below
                        // only logs.
                        val uri = Uri.parse(obj.optString("url"))
                        val browser = Intent(Intent.ACTION_VIEW, uri)
                        browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(browser)
                    }

                    "242" -> {
                        FlowCache.instance.tryEmitShared(TabResetEvent)
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                    }

                    "243" -> {
                        FlowCache.instance.tryEmit(RefreshWalletEvent)
                    }

                    "244" -> {
                        // Passes the page's type as the prompt mode and its campaignId, both empty
                        // strings when missing.
                        SumsubPromptActivity.startPromptWithDefaults(
                            activity = activity,
                            promptMode = obj.optString("type"),
                            campaignId = obj.optString("campaignId"),
                        )
                    }

                    "245" -> {
                        // The host activity reacts to "html_screenshot" through the view model.
                        // This branch only sends the event.
                        viewModel.sendEvent(DataEvent("html_screenshot"))
                    }

                    "246" -> {
                        val defaultAccountTypeNum = obj.optString("accountTypeNum")
                        // The tier branch forwards defaultAccountTypeNum even when it is blank.
                        // The other branch adds it to the bundle only when it is non-blank.
                        if (SpManager.isSupervisedTier()) {
                            val navigator = ServiceLocator.get(CardOpenNavigator::class.java)
                            navigator?.open(
                                activity,
                                mapOf("code" to "2", "defaultAccountTypeNum" to defaultAccountTypeNum)
                            )
                        } else {
                            val bundle = BundleUtils.emptyBundle()
                            if (!defaultAccountTypeNum.isNullOrBlank()) {
                                bundle.putString("defaultAccountTypeNum", defaultAccountTypeNum)
                            }
                            RouterLauncher.postOpenWithBundle("/account/open_same_asic", bundle)
                        }
                    }

                    "247" -> {
                        // Stores the raw "data" text, or "" when missing, reports RESULT_OK to the
                        // caller, and closes the page.
                        val data = obj.optString("data").orEmpty()
                        SpManager.saveTelegramAuthorizeData(data)
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }

                    "248" -> {
                        // "248" sends false and "249" sends true on the same loading-control
                        // event, so the pair hides and shows the native loading indicator.
                        viewModel.sendEvent(DataEvent("html_control_loading", false))
                    }

                    "249" -> {
                        viewModel.sendEvent(DataEvent("html_control_loading", true))
                    }

                    "250" -> {
                        // Configures the native header. optBoolean defaults to false, so a page
                        // that sends only {"code":"250","title":"X"} gets isUseAppTitle false, the
                        // title X, and isCanBack, isCanClose and isHideBack all false.
                        val isUseAppTitle = obj.optBoolean("isUseAppTitle")
                        viewModel.sendEvent(DataEvent("HTML_IS_USE_APP_TITLE", isUseAppTitle))
                        if (!isUseAppTitle) {
                            viewModel.sendEvent(DataEvent("html_title", obj.optString("title")))
                        }
                        val typeToken = GsonUtil.instance.listTypeOf(String::class.java)
                        // optString turns a JSON array into its text, so iconList may arrive as a
                        // real array or as a string holding one. GsonUtil then parses that text as
                        // a list of strings.
                        val iconList = GsonUtil.instance.parseStringOfType<List<String>?>(obj.optString("iconList"), typeToken)
                        viewModel.sendEvent(DataEvent("html_icon_list", iconList))
                        viewModel.sendEvent(DataEvent("html_start_icon", obj.optString("startIcon")))
                        viewModel.sendEvent(DataEvent("html_is_can_back", obj.optBoolean("isCanBack")))
                        viewModel.sendEvent(DataEvent("html_is_can_close", obj.optBoolean("isCanClose")))
                        viewModel.sendEvent(DataEvent("html_is_hide_back", obj.optBoolean("isHideBack")))
                    }

                    "251" -> {
                        viewModel.sendEvent(DataEvent("html_back"))
                    }

                    "254", "255" -> {
                        // When logged out, requireLogin only opens the login page and drops the
                        // action. When logged in, openAccountCode2 does something only for
                        // supervised-tier users.
                        requireLogin(activity) {
                            openAccountCode2()
                        }
                    }

                    "256" -> {
                        requireLogin(activity) {
                            // Same login gate. Once logged in, tier users get CardOpenNavigator
                            // and others get the open_same_asic route flagged fromWallet.
                            openAccountCode2OrSameAsic()
                        }
                    }

                    "257", "607" -> {
                        requireLogin(activity) {
                            // Codes "257" and "607" open KYC auth, but only for logged-in,
                            // supervised-tier users; otherwise nothing visible happens.
                            openKycAuth()
                        }
                    }

                    "259" -> {
                        if (UserSession.isLoggedIn()) {
                            // "259" and "260" do nothing when logged out; there is no redirect to
                            // login.
                            FundsPwdFlow(activity).startResetFundsPwd()
                        }
                    }

                    "260" -> {
                        if (UserSession.isLoggedIn()) {
                            FundsPwdFlow(activity).startAddFundsPwd()
                        }
                    }

                    "261" -> {
                        val url = obj.optString("url")
                        val title = obj.optString("title")
                        NewHtmlActivity.openPage(activity, url, title)
                    }

                    "262" -> {
                        val url = obj.optString("url")
                        val title = obj.optString("title")
                        // Same as "261" except for the extra null and true arguments passed to the
                        // five-argument openPage.
                        NewHtmlActivity.openPage(activity, url, title, null, true)
                    }

                    "263" -> {
                        // Copies four page fields into the bundle keys that the funds history
                        // route reads. Missing fields arrive as empty strings.
                        val accountId = obj.optString("accountId")
                        val accountType = obj.optString("accountType")
                        val accountCount = obj.optString("accountCount")
                        val accountName = obj.optString("accountName")
                        val bundle = Bundle()
                        bundle.putString("key_account_id", accountId)
                        bundle.putString("key_account_type", accountType)
                        bundle.putString("key_account_name", accountName)
                        bundle.putString("key_account_count", accountCount)
                        RouterLauncher.postOpenWithBundle("/wallet/funds_history", bundle)
                    }

                    "264" -> {
                        HtmlUrlHelper.instance.openPage(
                            activity,
                            AccountAction2.WALLET_HISTORY
                        )
                    }

                    "265" -> {
                        FlowCache.instance.tryEmit(FundsHistoryEvent)
                    }

                    "266" -> {
                        // The page's "type" is kept for the callback: "csv" opens the CSV chooser,
                        // and any other value opens the upload dialog.
                        val type = obj.optString("type")
                        val permissions = FeatureFlags7.permissions()
                        PermissionRequester.request(activity, *permissions) { granted ->
                            onFileChooserPermission(activity, type, granted)
                        }
                    }

                    "273" -> {
                        // Logged-out calls return at once, so removeCurrent and the navigator
                        // report are skipped.
                        if (!UserSession.isLoggedIn()) return ""
                        RouterLauncher.postOpen("/home/personal_details")
                    }

                    "274" -> {
                        viewModel.sendEvent(DataEvent("html_get_clipboard"))
                    }

                    "275" -> {
                        val symbol = obj.optString("symbol")
                        // The order screen opens only for a non-empty symbol, and opening an
                        // account from there is allowed only outside the supervised tier. TabRoute
                        // is emitted in both cases.
                        if (symbol != null && symbol.isNotEmpty()) {
                            val nav = ServiceLocator.get(PerpNavigator::class.java)
                            nav?.openOrder(activity, symbol, allowOpenAccountIfNeeded = !SpManager.isSupervisedTier())
                        }
                        FlowCache.instance.tryEmitShared(TabRoute)
                    }

                    "276" -> {
                        FlowCache.instance.tryEmitShared(ClipboardEvent)
                    }

                    "300" -> {
                        // Generic navigation: a blank routerPath returns at once. Every other
                        // field, including "code" and "removeCurrent", travels in the bundle. For
                        // example, {"code":"300","routerPath":"/a/b","id":7} opens /a/b with code
                        // "300" and id 7 as an Int.
                        val routerPath = obj.optString("routerPath")
                        if (routerPath == null || routerPath.isBlank()) return ""
                        val bundle = toBundle(obj)
                        RouterLauncher.postOpenWithBundle(routerPath, bundle)
                    }

                    "301" -> {
                        val key = obj.optString("key")
                        val value = obj.optString("value")
                        // "301" hands the pair to saveH5Data and "303" hands it to
                        // saveH5DataToPrefs. Both need a non-blank key and value; otherwise they
                        // return without storing.
                        if (key == null || key.isBlank() || value == null || value.isBlank()) return ""
                        SpManager.saveH5Data(key, value)
                    }

                    "302" -> {
                        val key = obj.optString("key")
                        if (key == null || key.isBlank()) return ""
                        // Reads for "302" and "304" go through the view model, which gets the key
                        // on two different event names. The value reaches the page from there, not
                        // from webEvent's return.
                        viewModel.sendEvent(DataEvent("html_get_data_with_never_clear", key))
                    }

                    "303" -> {
                        val key = obj.optString("key")
                        val value = obj.optString("value")
                        if (key == null || key.isBlank() || value == null || value.isBlank()) return ""
                        SpManager.saveH5DataToPrefs(key, value)
                    }

                    "304" -> {
                        val key = obj.optString("key")
                        if (key == null || key.isBlank()) return ""
                        viewModel.sendEvent(DataEvent("html_get_data_with_logout_clear", key))
                    }

                    "305" -> {
                        requestStoragePermission(activity) {
                            shareBase64Image(obj)
                        }
                    }

                    "306" -> {
                        // Scanning starts UI, so it is posted from the bridge thread to the UI
                        // thread.
                        activity.runOnUiThread {
                            scanQr(obj)
                        }
                    }

                    "310" -> {
                        ChangeAppIconDialog.Builder(activity).build().showDialog()
                    }

                    "311" -> {
                        // This works only when the host is a NewHtmlActivity. The page's
                        // imageSaveResult gets type 3 when permission is denied, and type 1 or 2
                        // from downloadImageFromJs when the download succeeds or fails.
                        if (activity is NewHtmlActivity) {
                            requestStoragePermission(activity, { granted ->
                                if (!granted) {
                                    activity.loadJSMethod("imageSaveResult", hashMapOf("type" to 3))
                                }
                            }) {
                                downloadImageFromJs(obj)
                            }
                        }
                    }

                    "312" -> {
                        if (activity is NewHtmlActivity) {
                            activity.launchImagePickerForJs()
                        }
                    }

                    "500" -> {
                        // Shows the page's "message" as a toast unless it is empty.
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.show(message)
                        }
                    }

                    "501" -> {
                        activity.finish()
                    }

                    "503" -> {
                        if (UserSession.isLoggedIn()) {
                            // Only logged-in users trigger ShutdownEvent and the debug event that
                            // records this code.
                            FlowCache.instance.tryEmit(ShutdownEvent)
                            FlowCache.instance.tryEmit(JsDebugEvent("JavaScriptInterface code:503"))
                        }
                    }

                    "504" -> {
                        // Finishing activities is posted to the UI thread. ActivityTracker picks
                        // which NewHtmlActivity instances to close.
                        activity.runOnUiThread {
                            finishNewHtmlActivities()
                        }
                    }

                    "505" -> {
                        ServiceLocator.get(AccountSelectorService::class.java)?.show(activity)
                    }

                    "600" -> { }
                    "601" -> {
                        // Forwards nextLevel and source, both empty strings when missing, with
                        // code "2" to the card-open flow. No navigator registered means nothing
                        // happens.
                        val navigator = ServiceLocator.get(CardOpenNavigator::class.java)
                        navigator?.open(
                            activity,
                            mapOf(
                                "code" to "2",
                                "nextLevel" to obj.optString("nextLevel"),
                                "source" to obj.optString("source")
                            )
                        )
                    }

                    "602" -> {
                        val navigator = ServiceLocator.get(CardOpenNavigator::class.java)
                        navigator?.showDescription(activity, obj.optString("descriptionString"))
                    }

                    "603" -> {
                        val navigator = ServiceLocator.get(CardOpenNavigator::class.java)
                        // nextLevel arrives as text and goes through parseIntOrDefault. A missing
                        // isJumpFace reads as false.
                        navigator?.showLevelDialog(
                            activity,
                            parseIntOrDefault(obj.optString("nextLevel")),
                            obj.optString("titleString"),
                            obj.optString("descriptionString"),
                            obj.optString("source"),
                            obj.optBoolean("isJumpFace"),
                            obj.optString("pofExtendStr")
                        )
                    }

                    "604" -> {
                        // Updates only the contact fields that are non-blank, so sending just an
                        // email leaves the stored phone as it was.
                        val email = obj.optString("email")
                        if (email != null && !email.isBlank()) {
                            UserSession.instance.updateEmail(email)
                        }
                        val phone = obj.optString("phone")
                        if (phone != null && !phone.isBlank()) {
                            UserSession.instance.updatePhone(phone)
                        }
                    }

                    "605" -> {

                    }

                    "606" -> {
                        FlowCache.instance.tryEmit(CaptchaDismissEvent)
                    }

                    "608" -> {
                        val source = obj.optString("source")
                        // Only the sources "wallet" and "payment" emit DepositWayEvent with the
                        // chosen way. Any other source, including a missing one, opens the deposit
                        // page.
                        if (source == "wallet" || source == "payment") {
                            FlowCache.instance.tryEmit(
                                DepositWayEvent(obj.optString("way"))
                            )
                        } else {
                            HtmlUrlHelper.instance.openPage(
                                activity,
                                AccountAction2.DEPOSIT
                            )
                        }
                    }

                    "609" -> {
                        // Passes the whole raw JSON, not just one field, so the captcha handler
                        // can read any key the page sent.
                        viewModel.sendEvent(DataEvent("html_show_captcha", json))
                    }

                    "610" -> {
                        // Stores an empty string as the recommended opening type.
                        SpManager.saveRecommendOpeningType("")
                    }

                    "611" -> {
                        val data = obj.optJSONObject("data")
                        // QaFinishedEvent fires only when the nested "data" object has qa equal to
                        // 1. A missing object or any other value does nothing.
                        if (data != null && data.optInt("qa", 0) == 1) {
                            FlowCache.instance.tryEmit(QaFinishedEvent)
                        }
                    }

                    "612" -> {
                        // The same raw JSON is parsed again by KycStatusMapper. A null pair or a
                        // null status list returns at once, skipping removeCurrent and the report.
                        val kycPair = KycStatusMapper.instance.parseKycData(json) ?: return ""
                        val kycStatusList = kycPair.first ?: return ""

                        val host = activity as? NewHtmlActivity
                        if (host != null) {
                            val navigator = ServiceLocator.get(CardOpenNavigator::class.java)
                            if (navigator != null) {
                                val rawKycTitle = kycPair.second.kycTitle.orEmpty()
                                // A blank or missing kycTitle falls back to the
                                // verify_to_unlock_access string. The host's kycVerifyLauncher is
                                // passed along so the dialog's result comes back to that activity.
                                val titleStr = rawKycTitle.ifBlank {
                                    host.getString(R.string.verify_to_unlock_access)
                                }
                                navigator.showKycDialog(
                                    host,
                                    titleStr,
                                    kycPair.second.kycDesc,
                                    kycStatusList,
                                    null,
                                    host.kycVerifyLauncher
                                )
                            }
                        }
                    }

                    "613" -> {
                        // The payload is parsed as KycH5VerifyData. If parsing fails, the branch
                        // returns.
                        val kycDataBean = GsonUtil.instance.parseStringOrNull(
                            json,
                            KycH5VerifyData::class.java
                        ) ?: return ""
                        val host = activity as? NewHtmlActivity
                        if (host != null) {
                            val model = kycDataBean.convertToStatusData()
                            // A non-empty status list shows the KYC dialog. Otherwise the branch
                            // falls through to the verification flow, which needs a businessType.
                            if (model != null && model.kycStatusList != null && !model.kycStatusList.isNullOrEmpty()) {
                                val navigator = ServiceLocator.get(CardOpenNavigator::class.java)
                                if (navigator != null) {
                                    val rawKycTitle = kycDataBean.kycTitle.orEmpty()
                                    val titleStr = rawKycTitle.ifBlank {
                                        host.getString(R.string.verify_to_unlock_access)
                                    }
                                    navigator.showKycDialog(
                                        host,
                                        titleStr,
                                        kycDataBean.kycDesc,
                                        model
                                    )
                                }
                            } else {
                                // Without a non-blank businessType there is nothing to verify, so
                                // the branch returns. The other fields default to empty strings in
                                // the VerificationModel.
                                if (kycDataBean.businessType == null || kycDataBean.businessType.isNullOrBlank()) return ""
                                val navigator = ServiceLocator.get(CardOpenNavigator::class.java)
                                if (navigator != null) {
                                    navigator.showVerification(
                                        host,
                                        VerificationModel(
                                            kycDataBean.nextLevel.orEmpty(),
                                            kycDataBean.businessType.orEmpty(),
                                            kycDataBean.businessPointType.orEmpty(),
                                            kycDataBean.kycTitle.orEmpty(),
                                            kycDataBean.kycDesc.orEmpty()
                                        )
                                    )
                                }
                            }
                        }
                    }

                    "666" -> {
                        // The whole payload object is handed to PayloadService on the UI thread.
                        // With no service registered, nothing happens.
                        activity.runOnUiThread {
                            sendPayloadToService(obj)
                        }
                    }

                    "700", "701", "702" -> {
                        // Codes "700", "701" and "702" all rerun ConfigInitializer.
                        ConfigInitializer.initialize()
                    }

                    "704" -> {
                        FlowCache.instance.tryEmit(AccountRefreshEvent)
                    }

                    "705" -> {
                        val tradingPlatform = obj.optString("tradingPlatform")
                        val openAccountId = obj.optString("openAccountId")
                        // The platform string selects the handler: two known values go to
                        // AccountService and AccountLoginCallback. Any other value, including
                        // empty, goes to AccountOpenRouter, each with the same openAccountId.
                        if (tradingPlatform == "MTS") {
                            ServiceLocator.get(AccountService::class.java)
                                ?.openMts(activity, openAccountId)
                        } else if (tradingPlatform == "PERP") {
                            ServiceLocator.get(AccountLoginCallback::class.java)
                                ?.openPerp(activity, openAccountId)
                        } else {
                            ServiceLocator.get(AccountOpenRouter::class.java)
                                ?.open(activity, openAccountId)
                        }
                    }

                    "706" -> {
                        val style = obj.optString("style")
                        // Only the exact style "dark" sends true. Any other style, or none, sends
                        // false.
                        viewModel.sendEvent(DataEvent("html_status_bar_color", "dark" == style))
                    }

                    "800" -> {
                        // Inside this branch, code and msg come from the nested
                        // srcOriginalResponse and hide the outer command code. A missing nested
                        // object makes the branch do nothing.
                        val subObj = obj.optJSONObject("srcOriginalResponse")
                        if (subObj != null) {
                            val code = subObj.optString("code")
                            val msg = subObj.optString("msg")
                            val srcId = subObj.optString("srcId")
                            val businessId = subObj.optString("businessId")
                            val nextList = subObj.optJSONArray("nextVerifyList")
                            // The nextVerifyList array is copied in order into a string list. A
                            // missing array gives an empty list.
                            val nextVerifyList = mutableListOf<String>().apply {
                                nextList?.let {
                                    for (i in 0 until it.length()) {
                                        add(it.optString(i))
                                    }
                                }
                            }
                            val maskedPhone = subObj.optString("maskedPhone")
                            val maskedEmail = subObj.optString("maskedEmail")

                            // The OTP dialog is UI work, so it runs on the UI thread.
                            activity.runOnUiThread {
                                showSrcVerifyDialog(
                                    code,
                                    srcId,
                                    nextVerifyList,
                                    msg,
                                    businessId,
                                    maskedPhone,
                                    maskedEmail
                                )
                            }
                        }
                    }

                    "801" -> {

                        val fromType = obj.optString("bizScene")
                        // Passes bizScene through unchanged as the route parameter for changing or
                        // unbinding TFA.
                        RouterLauncher.postOpenWithParam("/account/tfa_change_or_unbind", "bizScene", fromType)
                    }

                    "802" -> {

                        // The raw JSON goes back to the caller as response_data, tagged with
                        // request_code. NewHtmlActivity stores it through setPageResult; any other
                        // host uses setResult.
                        val resultIntent = Intent()
                        resultIntent.putExtra("response_data", json)
                        resultIntent.putExtra("request_code", "notice_kyc_status_change")
                        if (activity is NewHtmlActivity) {
                            activity.setPageResult(Activity.RESULT_OK, resultIntent)
                        } else {
                            activity.setResult(Activity.RESULT_OK, resultIntent)
                        }
                    }

                    "803" -> {
                        // Tells EddStatusService about the status change with an empty second
                        // argument and a fixed notice key.
                        ServiceLocator.get(EddStatusService::class.java)
                            ?.notifyStatus(
                                activity,
                                "",
                                "notice_h5_call_native_edd_status"
                            )
                    }

                    "804" -> {
                        ServiceLocator.get(AccountLoginCallback::class.java)?.clearSession()
                    }

                    "900" -> {
                        if (activity is NewHtmlActivity) {
                            // lifecycleScope launches on the main dispatcher and is cancelled with
                            // the activity. The JWT is read from the view model and sent to the
                            // page's setUserJwt, or an empty string when the view model is not a
                            // NewHtmlViewModel.
                            activity.lifecycleScope.launch {
                                val jwt = (viewModel as? NewHtmlViewModel)?.userJWT.orEmpty()
                                activity.loadJSMethod(
                                    "setUserJwt",
                                    hashMapOf("userJwt" to jwt)
                                )
                            }
                        }
                    }

                    else -> { }
                }
                // removeCurrent is checked against the activity ActivityTracker reports as
                // current, not against this bridge's own activity. It is applied only when that
                // current activity is a NewHtmlActivity.
                if (closeCurrent && ActivityTracker.getInstance().getCurrentActivity() is NewHtmlActivity) {
                    activity.finish()
                }
            } catch (e: Exception) {
                Logger4.logThrowable(e)
            }
            // Reports every non-empty call, including ones that failed in the catch, with the raw
            // JSON as the payload.
            navigator?.notifyJsCall(NewHtmlNavigator.Source.JS_INTERFACE, json)
        }
        return ""
    }

    /**
     * Despite the name, no dialog is shown: logged-out users get the login page, and logged-in
     * users get a toast.
     */
    @JavascriptInterface
    fun showLoginDialog() {
        if (!UserSession.isLoggedIn()) {
            RouterLauncher.postOpen("/account/login_pwd")
        } else {
            ToastHelper.show("User has logged in")
        }
        navigator?.notifyJsCall(NewHtmlNavigator.Source.JS_INTERFACE, "showLoginDialog")
    }

    /**
     * Hands the page's image list and start index to PhotoActivity. The index is passed as given
     * and not checked against the list size here.
     */
    @JavascriptInterface
    fun startPhotoActivity(aims: Array<String>, currentPosition: Int) {
        val pictureList = ArrayList<String>()
        pictureList.clear()
        pictureList.addAll(aims)
        val intent = Intent(activity, PhotoActivity::class.java)
        intent.putStringArrayListExtra("imageslist", pictureList)
        intent.putExtra("images_position", currentPosition)
        activity.startActivity(intent)
        navigator?.notifyJsCall(NewHtmlNavigator.Source.JS_INTERFACE, "startPhotoActivity")
    }

    /**
     * Behaves exactly like showLoginDialog: it opens the password login page, not a registration
     * screen.
     */
    @JavascriptInterface
    fun startRegisterActivity() {
        if (!UserSession.isLoggedIn()) {
            RouterLauncher.postOpen("/account/login_pwd")
        } else {
            ToastHelper.show("User has logged in")
        }
        navigator?.notifyJsCall(NewHtmlNavigator.Source.JS_INTERFACE, "startRegisterActivity")
    }

    /**
     * Asks for the permission set from FeatureFlags7. onGranted runs only on a grant; onResult, if
     * given, is then told the outcome so a caller can report a denial, as code "311" does.
     */
    fun requestStoragePermission(activity: Activity, onResult: ((Boolean) -> Unit)? = null, onGranted: () -> Unit) {
        val permissions = FeatureFlags7.permissions()
        PermissionRequester.request(activity, *permissions) { granted ->
            handleStoragePermission(onGranted, onResult, activity, granted)
        }
    }

    // Copies every JSON field except "routerPath" into a Bundle for the router.
    fun toBundle(obj: JSONObject): Bundle {
        // Whole numbers arrive from JSONObject as Int when they fit and as Long when they do not;
        // decimals arrive as Double. So {"id":5,"big":5000000000,"rate":1.5} becomes putInt,
        // putLong and putDouble.
        val bundle = Bundle()
        val keys = obj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            if (key == "routerPath") continue
            // Nested objects and arrays are stored as their JSON text, so the target screen must
            // parse them again. Any other type is stored through toString.
            when (val value = obj.opt(key)) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is JSONObject -> bundle.putString(key, value.toString())
                is JSONArray -> bundle.putString(key, value.toString())
                null -> bundle.putString(key, null as String?)
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }

    /**
     * On a grant, onGranted runs before onResult(true), so the action has started before the
     * caller hears the result. On denial, the settings dialog is shown first and then
     * onResult(false) is called.
     */
    private fun handleStoragePermission(
        onGranted: () -> Unit,
        onResult: ((Boolean) -> Unit)?,
        activity: Activity,
        granted: Boolean
    ) {
        if (granted) {
            onGranted()
            onResult?.invoke(true)
            return
        }
        // The dialog's start button opens the app's system settings page so the user can grant the
        // permission by hand.
        val dialog =
            CenterActionDialog.Builder(activity)
                .setTitle(activity.getString(R.string.save_failed))
                .setContent(activity.getString(com.torbedex.config.R.string.to_save_images_allow_privacy_photos))
                .setStartText(activity.getString(R.string.go_settings))
                .setStartClickListener { openSettings(it) }
                .build()
        dialog.showDialog()
        onResult?.invoke(false)
    }

    /**
     * The clicked view is ignored. SystemIntents opens the settings page.
     */
    private fun openSettings(v: TextView) {
        SystemIntents.openAppSettings()
    }

    private fun onCameraPermission(activity: FragmentActivity, allGranted: Boolean) {
        // A grant opens the upload dialog only when the host is a NewHtmlActivity. Any other host
        // gets no response.
        if (allGranted) {
            if (activity is NewHtmlActivity) {
                activity.showUploadBottomDialog()
            }
        } else {
            ToastHelper.show(activity.getString(R.string.please_give_us_the_settings))
        }
    }

    private fun shareImageViaIntent(obj: JSONObject) {
        val base64Image = obj.optString("base64")

        // Only the exact PNG data-URL prefix is removed. A payload with another prefix is decoded
        // with that prefix still in place.
        val bitmap = ImageStore.decodeBase64(base64Image.replace("data:image/png;base64,", ""))

        val file = ImageStore.writeTempFile(bitmap)

        val shareIntent = SystemIntents.shareIntent(activity.getString(R.string.share), file)
        // A null share intent shows the save_failed toast and stops.
        if (shareIntent == null) {
            ToastHelper.show(activity.getString(R.string.save_failed))
            return
        }
        // If no app can take the share, resolveActivity returns null and nothing happens.
        if (shareIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(shareIntent)
        }
    }

    private fun saveImageToGallery(obj: JSONObject) {
        // ScreenshotObserver ignores changes while the image is written and for one second
        // afterwards, so the new gallery file is not reported as a change.
        ScreenshotObserver.setIgnoreChanges(true)
        val base64Image = obj.optString("base64")
        val bitmap = ImageStore.decodeBase64(base64Image.replace("data:image/png;base64,", ""))
        ImageStore.saveToGallery(bitmap)
        ToastHelper.show(StringResolver.instance.resolve(R.string.image_saved))
        // The reset runs in a new CoroutineScope on IO that is not tied to the activity, so it
        // still happens if the page closes first.
        CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            ScreenshotObserver.setIgnoreChanges(false)
        }
    }


    private fun shareTextWithImage(textInfo: String, imageFile: File?) {
        try {
            if (imageFile != null) {

                // FileProvider.getUriForFile needs this authority to match a provider declared in
                // the manifest and the file to sit under that provider's paths. Otherwise it
                // throws, and the catch shares the text alone.
                val imageUri = FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".installapkdemo",
                    imageFile
                )

                val shareIntent = SystemIntents.fileIntent(textInfo, imageUri)
                activity.startActivity(shareIntent)
            } else {

                activity.startActivity(SystemIntents.textIntent(textInfo))
            }
        } catch (ex: Throwable) {

            // Any failure, whether building the URI or starting the chooser, falls back to a
            // text-only share.
            activity.startActivity(SystemIntents.textIntent(textInfo))
        }
    }

    private fun sendPayloadToService(obj: JSONObject) {
        // With no PayloadService registered, the payload is dropped.
        ServiceLocator.get(PayloadService::class.java)?.handlePayload(obj)
    }

    private fun onFileChooserPermission(activity: FragmentActivity, type: String?, allGranted: Boolean) {
        if (allGranted) {
            if (activity is NewHtmlActivity) {
                // Only the exact type "csv" opens the CSV chooser. A null or any other type opens
                // the general upload dialog.
                if (type == "csv") {
                    activity.chooseAndUploadCsv()
                } else {
                    activity.showUploadBottomDialog()
                }
            }
        } else {
            ToastHelper.show(activity.getString(R.string.please_give_us_the_settings))
        }
    }

    private fun downloadImageFromJs(obj: JSONObject) {
        val imageUrl = obj.optString("imageUrl")
        // The download runs in lifecycleScope. The callback reports type 1 when the image was
        // saved and 2 when it was not, through the page's imageSaveResult.
        activity.lifecycleScope.launch {
            ImagePicker.downloadImage(imageUrl) { saved ->
                val resultType = if (saved) 1 else 2
                (activity as NewHtmlActivity).loadJSMethod(
                    "imageSaveResult",
                    hashMapOf("type" to resultType)
                )
            }
        }
    }

    private fun shareBase64Image(obj: JSONObject) {
        val base64 = obj.optString("base64")
        // The same PNG prefix stripping as the other base64 helpers. The decoded bitmap goes to
        // ImageShareHelper for sharing.
        val bitmap = ImageStore.decodeBase64(base64.replace("data:image/png;base64,", ""))
        ImageShareHelper.instance.shareImage(activity, bitmap)
    }

    private fun scanQr(obj: JSONObject) {
        // type 1 scans the four 2D formats, and type 2 scans the seven linear formats. Any other
        // value, including a missing type (0), scans all eleven.
        val type = obj.optInt("type", 0)
        val formats: Set<BarcodeFormat> = when (type) {
            1 -> setOf(
                BarcodeFormat.QR_CODE,
                BarcodeFormat.PDF417,
                BarcodeFormat.AZTEC,
                BarcodeFormat.DATA_MATRIX
            )
            2 -> setOf(
                BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8,
                BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39,
                BarcodeFormat.CODE_93,
                BarcodeFormat.UPC_E,
                BarcodeFormat.ITF
            )
            else -> setOf(
                BarcodeFormat.QR_CODE,
                BarcodeFormat.PDF417,
                BarcodeFormat.AZTEC,
                BarcodeFormat.DATA_MATRIX,
                BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8,
                BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39,
                BarcodeFormat.CODE_93,
                BarcodeFormat.UPC_E,
                BarcodeFormat.ITF
            )
        }
        val options = ScanOptions(formats)
        VauScan.launch(activity, options) { result ->
            onScanResult(result)
        }
    }

    private fun onScanResult(result: ScanResult?) {
        // A null result, such as a cancelled scan, sends nothing. Otherwise the raw text goes to
        // the page through the view model.
        if (result == null) return
        viewModel.sendEvent(DataEvent("html_scan_result", result.rawValue))
    }

    private fun finishNewHtmlActivities() {
        ActivityTracker.getInstance().finishTopInstancesOf(NewHtmlActivity::class.java)
    }

    private fun showSrcVerifyDialog(
        code: String,
        srcId: String,
        nextVerifyList: List<String>,
        msg: String,
        businessId: String,
        maskedPhone: String,
        maskedEmail: String
    ) {
        // The fixed notice key tells the OTP controller what success notice to send. The masked
        // phone and email are wrapped in UnloginSrcIdentity for display.
        OtpVerifyController.showOtpDialog(
            code,
            srcId,
            nextVerifyList,
            msg,
            businessId,
            "notice_h5_call_native_src_success",
            UnloginSrcIdentity(
                maskedPhone = maskedPhone,
                maskedEmail = maskedEmail
            )
        )
    }

    private fun openAccountCode2() {
        // Outside the supervised tier this does nothing, so codes "254" and "255" have no effect
        // for those users.
        if (SpManager.isSupervisedTier()) {
            val navigator = ServiceLocator.get(CardOpenNavigator::class.java)
            navigator?.open(activity, mapOf("code" to "2"))
        }
    }

    private fun openAccountCode2OrSameAsic() {
        if (SpManager.isSupervisedTier()) {
            val navigator = ServiceLocator.get(CardOpenNavigator::class.java)
            navigator?.open(activity, mapOf("code" to "2"))
        } else {
            RouterLauncher.postOpenWithBundle(
                "/account/open_same_asic",
                BundleUtils.bundleOf("fromWallet" to true)
            )
        }
    }

    private fun openKycAuth() {
        // Only supervised-tier users are routed to KYC auth. For others the call is a no-op.
        if (SpManager.isSupervisedTier()) {
            RouterLauncher.postOpen("/account/kyc_auth")
        }
    }

    fun requireLogin(context: Context, onLoggedIn: (() -> Unit)?) {
        // When logged in, the action runs at once. When logged out, only the login page opens,
        // with NEW_TASK because the context may not be an activity, and the action is not run
        // after login.
        if (UserSession.isLoggedIn()) {
            onLoggedIn?.invoke()
            return
        }
        RouterLauncher.postOpenWithFlags("/account/login_pwd", Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
