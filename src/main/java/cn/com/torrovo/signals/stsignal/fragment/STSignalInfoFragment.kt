/*
 * Shows a trader profile page inside the signal detail screen. It has two modes: the user's own
 * editable personal info, fetched through the presenter, or a public profile built from a `Data`
 * object the activity passes in. The `isStAccount` argument from `newInstance` picks the mode in
 * `initBasedOnEntry`, which is re-run after retries, activity results and activity pushes. The
 * presenter answers through the `InfoView` callbacks (`refreshInfo`, `showRetry`, `updateSuccess`,
 * `getError`, `finishPage`, `setRefreshStatus`). Facebook linking chains a login callback, a Graph
 * request, values saved in `SPUtil`, and a bind HTTP call. EventBus is registered in `initParam`
 * and unregistered in `onDestroy`, and its string tags trigger retries and re-queries.
 */
package cn.com.torrovo.signals.stSignal.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.ClickUtil
import cn.com.torrovo.common.utils.SPUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.view.dialog.BaseDialog
import cn.com.torrovo.databinding.FragmentStSignalInfoBinding
import cn.com.torrovo.home.face.FacePlusRecognitionActivity
import cn.com.torrovo.page.user.loginPwd.bean.LoginBean
import cn.com.torrovo.profile.activity.changePhoneNumber.ChangePhoneNumberActivity
import cn.com.torrovo.profile.bean.Data
import cn.com.torrovo.signals.activity.ModifyInfoActivity
import cn.com.torrovo.signals.bean.personalInfo.PersonalInfoBean
import cn.com.torrovo.signals.bean.personalInfo.PersonalInfoObj
import cn.com.torrovo.signals.stSignal.activity.STSignalDetailActivityNew
import cn.com.torrovo.signals.stSignal.model.STSignalFollowItemBean
import cn.com.torrovo.signals.stSignal.model.StSignalModel
import cn.com.torrovo.signals.stSignal.presenter.StSignalContract
import cn.com.torrovo.signals.stSignal.presenter.StSignalInfoPresenter

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.Profile
import com.facebook.ProfileTracker
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.luck.picture.lib.tools.PictureFileUtils

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import unnamed.CheckFaceData

/**
 * Views are found in `onCreateView`. The presenter and the listeners are only used after
 * `initView` has read the arguments, so `self`, `followItem` and `isStAccount` are set before the
 * first `initBasedOnEntry` call.
 */
class STSignalInfoFragment : BaseFrameFragment<StSignalInfoPresenter, StSignalModel>(),
    StSignalContract.InfoView {
    /**
     * Read from `DbManager` in `initView`. `facebookBind` uses its password, phone and area code,
     * and `refreshInfo` writes `trueName` back onto it.
     */
    var userInfo: UserInfoDetail? = null

    /**
     * Set in `onCreateView`. The non-null `binding` getter fails if read before then.
     */
    private var _binding: ViewBinding? = null
    /**
     * Holds the last personal info from `refreshInfo`. The click handlers for face and Facebook
     * read their status from it, so it stays null until the first successful query.
     */
    private var dataObj: PersonalInfoObj? = null

    private lateinit var profileNoData: View
    private lateinit var descNoData: View

    private lateinit var tvInfoTitle: TextView
    private lateinit var tvInfoDesc: EditText
    private lateinit var tvInfoDescEdit: TextView

    private lateinit var tvLocation: TextView
    private lateinit var tvRiskValue: TextView
    private lateinit var tvFaceBook: TextView

    /**
     * True when the page shows the signed-in user's own public profile. In `initLayout` this
     * enables the edit link and the personal-info query.
     */
    private var self = false

    // facebook
    var accessToken: AccessToken? = null
    private var faceBookCallbackManager: CallbackManager? = null
    /**
     * Guards `facebookBind` so only one bind request runs at a time. It is cleared on both success
     * and error.
     */
    private var fbBind: Boolean = false
    /**
     * Set after a bind, a profile change or a cookie reset. It is not read anywhere in this class.
     */
    private var refreshProfile: Boolean = false
    private var profileTracker: ProfileTracker? = null


    //用户信息
    private var tempPhotoPath: String? = null
    private lateinit var tvBirthday: TextView
    private lateinit var tvName: TextView
    private lateinit var tvPhone: TextView
    private lateinit var tvResidence: TextView
    private lateinit var tvRealName: TextView
    private lateinit var tvAddress: TextView
    private lateinit var tvMail: TextView
    private lateinit var tvSuperviseHint: TextView
    private lateinit var profileContainer: LinearLayout
    private lateinit var ivRank: ImageView
    private lateinit var rlSelectName: LinearLayout
    private lateinit var rlSelectNameLine: View
    private lateinit var llFace: LinearLayout
    private lateinit var rlPhone: LinearLayout
    private lateinit var rlFaceBook: LinearLayout
    private lateinit var tvInfoDescBio: TextView
    private lateinit var tvFaceSucceed: TextView
    private lateinit var ivRight: ImageView
    private lateinit var tvFaceStatus: TextView
    /**
     * Chooses between the public-profile layout (true) and the personal-info layout (false) in
     * `initBasedOnEntry`.
     */
    private var isStAccount = false

    /**
     * Must be registered as a field initializer, before the fragment is created. The nickname and
     * phone screens report back through result codes, not `RESULT_OK`.
     */
    private val startForResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val resultCode = result.resultCode
            // Result code 1 means the nickname screen returned. The new name is sent together with
            // the current bio and photo path, and the other fields are sent empty.
            if (resultCode == 1) {
                val data = result.data
                // Falls back to the name already on screen when the result has no "nickName"
                // extra.
                var nickName = tvName.text.toString()
                if (data != null) {
                    if (data.getStringExtra("nickName") != null) {
                        nickName = data.getStringExtra("nickName")!!
                    }
                }
                // Positional arguments: photo path first, nickname second, and the bio text in the
                // ninth slot.
                mPresenter.updatePersonalInfo(
                    tempPhotoPath ?: "", nickName, "",
                    "", "", "",
                    "", "", tvInfoDesc.text.toString(),
                    "", "", ""
                )
            } else if (result.resultCode == 3) {
                // Result code 3 comes back from the phone change screen. The phone row is
                // refreshed from the database only when "changedPhone" is true.
                val data = result.data
                if (data != null) {
                    if (data.getBooleanExtra("changedPhone", false)) {
                        // Formatted as "+<areaCode> <tel>", for example "+86 13800000000".
                        tvPhone.text = ("+${DbManager.getInstance().userInfo.areaCode} " + DbManager.getInstance().userInfo.userTel)
                    }
                }
            }
            // Runs for every result, including cancel, so the layout is rebuilt from the server
            // each time.
            initBasedOnEntry()
        }

    /**
     * Uses `attachToRoot` false because the fragment manager attaches the returned root itself.
     */
    private fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentStSignalInfoBinding.inflate(inflater, container, false)
    }

    /**
     * Throws if read before `onCreateView` or after `_binding` would be cleared.
     */
    private val binding: ViewBinding
        get() = _binding!!

    /**
     * Every `lateinit` view is assigned here. Any view method must therefore run after this, which
     * is true for `initView` and the presenter callbacks.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = inflateViewBinding(inflater, container)
        profileNoData = binding.root.findViewById(R.id.profileNoData)
        descNoData = binding.root.findViewById(R.id.descNoData)
        tvInfoTitle = binding.root.findViewById(R.id.tvInfoTitle)
        tvInfoDesc = binding.root.findViewById(R.id.tvInfoDesc)
        tvInfoDescEdit = binding.root.findViewById(R.id.tvInfoDescEdit)
        tvLocation = binding.root.findViewById(R.id.tvLocation)
        tvRiskValue = binding.root.findViewById(R.id.tvRiskValue)
        tvFaceBook = binding.root.findViewById(R.id.tv_faceBook)
        tvBirthday = binding.root.findViewById(R.id.tv_Birthday)
        tvName = binding.root.findViewById(R.id.tv_Name)
        tvPhone = binding.root.findViewById(R.id.tv_phone)
        tvResidence = binding.root.findViewById(R.id.tv_residence)
        tvRealName = binding.root.findViewById(R.id.tv_realName)
        tvAddress = binding.root.findViewById(R.id.tv_address)
        tvMail = binding.root.findViewById(R.id.tv_mail)
        tvSuperviseHint = binding.root.findViewById(R.id.tvSuperviseHint)
        profileContainer = binding.root.findViewById(R.id.profileContainer)
        ivRank = binding.root.findViewById(R.id.ivRank)
        rlSelectName = binding.root.findViewById(R.id.rl_SelectName)
        rlSelectNameLine = binding.root.findViewById(R.id.rl_SelectNameLine)
        llFace = binding.root.findViewById(R.id.ll_face)
        rlPhone = binding.root.findViewById(R.id.rl_phone)
        rlFaceBook = binding.root.findViewById(R.id.rl_faceBook)
        tvInfoDescBio = binding.root.findViewById(R.id.tvInfoDescBio)
        tvFaceSucceed = binding.root.findViewById(R.id.tvFaceSucceed)
        ivRight = binding.root.findViewById(R.id.ivRight)
        tvFaceStatus = binding.root.findViewById(R.id.tvFaceStatus)
        return binding.root
    }

    /**
     * Registration is checked first, because `initParam` may run more than once while EventBus
     * rejects a double register.
     */
    override fun initParam() {
        super.initParam()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    /**
     * Delivered on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        // On a reconnect tag the profile error panel is shown. Its retry button reloads this page,
        // asks the host activity to reload the signal, and broadcasts `DETAIL_RECONNECT` so that
        // sibling pages retry too.
        if (Constants.SHOW_DETAIL_RECONNECT == tag) {
            profileNoData.visibility = View.VISIBLE
            descNoData.visibility = View.GONE
            profileNoData.findViewById<TextView>(R.id.tvNodataAction).setOnClickListener { _: View? ->
                initBasedOnEntry()
                // The `is` check makes the cast always succeed. A different host activity simply
                // skips the signal reload.
                val signalInfo = if (requireActivity() is STSignalDetailActivityNew) {
                    requireActivity() as? STSignalDetailActivityNew
                } else {
                    null
                }
                signalInfo?.getSignalInfo()
                EventBus.getDefault().post(Constants.DETAIL_RECONNECT)
            }
        } else if ("face_succeed" == tag || "face_processing" == tag) {
            // Face verification events re-query personal info so the face row shows the new
            // status.
            mPresenter.queryPersonalInfo()
        }
    }

    private var mData: Data? = null
    private var followItem: STSignalFollowItemBean? = null


    /**
     * Arguments are read before `initNoData` and `initBasedOnEntry`, because both branches depend
     * on `self`, `followItem` and `isStAccount`.
     */
    override fun initView() {
        super.initView()
        userInfo = DbManager.getInstance().userInfo
        // With no arguments all three keep their defaults, so the personal-info layout is used.
        arguments?.run {
            self = getBoolean("self")
            followItem = getSerializable("followItem") as STSignalFollowItemBean?
            isStAccount = getBoolean("isStAccount")
        }
        // `descNoData` is the empty-bio placeholder, and its action button is hidden.
        // `profileNoData` is the load-failure placeholder, whose button retries.
        initNoData()
        initBasedOnEntry()
    }

    private fun initNoData() {
        val ivNoRecord = descNoData.findViewById<ImageView>(R.id.ivNoRecord)
        val tvExpertRecord = descNoData.findViewById<TextView>(R.id.tvExpertRecord)
        val recordNoDataAction = descNoData.findViewById<TextView>(R.id.tvNodataAction)
        ivNoRecord.setImageResource(
            AttrResourceUtil.getInstance()
                .getDrawable(requireContext(), R.attr.iconNoRecordsFound)
        )
        tvExpertRecord.text = getString(R.string.traders_leave_nothing)
        tvExpertRecord.setTextColor(
            AttrResourceUtil.getInstance()
                .getColor(requireContext(), R.attr.colorIsTaxUnClick)
        )
        recordNoDataAction.visibility = View.GONE
        // The same view id is looked up inside each placeholder, so each one gets its own button.
        val nodataAction = profileNoData.findViewById<TextView>(R.id.tvNodataAction)
        val tvNoDataDescription = profileNoData.findViewById<TextView>(R.id.tvNoDataDescription)
        tvNoDataDescription.text = resources.getString(R.string.something_went_wrong_try_again)
        tvNoDataDescription.visibility = View.VISIBLE
        // This listener may later be replaced by the one set in `onEventBus` for the reconnect
        // tag.
        nodataAction.setOnClickListener { initBasedOnEntry() }
    }

    /**
     * Single entry point for (re)drawing the page. It is called from `initView`, retries, activity
     * results and `initLayoutFromActivity`.
     */
    private fun initBasedOnEntry() {
        if (!isStAccount) {
            initPersonalLayout()
        } else {
            initLayout()
        }
    }

    /**
     * Called by the host activity once signal data arrives. Until then `mData` is null and
     * `initLayout` shows empty fields.
     */
    fun initLayoutFromActivity(signalInfo: Data?) {
        this.mData = signalInfo
        initBasedOnEntry()
    }

    /**
     * Reads the nickname from the local database, not from `dataObj`, so it reflects the last
     * `saveUserData` or `finishPage`.
     */
    fun updateNickName() {
        val nickName = DbManager.getInstance().userInfo.userNick
        tvInfoTitle.text = nickName ?: ""
    }

    /**
     * Switches the bio between an editable field with the keyboard ("save" label) and a read-only
     * view ("edit" label). `tvInfoDescBio` is the empty-bio prompt, shown only when the text is
     * empty and editing is off.
     */
    private fun hideShowKeyboard(view: View, visible: Boolean) {
        tvInfoDesc.showSoftInputOnFocus = visible
        val imm =
            (requireActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager

        // if visible is true this will show the keyboard
        if (visible) {
            // The field may be hidden when the bio is empty, so it is made visible before focus is
            // requested.
            if (tvInfoDesc.visibility == View.GONE) {
                tvInfoDesc.visibility = View.VISIBLE
                tvInfoDescBio.visibility = View.GONE
            }
            // Focus must come before `showSoftInput`, which only acts on a focused view.
            view.requestFocus()
            imm.showSoftInput(view, 1)
            tvInfoDescEdit.text = resources.getString(R.string.save)
        } else {
            // When editing ends, an empty bio hides the field and shows the prompt instead.
            if (tvInfoDesc.text.isEmpty()) {
                tvInfoDesc.visibility = View.GONE
                tvInfoDescBio.visibility = View.VISIBLE
            } else {
                tvInfoDescBio.visibility = View.GONE
            }
            // this hides the keyboard
            imm.hideSoftInputFromWindow(view.windowToken, 1)
            tvInfoDescEdit.text = resources.getString(R.string.edit)
        }

    }



    /**
     * Personal-info mode: title and rank come from the follow item, then the server query fills
     * the rest through `refreshInfo` or `showRetry`.
     */
    private fun initPersonalLayout() {
        tvInfoTitle.text = followItem?.nickname
        if (!TextUtils.isEmpty(followItem?.nickname)) {
            initImage(followItem?.accountLevel)
        }
        rlSelectName.visibility = View.GONE
        rlSelectNameLine.visibility = View.GONE
        ivRank.visibility = View.GONE

        // The result arrives asynchronously in `refreshInfo`, which makes the profile container
        // visible.
        mPresenter.queryPersonalInfo()
    }


    /**
     * Public-profile mode, built from `mData`. The personal-info query runs only when `self` is
     * true; otherwise the profile container stays hidden.
     */
    private fun initLayout() {
        tvInfoTitle.text = mData?.name
        if (!TextUtils.isEmpty(mData?.name)) {
            initImage(mData?.accountLevel)
        }
        // Levels 1 to 5 map to rank images. Any other value, or null, leaves the previous image
        // unchanged.
        when(mData?.accountLevel) {
            1 -> {
                ivRank.setImageResource(R.mipmap.st_level_first)
            }
            2 -> {
                ivRank.setImageResource(R.mipmap.st_level_second)
            }
            3 -> {
                ivRank.setImageResource(R.mipmap.st_level_three)
            }
            4 -> {
                ivRank.setImageResource(R.mipmap.st_level_four)
            }
            5 -> {
                ivRank.setImageResource(R.mipmap.st_level_five)
            }
        }
        // Forces read mode and hides the keyboard before the bio is filled in.
        hideShowKeyboard(tvInfoDesc, false)
        rlSelectName.visibility = View.GONE
        rlSelectNameLine.visibility = View.GONE

        // introduction
        if (!mData?.introduction.isNullOrEmpty()) {
            // A non-empty introduction is shown in the field. Otherwise the field is hidden.
            tvInfoDesc.visibility = View.VISIBLE
            tvInfoDescBio.visibility = View.GONE
            tvInfoDesc.setText(mData?.introduction)
        } else {
            tvInfoDesc.visibility = View.GONE
        }

        // edit
        tvInfoDescEdit.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // The fragment itself handles the click. See `onClick`, which toggles editing.
        tvInfoDescEdit.setOnClickListener(this)

        // location
        if (mData?.location != null && mData?.location!!.isEmpty()) {
            // Only a non-null empty location hides the row. A null location falls to the else
            // branch and shows the row with null text.
            tvLocation?.visibility = View.GONE
        } else {
            tvLocation?.visibility = View.VISIBLE
            tvLocation?.text = mData?.location
        }

        // risk
        tvRiskValue.text = mData?.risk.toString()

        // info
        if (self) {
            // Own profile: the bio can be edited, and the full personal info is loaded as well.
            tvInfoDescEdit.visibility = View.VISIBLE
            mPresenter.queryPersonalInfo()
        } else { // no self
            // Another trader's profile: private rows and the edit link are hidden, and the
            // empty-bio placeholder is shown when no introduction was set above.
            tvInfoDescEdit.visibility = View.GONE
            profileContainer.visibility = View.GONE
            profileNoData.visibility = View.GONE
            tvInfoDescBio.visibility = View.GONE
            // Relies on `setText` above having already run for this `mData`.
            if (tvInfoDesc.text.isEmpty()) {
                descNoData.visibility = View.VISIBLE
            } else {
                descNoData.visibility = View.GONE
            }
            hideNetDialog()
        }
    }

    /**
     * Called with the new enabled state of the bio field. It saves only when editing has just been
     * turned off.
     */
    private fun saveIntroduction(rType: Boolean) {
        var name = tvName.text.toString()
        // Example: the first click enables editing (true), so nothing is sent. The second click
        // disables it (false), so the bio is sent with the current name and photo.
        if (!rType) {
            mPresenter.updatePersonalInfo(
                tempPhotoPath ?: "",
                name,
                "",
                "",
                "",
                "",
                "",
                "",
                tvInfoDesc.text.toString(),
                "",
                "",
                ""
            )
        }
    }

    /**
     * Success callback for `queryPersonalInfo`. It fills every personal row, pushes the name and
     * photo up to the host activity, and records the face and Facebook state in `dataObj` for
     * later clicks.
     */
    override fun refreshInfo(personalInfoBean: PersonalInfoBean) {
        profileContainer.visibility = View.VISIBLE
        profileNoData.visibility = View.GONE
        // Row listeners and the Facebook callback are set here, so they only work after a
        // successful load. Each refresh creates a new `CallbackManager`.
        initInfoListener()

        // Kept so the click handlers can read `facebookStatus` and `ifFaceCert` later.
        dataObj = personalInfoBean.data.obj

        // edit
        tvInfoDescEdit.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        tvInfoDescEdit.setOnClickListener(this)

        // introduction
        if (!dataObj?.signcontent.isNullOrEmpty()) {
            // A non-empty `signcontent` is shown as the bio. Otherwise the prompt is shown.
            tvInfoDesc.visibility = View.VISIBLE
            tvInfoDescBio.visibility = View.GONE
            tvInfoDesc.setText(dataObj?.signcontent)
        } else {
            tvInfoDescBio.visibility = View.VISIBLE
            tvInfoDesc.visibility = View.GONE
        }

        // location
        if (dataObj?.country != null && dataObj?.country!!.isEmpty()) {
            // As in `initLayout`, only an empty non-null country hides the location row.
            tvLocation.visibility = View.GONE
        } else {
            tvLocation.visibility = View.VISIBLE
            tvLocation.text = dataObj?.country
        }

        // photo
        tempPhotoPath = dataObj?.pic

        // pass name and photo to the detail page
        val activity = requireActivity()
        // The name and photo are forwarded only when they are non-null and the host is the detail
        // activity.
        if (activity is STSignalDetailActivityNew) {
            dataObj?.userNick?.let { activity.updateName(it) }
            dataObj?.pic?.let { activity.updatePhoto(it) }
        }

        // name
        tvInfoTitle.text = dataObj?.userNick
        // The rank uses the follow item's level, since the personal info is not checked for a
        // level here.
        if (!TextUtils.isEmpty(dataObj?.userNick)) {
            initImage(followItem?.accountLevel)
        }
        tvName.text = dataObj?.userNick

        tvPhone.text = dataObj?.phoneNum

        // `facebookStatus` 1 shows the "not linked" state. Any other value shows the linked
        // account name and marks the row selected.
        if (dataObj?.facebookStatus == 1) {
            tvFaceBook.text = resources.getString(R.string.not_linked)
            tvFaceBook.isSelected = false
        } else {
            tvFaceBook.text = dataObj?.facebook
            tvFaceBook.isSelected = true
        }
        // `ifFaceCert` "1" shows an empty status text, and "2" shows "processing". In both cases
        // the arrow stays visible.
        if (dataObj?.ifFaceCert == "1") {
            tvFaceSucceed.visibility = View.GONE
            ivRight.visibility = View.VISIBLE
            tvFaceStatus.visibility = View.VISIBLE
            tvFaceStatus.text = ""
        } else if (dataObj?.ifFaceCert == "2") {
            tvFaceSucceed.visibility = View.GONE
            ivRight.visibility = View.VISIBLE
            tvFaceStatus.visibility = View.VISIBLE
            tvFaceStatus.text = resources.getString(R.string.processing)
        } else {
            // Every other value, including null, shows `tvFaceSucceed`, hides the arrow and
            // broadcasts "face_succeed_refresh".
            tvFaceSucceed.visibility = View.VISIBLE
            ivRight.visibility = View.GONE
            tvFaceStatus.visibility = View.GONE
            EventBus.getDefault().post("face_succeed_refresh")
        }

        // birthday
        tvBirthday.text =
            if (dataObj?.birthday.isNullOrEmpty()) "—" else dataObj?.birthday

        // address
        val country: String? = dataObj?.country
        val userAddr1: String? = dataObj?.userAddr1
        val userAddr2: String? = dataObj?.userAddr2


        // Builds the residence line from three parts, with "—" when all three are empty.
        if (country.isNullOrEmpty() && userAddr1.isNullOrEmpty() && userAddr2.isNullOrEmpty()) {
            tvResidence.text = "—"
        } else if (country == userAddr1) {
            // When the country equals `userAddr1`, the country is not repeated. If `userAddr2`
            // also matches, one value is shown; otherwise the order is "addr2 addr1".
            if (userAddr1 == userAddr2) {
                tvResidence.text = userAddr2
            } else {
                tvResidence.text = userAddr2 + " " + userAddr1
            }
        } else {
            // Otherwise all three parts are shown as "addr2 addr1 country". A null part prints as
            // "null" in the template.
            tvResidence.text = "$userAddr2 $userAddr1 $country"
        }

        // Each optional field shows "—" when it is null or empty.
        tvRealName.text =
            if (dataObj?.username.isNullOrEmpty()) "—" else dataObj?.username

        // email
        tvMail.text = if (dataObj?.email.isNullOrEmpty()) "—" else dataObj?.email

        tvAddress.text = if (dataObj?.userAddr3.isNullOrEmpty()) "—" else dataObj?.userAddr3

        // Changes only the in-memory user object. It is not written to the database here.
        userInfo?.trueName = dataObj?.username
        // Tells other subscribers that the linked-account state may have changed.
        EventBus.getDefault().post(Constants.LINK_THIRD_PARTY)
        hideNetDialog()
    }


    /**
     * Must run before any row click or Facebook login. The callback manager created here is the
     * one that `bindFacebook` and `onActivityResult` use.
     */
    private fun initInfoListener() {
        rlSelectName.setOnClickListener(this)
        llFace.setOnClickListener(this)
        rlPhone.setOnClickListener(this)
        rlFaceBook.setOnClickListener(this)
        tvSuperviseHint.setOnClickListener(this)

        // `LoginManager` is shared, so a later `registerCallback` replaces the callback registered
        // by an earlier refresh.
        faceBookCallbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(
            faceBookCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    accessToken = loginResult.accessToken
                    getFaceBookLoginInfo(accessToken!!)
                    // The tracker's callback is empty, and it is only stored.
                    profileTracker = object : ProfileTracker() {
                        override fun onCurrentProfileChanged(oldProfile: Profile?, currentProfile: Profile?) {
                        }
                    }
                }

                override fun onCancel() {
                    hideNetDialog()
                }

                override fun onError(error: FacebookException) {
                    hideNetDialog()
                }
            })
    }


    // 修改信息成功
    override fun updateSuccess() {
        // Only the save flow's success path shows the toast and closes the loading dialog.
        ToastUtils.showToast(getString(R.string.success))
        hideNetDialog()
    }

    /**
     * Called when the personal-info query fails. It swaps the profile for the retry panel.
     */
    override fun showRetry() {
        profileContainer.visibility = View.GONE
        profileNoData.visibility = View.VISIBLE
    }

    /**
     * Pairs with the registration in `initParam`, so events stop once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getError(msg: String) {
        ToastUtils.showToast(msg)
        hideNetDialog()
    }

    /**
     * The intent is copied before launch, and the result comes back in `startForResult`.
     */
    private fun openActivityForResult(intent: Intent) {
        startForResult.launch(Intent(intent))
    }

    /**
     * Shared click handler for the edit link and every profile row. Rows are only wired after
     * `refreshInfo`.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.tvInfoDescEdit -> {
                // 如果一开始是不可编辑状态 点击后可编辑:true 此次为保存 为false 可点击
                tvInfoDesc.isEnabled = !tvInfoDesc.isEnabled
                // The keyboard follows the new enabled state: enabled shows it, disabled hides it.
                hideShowKeyboard(tvInfoDesc, tvInfoDesc.isEnabled)
                // Must run after the toggle, because the save decision uses the new state.
                saveIntroduction(tvInfoDesc.isEnabled)
            }

            R.id.rl_SelectName -> {
                val bundle = Bundle()
                bundle.putInt("sourceState", 0)
                // Passes the trimmed nickname on screen so the edit screen starts from it.
                // "sourceState" 0 is read by the edit screen.
                bundle.putString("nickName", requireView().findViewById<TextView>(R.id.tv_Name).text.toString().trim())
                val intent = Intent()
                intent.setClass(requireContext(), ModifyInfoActivity::class.java)
                intent.putExtras(bundle)
                openActivityForResult(intent)
            }

            R.id.ll_face -> {
                // With `ifFaceCert` "1` the recognition screen opens. Any other value, or a null
                // `dataObj`, runs the server check instead.
                if (dataObj?.ifFaceCert.equals("1")) {
                    openActivity(FacePlusRecognitionActivity::class.java)
                } else {
                    checkFace()
                }
            }

            R.id.rl_phone -> {
                val bundle = Bundle()
                val intent = Intent()
                intent.setClass(requireContext(), ChangePhoneNumberActivity::class.java)
                intent.putExtras(bundle)
                openActivityForResult(intent)
            }

            R.id.rl_faceBook -> {
                // fb未绑定去绑定 已绑定后解绑
                if (!ClickUtil.isFastClick()) return
                // Status 1 (not linked) starts linking. Any other status asks for confirmation to
                // unlink.
                if (dataObj?.facebookStatus == 1) {
                    bindFacebook()
                } else {
                    showUnbindFacebookDialog()
                }
            }
        }
    }

    /**
     * Reuses an earlier token if there is one, skipping the login screen. With no callback manager
     * yet, only the loading dialog is shown.
     */
    private fun bindFacebook() {
        showNetDialog()
        //绑定Facebook
        if (accessToken == null) {
            // The login result returns through `onActivityResult` into the callback manager, then
            // `onSuccess`, then `getFaceBookLoginInfo`.
            if (faceBookCallbackManager != null) {
                LoginManager.getInstance().logInWithReadPermissions(
                    this,
                    faceBookCallbackManager!!, listOf("public_profile", "email")
                )
            }
        } else {
            // Goes straight to the profile request with the cached token.
            getFaceBookLoginInfo(accessToken!!)
        }
    }

    /**
     * Unlinking runs only after the confirm button. The presenter's result then comes back through
     * the view callbacks.
     */
    private fun showUnbindFacebookDialog() {
        val dialog = BaseDialog(requireContext())
        dialog
            .setMsg(resources.getString(R.string.unlink_facebook_account))
            .setCancelStr(resources.getString(R.string.no))
            .setButtonListener(object : BaseDialog.ConfirmButtonListener {
                override fun onConfirmButtonClick() {
                    dialog.dismiss()
                    mPresenter.unbindFacebook()
                }
            })
            .show()
    }



    /**
     * Fetches the account's profile fields with the token, stores id, name, email and "password"
     * in `SPUtil`, then starts the server bind. A null response object stops the chain without
     * closing the loading dialog.
     */
    fun getFaceBookLoginInfo(accessToken: AccessToken) {
        //获取facebook登陆信息
        val graphRequest = GraphRequest.newMeRequest(accessToken) { `object`: JSONObject?, response: GraphResponse? ->
            `object` ?: return@newMeRequest
            // `optString` returns an empty string for a missing key, so absent fields are saved as
            // empty values.
            var fbId = `object`.optString("id")
            var fbName = `object`.optString("name")
            var fbMail = `object`.optString("email")
            var fbPwd = `object`.optString("password")
            SPUtil.saveData(context, "facebook_id", fbId)
            SPUtil.saveData(context, "facebook_nick", fbName)
            SPUtil.saveData(context, "facebook_head_email", fbMail)
            SPUtil.saveData(context, "facebook_password", fbPwd)
            // Must run after the saves, because `facebookBind` reads these keys back from
            // `SPUtil`.
            facebookBind()
        }
        // Requests the listed fields; only id, name and email are read in the callback.
        val parameters = Bundle()
        parameters.putString(
            "fields",
            "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name"
        )
        graphRequest.parameters = parameters
        graphRequest.executeAsync()
    }

    /**
     * Sends the saved profile values plus the local user's password, phone and area code to the
     * bind endpoint. On either accepted result code it stores the returned user and reloads the
     * personal info.
     */
    private fun facebookBind() {
        // Drops repeat calls while a request is in flight. For example, a second Graph callback
        // does nothing until `onNext` or `onError` clears the flag.
        if (fbBind) return
        fbBind = true
        showNetDialog()
        // `thirdpartyType` 1 is sent with each bind request from this class.
        val paramsMap = HashMap<String, Any?>()
        paramsMap["thirdpartyId"] = SPUtil.getData(context, "facebook_id", "")
        paramsMap["thirdpartyType"] = 1
        paramsMap["thirdpartyAccount"] = SPUtil.getData(context, "facebook_head_email", "")
        paramsMap["nickName"] = SPUtil.getData(context, "facebook_nick", "")
        paramsMap["headImage"] = SPUtil.getData(context, "facebook_head_image", "")
        paramsMap["userPassword"] = userInfo?.getPassword() ?: ""
        paramsMap["userTel"] = userInfo?.getUserTel() ?: ""
        paramsMap["code"] = userInfo?.getAreaCode() ?: ""
        HttpUtils.loadData(RetrofitHelper.getHttpService().thirdpartyBind(paramsMap),
            object : BaseObserver<LoginBean?>() {
                override fun onHandleSubscribe(d: Disposable) {
                    rxManager.add(d)
                }

                // The flag and dialog are reset first, so every response ends the in-flight state.
                override fun onNext(loginBean: LoginBean?) {
                    hideNetDialog()
                    fbBind = false
                    // Only these two result codes count as success. Any other code shows the
                    // server message.
                    if (loginBean?.resultCode.equals("V10016") || loginBean?.resultCode.equals("V10017")) {
                        // The non-null assertion holds because a null bean fails both `equals`
                        // checks.
                        saveUserData(loginBean!!)
                        mPresenter.queryPersonalInfo()
                        refreshProfile = true
                    } else {
                        ToastUtils.showToast(loginBean?.msgInfo)
                    }
                }

                // Network failures also clear the flag, so the user can try again.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    hideNetDialog()
                    fbBind = false
                }
            })
    }


    /**
     * Asks the face service about the current user. An empty id is sent when the user id is null.
     */
    private fun checkFace() {
        showNetDialog()
        HttpUtils.loadData(
            RetrofitHelper.getFaceHttpService().checkCompleteMatch(DbManager.getInstance().userInfo.userId?:""),
            object : BaseObserver<CheckFaceData?>() {
                override fun onHandleSubscribe(d: Disposable) {
                    rxManager.add(d)
                }

                override fun onNext(checkFaceData: CheckFaceData?) {
                    hideNetDialog()
                    // The toast is shown only when the response and its `data` are both non-null.
                    checkFaceData?.data ?: return
                    ToastUtils.showToast(checkFaceData.msgInfo)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    hideNetDialog()
                }
            })
    }


    /**
     * The Facebook SDK delivers its login result through this legacy callback, not through the
     * launcher.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Assumes `initInfoListener` has already created the manager, which happens in the first
        // `refreshInfo`.
        faceBookCallbackManager!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Copies the bind response into the stored user row and mirrors phone, country and area code
     * into `SPUtil`.
     */
    private fun saveUserData(loginBean: LoginBean) {
        val userInfo: UserInfoDetail = DbManager.getInstance().userInfo
        userInfo.setUserTel(loginBean.data?.obj?.userTel)
        userInfo.setCountryCode(loginBean.data?.obj?.countryCode)
        userInfo.setAreaCode(loginBean.data?.obj?.code)
        userInfo.setUserId(loginBean.data?.obj?.userId)
        // A "V10017" result stores user type 1; the other accepted code stores 0.
        userInfo.setUserType(if (loginBean.resultCode.equals("V10017")) 1 else 0)
        // A missing `fastCloseState` defaults to "2".
        userInfo.setIsFastClose(
            if (TextUtils.isEmpty(loginBean.data?.obj?.fastCloseState)) "2"
            else loginBean.data?.obj?.fastCloseState
        )
        userInfo.setEmail(loginBean.data?.obj?.email)
        userInfo.setUserNick(loginBean.data?.obj?.userNick)
        userInfo.setUserPic(loginBean.data?.obj?.pic)
        // Persists the changes to the same database row that `initView` loaded.
        DbManager.getInstance().dao.userInfoDetailDao.update(userInfo)
        SPUtil.saveData(context, "user_tel", userInfo.getUserTel())
        SPUtil.saveData(context, "country_code", userInfo.getCountryCode())
        SPUtil.saveData(context, "country_num", userInfo.getAreaCode())
    }


    /**
     * Clears WebView cookies, cache and databases for this app. `refreshProfile` is also set.
     */
    override fun setRefreshStatus() {

        refreshProfile = true
        // Creates the legacy sync manager before `CookieManager` is used.
        CookieSyncManager.createInstance(requireContext())
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookie()
        requireContext().deleteDatabase("webview.db")
        requireContext().deleteDatabase("webviewCache.db")
        WebView(requireContext()).clearCache(true)
    }


    /**
     * Called after a nickname or photo change is saved. It updates the database, `dataObj`, the
     * name row and the host activity title, and deletes cached picture files.
     */
    override fun finishPage(userNick: String, pic: String) {
        val userInfo: UserInfoDetail = DbManager.getInstance().userInfo
        userInfo.setUserNick(userNick)
        userInfo.setUserPic(pic)
        DbManager.getInstance().dao.userInfoDetailDao.update(userInfo)

        refreshProfile = true
        // Removes picture cache files of type 1 from the app's cache directory.
        PictureFileUtils.deleteCacheDirFile(requireContext(), 1)

        // Keeps `dataObj` in step with the screen, so later reads see the new name.
        dataObj?.userNick = userNick
        tvName.text = userNick
        val activity = requireActivity()
        if (activity is STSignalDetailActivityNew) {
            activity.updateName(userNick)
        }
    }


    private fun initImage(level: Int?) {
    }

    companion object {
        /**
         * The only construction path that sets the arguments `initView` reads. Without them all
         * three flags default, and the personal-info layout is used.
         */
        fun newInstance(
            self: Boolean,
            followItem: STSignalFollowItemBean?,
            isStAccount: Boolean
        ): STSignalInfoFragment {
            val fragment = STSignalInfoFragment()
            val args = Bundle()
            args.putBoolean("self", self)
            args.putSerializable("followItem", followItem)
            args.putBoolean("isStAccount", isStAccount)
            fragment.arguments = args
            return fragment
        }
    }
}
