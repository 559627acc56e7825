/*
 * Asks the server whether the user already has a complete address for card opening and routes on
 * the answer: a complete address opens the address page, and anything else requests a switch to
 * the lite card and, when that returns data, opens the result page. One loading dialog is shared
 * by the whole singleton. It is shown when the check starts, stays up through the lite-card
 * switch, and is dismissed and dropped when a request ends or the activity is destroyed. A back
 * press on the dialog cancels both network jobs through the activity-scoped ViewModel.
 */
package com.quavalor.vau.home.ui.card.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.CardOpenAddressBean
import com.quavalor.vau.home.ui.card.address.CardOpenAddressActivity
import com.quavalor.vau.home.ui.card.kyc.activity.KycPoaVerificationActivity
import com.quavalor.vau.home.ui.card.open.activity.OpenCardResultActivity
import com.quavalor.vau.user.sumsub.SumsubPromptActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import unnamed.ApiClient
import unnamed.LoadingDialog
import unnamed.request
import unnamed.runDelayed
import unnamed.showToast

/**
 * As a process-wide object, its dialog reference is shared by every activity that calls it, so
 * overlapping requests reuse one dialog.
 */
object CardKycRequestHelper : DefaultLifecycleObserver {
    /**
     * The reference is weak so that this long-lived singleton does not by itself keep the dialog,
     * and through it the activity, alive.
     */
    private var loadingDialog: WeakReference<LoadingDialog>? = null

    private fun createLoadingDialog(activity: AppCompatActivity) {
        // A new dialog is built only when none exists or the old one has been collected, so the
        // dialog stays tied to the activity that created it until the field is reset to null.
        if (loadingDialog?.get() == null) {
            loadingDialog = WeakReference(LoadingDialog(activity).apply {
                this.setBackCancelable(true)
            })
        }
    }

    /**
     * This does nothing when the dialog was collected or is already hidden.
     */
    private fun hideLoading() {
        if (loadingDialog?.get()?.isShowing == true) loadingDialog?.get()?.dismiss()
    }

    private fun requestSwitchLiteCard(activity: AppCompatActivity, cardLevel: String) {
        if (activity.isFinishing || activity.isDestroyed) return
        val viewModel = ViewModelProvider(activity)[CardKycRequestViewModel::class.java]
        // This only rebinds the back-cancel listener to the same ViewModel instance, because the
        // dialog is normally still showing from the address check.
        setBackCancelRequest(activity, viewModel)
        // Null data leaves the user on the current page. Otherwise the result page opens with
        // nextCardTier, or an empty string when it is null.
        viewModel.requestSwitchLiteCard { data ->
            if (null == data) {
                hideLoading()
                loadingDialog = null
            } else {
                OpenCardResultActivity.openActivity(activity, cardLevel, data.nextCardTier.orEmpty())
                activity.finish()
                hideLoading()
                loadingDialog = null
            }
        }
    }

    private fun setBackCancelRequest(activity: AppCompatActivity, viewModel: CardKycRequestViewModel) {
        createLoadingDialog(activity)
        // A back press cancels whichever of the two jobs is still pending, so their callbacks
        // never run and the dialog is not cleared here.
        loadingDialog?.get()?.setOnBackCancelListener {
            viewModel.cancelRequest()
        }
    }

    private fun showLoading(activity: AppCompatActivity) {
        createLoadingDialog(activity)
        // Returning early avoids calling show on a dialog that is already visible or on a
        // finishing activity.
        if (loadingDialog?.get()?.isShowing == true) return
        if (activity.isFinishing || activity.isDestroyed) return
        loadingDialog?.get()?.takeIf { !it.isShowing }?.show()
    }

    fun requestHasCompleteAddressInfo(activity: AppCompatActivity?, cardLevel: String?) {
        runDelayed {
            // The activity is checked inside the runDelayed block, at the time the block runs.
            if (null == activity || activity.isFinishing || activity.isDestroyed) return@runDelayed
            // LifecycleRegistry ignores a second add of the same observer, so repeated calls on
            // one activity register only once.
            activity.lifecycle.addObserver(this)
            // ViewModelProvider returns the same instance per activity, which lets the back-cancel
            // listener reach the jobs started here.
            val viewModel = ViewModelProvider(activity)[CardKycRequestViewModel::class.java]
            showLoading(activity)
            setBackCancelRequest(activity, viewModel)
            // A null result means the request failed or errored, and only the dialog is cleaned
            // up.
            viewModel.requestHasCompleteAddressInfo { result ->
                if (null == result) {
                    hideLoading()
                    loadingDialog = null
                } else if (result) {
                    // 已有完整地址
                    CardOpenAddressActivity.openActivity(activity, cardLevel)
                    if (activity is KycPoaVerificationActivity || activity is SumsubPromptActivity) {
                        // 如果是从审核页或者Sumsub页面跳过来的，把当前页面关闭
                        activity.finish()
                    }
                    hideLoading()
                    loadingDialog = null
                } else {
                    // 没有完整地址，请求切换Lite卡
                    requestSwitchLiteCard(activity, cardLevel ?: "")
                }
            }
        }
    }

    /**
     * Clearing the field here stops the singleton from holding a dialog of a destroyed activity.
     * The observer then unregisters itself from that activity.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        hideLoading()
        loadingDialog = null
        owner.lifecycle.removeObserver(this)
    }

    class CardKycRequestViewModel : BaseViewModel() {

        private var addressJob: Job? = null
        private var switchJob: Job? = null

        /**
         * Each field is nulled after cancelling so a later cancel does not touch finished jobs.
         */
        fun cancelRequest() {
            switchJob?.cancel()
            switchJob = null
            addressJob?.cancel()
            addressJob = null
        }

        /**
         * The job is stored so cancelRequest can stop it. The error lambda reports null, the same
         * as a failed response.
         */
        fun requestHasCompleteAddressInfo(callback: (Boolean?) -> Unit) {
            addressJob = request({ ApiClient.paymentApi().hasCompleteAddressInfo() }, { response ->
                if (!response.isSuccess) {
                    response.message().showToast()
                    callback(null)
                } else {
                    // A field value of 1 gives true. A value of 0, any other number, or a missing
                    // data object or field gives false.
                    callback(response.data?.hasCompleteAddressInfo?.takeIf { it == 1 } == 1)
                }
            }, { _ ->
                callback(null)
            }, false, false)
        }

        fun requestSwitchLiteCard(callback: (CardOpenAddressBean?) -> Unit) {
            // A failed response shows its message but still passes response.data on, so the caller
            // decides only by whether the data is null.
            switchJob = request({ ApiClient.paymentApi().switchLiteCard() }, { response ->
                if (!response.isSuccess) {
                    response.message().showToast()
                }
                callback(response.data)
            }, { _ ->
                callback(null)
            }, false, false)
        }
    }

    /**
     * These lifecycle callbacks are intentionally empty, and only onDestroy does any work.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
