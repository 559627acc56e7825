/*
 * Shows the signed-in user's profile and lets them change the avatar and nickname, open phone
 * settings, and link or unlink a Facebook account. On start it draws the cached local user record,
 * then asks the presenter for the server profile; refreshInfo fills the views from that reply and
 * writes the real name back to the local database. A picked photo's compressed path waits in
 * tempPhotoPath until Save sends it with the nickname. Facebook linking chains the SDK login, a
 * profile tracker, a Graph "me" request and a thirdpartyBind call, passing values through SPUtil
 * keys. Any path that changes data sets refreshProfile, and finish then posts an EventBus event.
 */
package cn.com.torrovo.signals.activity.personalInfo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat

import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.utils.ClickUtil
import cn.com.torrovo.common.utils.GlideEngine
import cn.com.torrovo.common.utils.SPUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.view.dialog.BaseDialog
import cn.com.torrovo.common.view.popup.BaseListBottomPopupWindow
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.user.loginPwd.bean.LoginBean
import cn.com.torrovo.profile.activity.securitySettings.SecuritySettingsActivity
import cn.com.torrovo.signals.activity.ModifyInfoActivity
import cn.com.torrovo.signals.bean.personalInfo.PersonalInfoBean
import cn.com.torrovo.signals.bean.personalInfo.PersonalInfoObj

import com.bumptech.glide.Glide
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.ProfileTracker
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.material.imageview.ShapeableImageView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.PictureFileUtils

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

/**
 * Screen half of the personal-info contract: the presenter drives it through refreshInfo,
 * finishPage and setRefreshStatus, and clicks all go through onClick.
 */
class PersonalInfoKt : BaseFrameActivity<PersonalInfoPresenter, PersonalInfoModel>(), PersonalInfoContract.View {

    /**
     * Created in initData; onActivityResult forwards every result to it with !!, so it must exist
     * before any activity result arrives.
     */
    private var faceBookCallbackManager: CallbackManager? = null
    /**
     * Set by a successful Facebook login; bindFacebook uses it to skip the login screen and go
     * straight to the Graph request.
     */
    var accessToken: AccessToken? = null
    /**
     * A new tracker is made on each login success; onDestroy stops only the latest one.
     */
    private var profileTracker: ProfileTracker? = null
    /**
     * Last server profile, null until the first query returns. While it is null, facebookStatus ==
     * 1 is false, so a Facebook tap opens the unlink dialog.
     */
    private var dataObj: PersonalInfoObj? = null
    var userInfo:UserInfoDetail ?= null
    /**
     * Avatar value sent on Save: the server picture after refreshInfo, replaced by a compressed
     * local path after picking. Save sends an empty string if it is null.
     */
    private var tempPhotoPath:String ?= null
    /**
     * Handed to the picker as preselected media and replaced by the picker's result list.
     */
    private var selectList = mutableListOf<LocalMedia>()
    private val maxSelectNum = 9
    /**
     * When true, finish posts the refresh event.
     */
    var refreshProfile = false

    /**
     * One lazily built bottom popup, reused for every photo-source prompt.
     */
    private val switchAccountPopupWindow : BaseListBottomPopupWindow by lazy {
        BaseListBottomPopupWindow(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_info)
    }

    override fun initView() {
        super.initView()
        // Underlines the supervision hint, which opens an HTML page when tapped.
        findViewById<TextView>(R.id.tvSuperviseHint).apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
        }

        //person head photo
        var photo = DbManager.getInstance().userInfo.userPic
        // A missing picture becomes an empty string before Glide loads it.
        if (photo == null) photo = ""
        Glide.with(this).load(photo).into(findViewById<ShapeableImageView>(R.id.civ_header))
    }

    override fun initData() {
        super.initData()
        // Kept for the Facebook bind parameters, the unlink call and the real-name write-back in
        // refreshInfo.
        userInfo = DbManager.getInstance().userInfo
        //facebook
        faceBookCallbackManager = CallbackManager.Factory.create()

        findViewById<TextView>(R.id.tvLeft).text = resources.getString(R.string.personal_information)
        // The reply is shown through refreshInfo.
        mPresenter.queryPersonalInfo()
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageFilterView>(R.id.ivLeft).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.rl_SelectPhoto).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.rl_SelectName).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.rl_phone).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.rl_faceBook).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_Save).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSuperviseHint).setOnClickListener(this)

        // Undoes the 0.2 dimming applied when the popup opens.
        switchAccountPopupWindow.setOnDismissListener {
            ScreenUtil.setAlpha(this,1f)
        }

        //facebook listener
        LoginManager.getInstance().registerCallback(faceBookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // If the login result has no token, the callback stops here.
                accessToken = loginResult.accessToken ?: return
                // wait for the profile so its picture can be stored before binding
                profileTracker = object : ProfileTracker() {
                    // Saves the profile's 300x300 picture URI under facebook_head_image, which
                    // facebookBind later sends as headImage, then starts the Graph request with
                    // the stored token.
                    override fun onCurrentProfileChanged(oldProfile: Profile?, currentProfile: Profile?) {
                        val uri = currentProfile?.getProfilePictureUri(300, 300)
                        SPUtil.saveData(context, "facebook_head_image", uri.toString())
                        getFaceBookLoginInfo(accessToken!!)
                    }
                }
            }
            override fun onCancel() {
                // Cancel and error only hide the loading dialog that bindFacebook opened.
                hideNetDialog()
            }
            override fun onError(e: FacebookException) {
                hideNetDialog()
            }
        })
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivLeft -> {
                finish()
            }
            R.id.rl_SelectName -> {
                // The bundle carries the trimmed current nickname with sourceState 0. Request code
                // 1 makes onActivityResult copy the returned nickName into the view.
                var intent = Bundle()
                intent.putInt("sourceState",0)
                intent.putString("nickName",findViewById<TextView>(R.id.tv_Name).text.toString().trim())
                openActivity(ModifyInfoActivity::class.java,intent,1)
            }

            R.id.rl_SelectPhoto -> {
                // Both storage and camera are needed; if either is missing, both are requested
                // under code 100 and the popup opens from onRequestPermissionsResult instead.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                    val permissions = arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                    ActivityCompat.requestPermissions(this, permissions, 100)
                    return
                }
                showSelectPhotoPopupWindow()
            }
            R.id.tv_Save -> {
                if (ClickUtil.isFastClick())
                // Sends the avatar path (or "") and the trimmed nickname; all other arguments are
                // empty strings.
                mPresenter.updatePersonalInfo(tempPhotoPath?:"",findViewById<TextView>(R.id.tv_Name).text.toString().trim(),"","","","","","","","","","")
            }
            R.id.rl_phone -> {
                var intent = Bundle()
                intent.putInt("source_type", 1)
                openActivity(SecuritySettingsActivity::class.java,intent)
            }
            R.id.rl_faceBook -> {
                if (ClickUtil.isFastClick()){
                    // Status 1 means the account has no Facebook link, so the tap starts binding;
                    // any other value asks to unlink.
                    if (dataObj?.facebookStatus == 1){
                        bindFacebook()
                    } else {
                        showUnbindFacebookDialog()
                    }
                }
            }
            R.id.tvSuperviseHint -> {
                var bundle = Bundle()
                bundle.putInt("tradeType", 15)
                openActivity(HtmlActivity::class.java,bundle)
            }
        }
    }

    /**
     * Offers camera or gallery. Position 0 opens the camera and any other position opens the
     * gallery; both use single, compressed selection and return under CHOOSE_REQUEST to
     * onActivityResult.
     */
    private fun showSelectPhotoPopupWindow() {
        val observableList = arrayListOf(
            getString(R.string.camera),
            getString(R.string.photo_library)
        )
        val title = getString(R.string.add_picture_from)
        switchAccountPopupWindow.setData(observableList, title, 1).setOnPopClickListener( object : BaseListBottomPopupWindow.OnPopClickListener{
            override fun onItemClick(position: Int) {
                when (position) {
                    0 -> {
                        PictureSelector.create(this@PersonalInfoKt)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .theme(R.style.picture_custom_style)
                            .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                            .minSelectNum(1)// 最小选择数量 int
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)// 是否可预览图片 true or false
                            .isCamera(false)
                            .setOutputCameraPath("/vau/images")
                            .compress(true)
                            .glideOverride(160, 160)
                            .selectionMedia(selectList)
                            .minimumCompressSize(100)
                            .forResult(PictureConfig.CHOOSE_REQUEST)
                    }
                    else -> {
                        PictureSelector.create(this@PersonalInfoKt)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .theme(R.style.picture_custom_style)
                            .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                            .minSelectNum(1)// 最小选择数量 int
                            .imageSpanCount(4)// 每行显示个数 int
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)// 是否可预览图片 true or false
                            .isCamera(false)// 是否显示拍照按钮 true or false
                            .isZoomAnim(true) // 图片列表点击 缩放效果
                            .setOutputCameraPath("/vau/images")
                            .compress(true)
                            .glideOverride(160, 160)
                            .selectionMedia(selectList)
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(PictureConfig.CHOOSE_REQUEST)
                    }
                }
            }

        }).showAtLocation(findViewById<FrameLayout>(R.id.llPersonalInfo), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        // Dims the window while the popup shows; the dismiss listener restores it.
        ScreenUtil.setAlpha(this,0.2f)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Opens the popup only when both requested permissions come back granted; a denial or a
        // different code does nothing.
        if (requestCode == 100 && grantResults.size == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
               showSelectPhotoPopupWindow()
            }
        }
    }

    /**
     * Marks the profile as changed and removes WebView cookies, the WebView databases and the
     * WebView cache.
     */
    override fun setRefreshStatus() {
        refreshProfile = true
        CookieSyncManager.createInstance(applicationContext)
        val cm = CookieManager.getInstance()
        cm.removeAllCookie()
        applicationContext.deleteDatabase("webview.db")
        applicationContext.deleteDatabase("webviewCache.db")
        WebView(applicationContext).clearCache(true)
    }

    override fun refreshInfo(bean: PersonalInfoBean) {
        // The header is reloaded only when the server picture differs from the cached one. For
        // example, cached "a.png" and server "a.png" keep the image that initView already loaded.
        dataObj = bean.data.obj
        var photo = DbManager.getInstance().userInfo.userPic?: ""
        var dataObjPhoto = dataObj?.pic
        if (dataObjPhoto != photo){
            Glide.with(this).load(dataObj?.pic).into(findViewById<ShapeableImageView>(R.id.civ_header))
        }
        // Saving without picking a new photo therefore sends the current server picture again.
        tempPhotoPath = dataObj?.pic
        findViewById<TextView>(R.id.tv_Name).text = dataObj?.userNick
        findViewById<TextView>(R.id.tv_phone).text = dataObj?.phoneNum
        // Status 1 shows the not-linked text unselected; otherwise the linked account name is
        // shown selected.
        if (dataObj?.facebookStatus == 1){//not linked
            findViewById<TextView>(R.id.tv_faceBook).text = resources.getString(R.string.not_linked)
            findViewById<TextView>(R.id.tv_faceBook).isSelected = false
        } else {//linked
            findViewById<TextView>(R.id.tv_faceBook).text = dataObj?.facebook
            findViewById<TextView>(R.id.tv_faceBook).isSelected = true
        }
        //Birthday
        if (dataObj?.birthday.isNullOrEmpty()){
            // An em dash stands in for any empty field below.
            findViewById<TextView>(R.id.tv_Birthday).text = "—"
        } else {
            findViewById<TextView>(R.id.tv_Birthday).text = dataObj?.birthday
        }

        //residential address
        if ((dataObj?.country.isNullOrEmpty()&&dataObj?.userAddr1.isNullOrEmpty()&&dataObj?.userAddr2.isNullOrEmpty())){
            findViewById<TextView>(R.id.tv_residence).text = "—"
        } else {
            if (dataObj?.country == dataObj?.userAddr1){
                if (dataObj?.userAddr1 == dataObj?.userAddr2){
                    findViewById<TextView>(R.id.tv_residence).text = dataObj?.userAddr2
                } else {
                    findViewById<TextView>(R.id.tv_residence).text = "${dataObj?.userAddr2} ${dataObj?.userAddr1}"
                }

            } else {
                findViewById<TextView>(R.id.tv_residence).text = "${dataObj?.userAddr2} ${dataObj?.userAddr1} ${dataObj?.country}"
            }
        }
        //name
        if (dataObj?.username.isNullOrEmpty()){
            findViewById<TextView>(R.id.tv_realName).text = "—"
        } else {
            findViewById<TextView>(R.id.tv_realName).text = dataObj?.username
        }
        //email
        if (dataObj?.email.isNullOrEmpty()){
            findViewById<TextView>(R.id.tv_mail).text = "—"
        } else {
            findViewById<TextView>(R.id.tv_mail).text = dataObj?.email
        }
        //address
        if (dataObj?.userAddr3.isNullOrEmpty()){
            findViewById<TextView>(R.id.tv_address).text = "—"
        } else {
            findViewById<TextView>(R.id.tv_address).text = dataObj?.userAddr3
        }

        // Mirrors the server's real name into the local user record.
        userInfo?.trueName = dataObj?.username
        DbManager.getInstance().dao.userInfoDetailDao.update(userInfo)

    }

    /**
     * Stores the new nickname and picture in the local record, flags a refresh, and deletes the
     * image cache the picker wrote.
     */
    override fun finishPage(userNick: String, pic: String) {
        val user = DbManager.getInstance().userInfo
        user.userNick = userNick
        user.userPic = pic
        DbManager.getInstance().dao.userInfoDetailDao.update(user)
        refreshProfile = true

        PictureFileUtils.deleteCacheDirFile(this, PictureConfig.TYPE_IMAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs first so Facebook login results reach the callback registered in initListener.
        faceBookCallbackManager!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The picker's list replaces the old one. Each item's compressed path overwrites
                // tempPhotoPath in turn, so with several items the last one wins.
                selectList.clear()
                selectList = PictureSelector.obtainMultipleResult(data)
                var localMedia :LocalMedia ?= null
                for (i in selectList.indices){
                    localMedia= selectList[i]
                    tempPhotoPath = localMedia.compressPath
                    Glide.with(this).load(localMedia.path).into(findViewById<ShapeableImageView>(R.id.civ_header))
                }
            }
        }

        // Request code 1 is the nickname editor started from the name row.
        if (data != null) {
            val bundle = data.extras
            when(requestCode){
            //modify name
                1 ->{
                    findViewById<TextView>(R.id.tv_Name).text = bundle!!.getString("nickName")
                }
            }
        }
    }


    /**
     * The event lets other pages reload profile data; it is posted only when this screen changed
     * something.
     */
    override fun finish() {
        if (refreshProfile){
            //notify other pages to refresh personal info
            EventBus.getDefault().post("refresh_personal_info_data")
        }
        super.finish()
    }

    override fun onResume() {
        super.onResume()
        // Redrawn on every resume so a number changed in security settings appears on return. For
        // example, area code 44 and saved tel 7700 give "+44 7700".
        findViewById<TextView>(R.id.tv_phone).text ="+"+DbManager.getInstance().userInfo.areaCode+" "+SPUtil.getData(this,"user_tel","")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logging out of the SDK means a new bind from a fresh screen starts with no SDK session.
        profileTracker?.stopTracking()
        LoginManager.getInstance().logOut()
    }

    /**
     * On confirm, asks the presenter to unlink with the user id (or "") and type 1, then
     * dismisses.
     */
    private fun showUnbindFacebookDialog() {
        val saveDialog = BaseDialog(this)
        saveDialog.setMsg(resources.getString(R.string.unlink_facebook_account))
            .setCancelStr(resources.getString(R.string.no))
            .setButtonListener(object : BaseDialog.CancelButtonListener {
                override fun onCancelButtonListener() {
                    saveDialog.dismiss()
                }

                override fun onConfirmButtonListener() {
                    mPresenter.unBindFacebook(userInfo?.userId ?: "",1)
                    saveDialog.dismiss()
                }
            }).show()
    }

    /**
     * Shows the loading dialog. With no token it clears any SDK session and asks for
     * public_profile and email, and the result comes back through the registered callback. With a
     * token it goes straight to the Graph request.
     */
    private fun bindFacebook() {
        showNetDialog()
        if (accessToken == null) {
            //not linked
            LoginManager.getInstance().logOut()
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
        }else{
            //have bound
            getFaceBookLoginInfo(accessToken!!)
        }
    }

    /**
     * Fetches the user's "me" object with the listed fields and saves id, name and email under
     * SPUtil keys, which facebookBind reads back. A null response ends without binding.
     */
    fun getFaceBookLoginInfo(accessToken: AccessToken) {
        val request: GraphRequest = GraphRequest.newMeRequest(accessToken) { obj, _ ->
            obj ?: return@newMeRequest
            val id = obj.optString("id")
            val name = obj.optString("name")
            val email = obj.optString("email")
            SPUtil.saveData(context, "facebook_id", id)
            SPUtil.saveData(context, "facebook_nick", name)
            SPUtil.saveData(context, "facebook_head_email", email)
            facebookBind()
        }
        val parameters = Bundle()
        val fields = "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name"
        parameters.putString("fields", fields)
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * Builds the bind request from the saved Facebook values plus the local user's password, phone
     * and area code. The disposable joins rxManager.
     */
    private fun facebookBind() {
        showNetDialog()
        val map = HashMap<String, Any>()
        map["thirdpartyId"] = SPUtil.getData(context, "facebook_id", "")
        map["thirdpartyType"] = 1
        map["thirdpartyAccount"] = SPUtil.getData(context, "facebook_head_email", "")
        map["nickName"] = SPUtil.getData(context, "facebook_nick", "")
        map["headImage"] = SPUtil.getData(context, "facebook_head_image", "")
        map["userPassword"] = userInfo?.password ?: ""
        map["userTel"] = userInfo?.userTel ?: ""
        map["code"] = userInfo?.areaCode ?: ""

        HttpUtils.loadData(
            RetrofitHelper.getHttpService().thirdpartyBind(map), object : BaseObserver<LoginBean>() {
                override fun onHandleSubscribe(d: Disposable) {
                    rxManager.add(d)
                }
                override fun onNext(bean: LoginBean?) {
                    hideNetDialog()
                    // Both codes count as success: the returned account is saved, the profile is
                    // queried again and a refresh is flagged. Any other code shows the server's
                    // msgInfo.
                    if (bean?.resultCode =="V10016"||bean?.resultCode =="V10017"){
                        saveUserData(bean!!)
                        mPresenter.queryPersonalInfo()
                        refreshProfile = true
                    } else {
                        var msgInfo =  bean?.msgInfo
                        ToastUtils.showToast(msgInfo)
                    }
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    hideNetDialog()

                }
            })
    }


    /**
     * Copies the bind response into the local user record. userType is 1 for V10017 and 0
     * otherwise, and an empty fastCloseState becomes "2". Phone, country code and area code are
     * also saved to SPUtil, where onResume reads user_tel.
     */
    private fun saveUserData(bean: LoginBean) {
        val userInfo = DbManager.getInstance().userInfo
        userInfo.userTel = bean.data?.obj?.userTel
        userInfo.countryCode = bean.data?.obj?.countryCode
        userInfo.areaCode = bean.data?.obj?.code
        userInfo.userId = bean.data?.obj?.userId
        userInfo.userType = if(bean.resultCode == "V10017") 1 else 0
        val fastCloseState = if(TextUtils.isEmpty(bean.data?.obj?.fastCloseState)) "2" else bean.data?.obj?.fastCloseState
        userInfo.isFastClose = fastCloseState
        userInfo.email = bean.data?.obj?.email
        userInfo.userNick = bean.data?.obj?.userNick
        userInfo.userPic = bean.data?.obj?.pic
        DbManager.getInstance().dao.userInfoDetailDao.update(userInfo)
        SPUtil.saveData(context, "user_tel", userInfo.userTel)
        SPUtil.saveData(context, "country_code", userInfo.countryCode)
        SPUtil.saveData(context, "country_num", userInfo.areaCode)
    }

}
