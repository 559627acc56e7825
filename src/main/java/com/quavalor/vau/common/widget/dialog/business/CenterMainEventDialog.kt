/*
 * Shows a centred promotional image with a close control, and tapping either one dismisses the
 * dialog. When the base class calls setContentView, the image at imageUrl is loaded and both click
 * handlers are bound. The chained setters reassign a field and redo the matching load or binding,
 * so changes also apply to a dialog that is already built.
 */
package com.quavalor.vau.common.widget.dialog.business

import android.annotation.SuppressLint
import android.content.Context
import com.quavalor.vau.base.ui.dialog.CenterDialog
import com.quavalor.vau.common.databinding.DialogCenterMainEventBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.ImageLoader
import unnamed.LogUtils

/**
 * 首页-event活动弹框
 */
@SuppressLint("ViewConstructor")
class CenterMainEventDialog constructor(
    context: Context,
    private var imageUrl: String?,
    private var onImageListener: (() -> Unit)? = null,
    private var onCloseListener: (() -> Unit)? = null,
) : CenterDialog<DialogCenterMainEventBinding>(context, DialogCenterMainEventBinding::inflate) {

    // region class logic

    private fun initListener() {
        bindImageListener()
        bindCloseListener()
    }

    private fun bindCloseListener() {
        // The callback runs before dismissDialog, and the click is reported to Sensors analytics
        // last; a null callback still dismisses.
        mContentBinding.closeEventView.setOnClickListener { view ->
            onCloseListener?.invoke()
            dismissDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun bindImageListener() {
        mContentBinding.ivEvent.setOnClickListener { view ->
            onImageListener?.invoke()
            dismissDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * 加载event配置的图片
     */
    private fun loadEventImage() {
        // Any exception from the loader is only logged, so a failing load does not propagate out
        // of setContentView or setImageUrl.
        try {
            ImageLoader.loadImage(context, imageUrl, this.mContentBinding.ivEvent)
        } catch (e: Exception) {
            LogUtils.log("MainEventDialog --- initView --- Exception: " + e.message)
        }
    }

    override fun setContentView() {
        super.setContentView()
        loadEventImage()
        initListener()
    }

    fun setImageUrl(imgUrl: String?): CenterMainEventDialog {
        imageUrl = imgUrl
        loadEventImage()
        return this
    }

    fun setOnCloseListener(onCloseListener: (() -> Unit)?): CenterMainEventDialog {
        this.onCloseListener = onCloseListener
        // setOnClickListener replaces the previous handler, so rebinding makes the new callback
        // take effect without stacking handlers.
        bindCloseListener()
        return this
    }

    fun setOnImageListener(onImageListener: (() -> Unit)?): CenterMainEventDialog {
        this.onImageListener = onImageListener
        bindImageListener()
        return this
    }

    // endregion

}
