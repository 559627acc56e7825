/*
 * Shows the outcome of a card authentication as an animation, a title and a message, chosen from a
 * sealed Result passed in the launch intent. openActivity stores the Result as a parcelable extra,
 * and initView reads it back through extraResult. Three parallel when expressions then pick the
 * animation, title and message, which are passed to a DialogStyle and destructured onto the views.
 * The Next button closes this screen and OTPActivity through ActivityStack. For SrcVerifyFailed
 * with a redirect URL, the button is relabelled and first opens that URL.
 */
package com.quavalor.vau.home.ui.card.auth

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.common.R.raw
import com.quavalor.vau.home.databinding.ActivityCardPayResultBinding
import com.quavalor.vau.home.ui.src.otp.OTPActivity
import com.quavalor.vau.language.R.string
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.parcelize.Parcelize
import unnamed.ActivityStack
import unnamed.DialogStyle
import unnamed.LogUtils

class CardPayResultActivity: BaseMvvmBindingActivity<ActivityCardPayResultBinding>() {

    companion object {
        /**
         * openActivity and extraResult must use this same key, or every launch reads back as
         * Failed.
         */
        private const val KEY_RESULT = "result"

        fun openActivity(context: Context, result: Result) {
            context.startActivity(Intent(context, CardPayResultActivity::class.java).apply {
                putExtra(KEY_RESULT, result)
            })
        }
    }

    // Falls back to Failed when the extra is missing or of another type
    private fun extraResult(): Result {
        // From API 33 the typed overload is used. Older releases read any Parcelable and cast with
        // as?, so a wrong type becomes null rather than throwing.
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_RESULT, Result::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(KEY_RESULT) as? Result
        }) ?: Result.Failed
    }

    @Parcelize
    sealed class Result(): Parcelable {
        @Parcelize
        object Success: Result()
        @Parcelize
        object Failed: Result()
        @Parcelize
        data class SrcVerifyFailed(val redirectUrl: String?=null): Result()
        @Parcelize
        object Error: Result()
        @Parcelize
        object Timeout: Result()
    }

    override fun initView() {
        val result = extraResult()

        with(getMBinding()) {
            // The default listener is set before DialogStyle's arguments are evaluated, so the
            // SrcVerifyFailed branch below can replace it; reversing this order would discard the
            // redirect listener.
            tvNext.setOnClickListener { view ->
                ActivityStack.getInstance().finishActivity(OTPActivity::class.java)
                ActivityStack.getInstance().finishActivity(CardPayResultActivity::class.java)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            // Each when falls back on else, so Failed gets the error animation, the failed title
            // and the security message, and Error shares that error animation.
            DialogStyle(
                when (result) {
                    Result.Success -> {
                        raw.lottie_dialog_ok
                    }
                    Result.Timeout -> {
                        raw.lottie_dialog_warning
                    }
                    is Result.SrcVerifyFailed -> {
                        // Relabelling and rebinding happen only when a URL is present; the let's
                        // own value is discarded.
                        result.redirectUrl?.let {
                            tvNext.text = getString(string.go_head_to_merchant)
                            tvNext.setOnClickListener { view ->
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                                // If no app can handle the URL, the failure is only logged and
                                // both screens still close.
                                try {
                                    startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    LogUtils.e("startActivity($intent) NotFound", true)
                                }
                                ActivityStack.getInstance().finishActivity(OTPActivity::class.java)
                                ActivityStack.getInstance().finishActivity(CardPayResultActivity::class.java)
                                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                            }
                        }
                        // The warning animation is returned whether or not a redirect URL exists.
                        raw.lottie_dialog_warning
                    }
                    else -> {
                        raw.lottie_dialog_error
                    }
                },
                when (result) {
                    Result.Success -> {
                        string.authentication_completed
                    }
                    Result.Timeout -> {
                        string.authentication_timed_out
                    }
                    is Result.SrcVerifyFailed -> {
                        string.authentication_unavailable
                    }
                    Result.Error -> {
                        string.authentication_error
                    }
                    else -> {
                        string.authentication_failed
                    }
                },
                when (result) {
                    Result.Success -> {
                        string.you_hava_successfully_using_v_card
                    }
                    Result.Timeout -> {
                        string.please_head_to_thank_your_understanding
                    }
                    is Result.SrcVerifyFailed -> {
                        // This message comes from a different module's resources than the other
                        // texts.
                        com.torbedex.config.R.string.it_seems_something_for_please_thank_your_understanding
                    }
                    Result.Error -> {
                        string.something_wrong_with_please_thank_your_understanding
                    }
                    else -> {
                        string.for_security_resons_this_thank_your_understanding
                    }
                }
            ).also { (lavStateRes, titleRes, contentRes) ->
                lavState.setAnimation(lavStateRes)
                tvTitle.text = getString(titleRes)
                tvContent.text = getString(contentRes)
            }

            // Playback starts only after setAnimation has loaded the chosen resource.
            lavState.playAnimation()
        }
    }
}
