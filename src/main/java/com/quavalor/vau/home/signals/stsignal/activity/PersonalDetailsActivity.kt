/*
 * Shows and edits the user's profile: the avatar and nickname come first from UserSession and are
 * then replaced by data the view model sends. The view model reports results as DataEvents on
 * eventFlow, which createObserver collects to update the screen and UserSession and to emit update
 * events through FlowCache. A nickname change round-trips through EditNicknameActivity before
 * being submitted. A new avatar comes from the camera or the gallery, after the permission
 * request, and is opened as a stream and uploaded through the view model.
 */
package com.quavalor.vau.home.signals.stsignal.activity

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.torbedex.config.R
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.business.trade.bean.StSignalInfoData
import com.quavalor.vau.common.account.data.PersonalInfoObj
import com.quavalor.vau.home.databinding.ActivityPersonalDetailsBinding
import com.quavalor.vau.home.signals.stsignal.viewmodel.PersonalDetailsViewModel
import com.quavalor.vau.language.R as LanguageR
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AvatarUpdatedEvent
import unnamed.FlowCache
import unnamed.ImageLoader2
import unnamed.ImageOptions
import unnamed.ImagePicker
import unnamed.NicknameUpdatedEvent
import unnamed.PassThroughResultContract
import unnamed.PermissionRequester
import unnamed.PhotoLaunchers
import unnamed.SensorsTracker
import unnamed.ServerTimeOffset
import unnamed.UserSession
import unnamed.setDebouncedClickListener

class PersonalDetailsActivity : BaseMvvmActivity<ActivityPersonalDetailsBinding, PersonalDetailsViewModel>() {
    /**
     * This is null when the extra is absent, and it decides in initData whether the audit status
     * is fetched.
     */
    private val verifiedStatus by lazy { intent?.getStringExtra("IS_VERIFIED") }

    private val galleryLauncher = PhotoLaunchers.registerGallery(this) { uri -> onImagePicked(uri) }
    /**
     * This is created once on first use, so the camera writes to the same Uri that the camera
     * callback later reads back.
     */
    private val photoUri by lazy { PhotoLaunchers.createPhotoUri(this) }
    private val cameraLauncher = PhotoLaunchers.registerCamera(this) { taken ->
        if (taken) {
            // A null Uri, or a capture that was not taken, uploads nothing.
            photoUri?.let { uri ->
                lifecycleScope.launch {
                    // If the stream cannot be opened it returns null, and no upload is made.
                    ImagePicker.openImageStream(uri)?.let { mViewModel.updateAvatarApi(it) }
                }
            }
        }
    }

    // 昵称
    private val nicknameLauncher = registerForActivityResult(PassThroughResultContract()) {
        // Only result code 1 triggers a submit; any other code leaves the nickname as it is.
        if (it.resultCode == 1) {
            val returnIntent = it.data
            // Defaults to the nickname currently shown, so a result with no "nickname" extra
            // resubmits that text.
            var nicknameStr: String = mBinding.tvNickname.text.toString()
            if (returnIntent != null && returnIntent.getStringExtra("nickname") != null) {
                nicknameStr = returnIntent.getStringExtra("nickname") ?: ""
            }

            // The view model's current signContent is sent along with the nickname.
            mViewModel.userformUpdateApi(nicknameStr, mViewModel.signContent)

        }
    }

    // 拍照弹窗
    private val photoDialog by lazy {
        // This is built lazily, so one dialog instance is reused. Index 0 opens the camera and any
        // other index opens the gallery.
        BottomSelectListDialog
            .Builder(this)
            .setTitle4(getString(LanguageR.string.add_picture_from))
            .addDataDefault(listOf(getString(LanguageR.string.camera), getString(LanguageR.string.old_photo_library)))
            .setItemType(1)
            .setIsSetBackground2(false)
            .setOnItemClickListener2 { index ->
                if (index == 0) {
                    // 拍照
                    photoUri?.let { cameraLauncher.launch(it) }
                } else {
                    PhotoLaunchers.launchGallery(galleryLauncher)
                }
            }
            .build()
    }

    override fun traceLoadTime() = true


    override fun createObserver() {
        mViewModel.profileObjLiveData.observe(this) { info: PersonalInfoObj? ->
            info?.let {
                mBinding.tvLocation.apply {
                    // Only an empty string hides the view; a null country fails the == true check
                    // and takes the visible branch.
                    if (info.country?.isEmpty() == true) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        text = info.country
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Collection stops while the activity is below STARTED and resumes when it is started
            // again. collectLatest cancels the handling of an event when a newer one arrives.
            mViewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest { event ->
                    when (event) {
                        is DataEvent -> {
                            when (event.tag) {
                                "EVENT_ST_USER_INFO" -> {
                                    // A payload of any other type casts to null, and bindProfile
                                    // then loads a null avatar URL and clears the nickname.
                                    bindProfile(event.data as? StSignalInfoData)
                                }
                                "EVENT_UPDATE_AVATAR" -> {
                                    updateAvatar(event.data.toString())
                                }
                                "EVENT_UPDATE_NICKNAME" -> {
                                    // UserSession is updated before the event is emitted, so
                                    // listeners that read the session see the new nickname.
                                    UserSession.nickname = event.data.toString()
                                    mBinding.tvNickname.text = event.data.toString()
                                    FlowCache.tryEmit(NicknameUpdatedEvent)
                                }
                            }
                        }
                    }
                }
        }
    }

    override fun initData() {
        // The audit status is requested only when no non-blank IS_VERIFIED extra was passed.
        if (verifiedStatus.isNullOrBlank())mViewModel.getAuditStatus()
    }

    override fun initListener() {
        mBinding.tvNickname.setDebouncedClickListener { onNameClick(it) }
        mBinding.ivAvatar.setDebouncedClickListener { onPhotoClick(it) }
    }

    override fun initView() {
        // Shows the cached session avatar, with the launcher icon as placeholder and on error,
        // until fresher data arrives.
        ImageLoader2.loadWithOptions(
            this, UserSession.avatarUrl, mBinding.ivAvatar,
            ImageOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
        )
        mBinding.tvNickname.text = UserSession.nickname
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the intent extra to the view model.
        mViewModel.verifiedStatus = verifiedStatus
        SensorsTracker.trackDefault("ProfileSettingPage_View")
    }

    fun bindProfile(info: StSignalInfoData?) {
        ImageLoader2.load(this, info?.profilePictureUrl, mBinding.ivAvatar, R.mipmap.ic_launcher)
        mBinding.tvNickname.text = info?.nickname
    }

    fun updateAvatar(url: String) {
        // The session URL is stored before AvatarUpdatedEvent is emitted, so listeners that read
        // the session see the new URL.
        UserSession.avatarUrl = url
        ImageLoader2.load(this, url, mBinding.ivAvatar)
        FlowCache.tryEmit(AvatarUpdatedEvent)
    }

    // ---------- 事件处理 ----------
    private fun onNameClick(view: View) {
        val properties = JSONObject().apply {
            put("button_name", "Edit Name")
        }
        SensorsTracker.trackWithProperties("ProfileSettingPage_Click", properties)
        // The trimmed displayed nickname is passed as the starting value for editing.
        nicknameLauncher.launch(
            EditNicknameActivity.createIntent(this, nickname = mBinding.tvNickname.text.toString().trim())
        )
    }

    private fun onPhotoClick(view: View) {
        val properties = JSONObject().apply { put("button_name", "Edit Photo") }
        SensorsTracker.trackWithProperties("ProfileSettingPage_Click", properties)
        // The storage permissions are spread into one array together with CAMERA. The dialog opens
        // only when the callback reports them granted; otherwise nothing happens.
        PermissionRequester.requestPermissions(
            this,
            arrayOf(*ServerTimeOffset.storagePermission(), Manifest.permission.CAMERA)
        ) { granted ->
            if (granted) {
                photoDialog.show()
            }
        }
    }

    /**
     * The gallery result follows the same stream-and-upload path as the camera capture.
     */
    private fun onImagePicked(uri: Uri) {
        lifecycleScope.launch {
            ImagePicker.openImageStream(uri)?.let { mViewModel.updateAvatarApi(it) }
        }
    }

}
