/*
 * Shows the outcome of a card verification. The result is read from the "result" intent extra,
 * falling back to Failed, and mapped to a Lottie animation, a title and a message. The next button
 * normally asks ActivityTracker to finish OTPActivity and this screen. When SrcVerifyFailed
 * carries a redirect URL, the button instead opens that URL and then finishes the same screens.
 * start() writes the extra that getResult() later reads.
 */
package com.quavalor.vau.wallet.card.auth

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.torbedex.config.R.string.it_seems_something_for_please_thank_your_understanding
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.common.R.raw
import com.quavalor.vau.language.R.string
import com.quavalor.vau.wallet.databinding.ActivityCardPayResultBinding
import kotlinx.parcelize.Parcelize
import unnamed.ActivityTracker
import unnamed.AppLogger
import unnamed.IntentExtras

class CardPayResultActivity : BaseMvvmBindingActivity<ActivityCardPayResultBinding>() {

    /**
     * 卡验证结果
     */
    @Parcelize
    sealed class Result : Parcelable {
        @Parcelize
        object Success : Result()     // 验证成功

        @Parcelize
        object Failed : Result()     // 验证失败

        @Parcelize
        object Error : Result()      // 验证错误

        @Parcelize
        object Timeout : Result()    // 验证超时

        /**
         * A null redirectUrl keeps the default button; only a non-null one turns it into a
         * merchant link.
         */
        @Parcelize
        data class SrcVerifyFailed(val redirectUrl: String?) : Result()   // SRC验证失败时，引导跳转商户页面的跳转链接
    }

    /**
     * A missing extra makes the lookup yield null, which falls back to Failed, so the failure
     * texts are shown rather than an empty screen.
     */
    fun getResult(): Result =
        IntentExtras.getParcelableCompat(intent, "result", Result::class.java) ?: Result.Failed

    override fun initView() {
        val result = getResult()
        // Set first as the default; the SrcVerifyFailed branch below may replace this listener, so
        // this order matters.
        mBinding.tvNext.setOnClickListener {
            ActivityTracker.getInstance().finishBySimpleName("OTPActivity")
            ActivityTracker.getInstance().finishActivitiesOf(CardPayResultActivity::class.java)
        }
        // The when covers every subtype of the sealed Result, and the destructuring needs a Triple
        // from each branch, so a new subtype needs a branch here before the code compiles.
        val (lottie, title, content) = when (result) {
            Result.Success -> Triple(
                raw.lottie_dialog_ok,
                string.authentication_completed,
                string.you_have_successfully_please_thank_v_card
            )

            Result.Failed -> Triple(
                raw.lottie_dialog_error,
                string.authentication_failed,
                string.for_security_reasons_this_thank_your_understanding
            )

            Result.Error -> Triple(
                raw.lottie_dialog_error,
                string.authentication_error,
                string.something_wrong_with_please_thank_your_understanding
            )

            Result.Timeout -> Triple(
                raw.lottie_dialog_warning,
                string.authentication_timed_out,
                string.please_head_to_thank_your_understanding
            )

            is Result.SrcVerifyFailed -> {
                // With a null URL this block is skipped, and the button keeps its default text and
                // closing listener.
                result.redirectUrl?.let {
                    val url = it
                    mBinding.tvNext.text = getString(string.go_ahead_to_merchant)
                    mBinding.tvNext.setOnClickListener {
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)).also {
                            try {
                                // If no app can open the URL, the error is only logged, and the
                                // screens below are still finished.
                                startActivity(it)
                            } catch (e: ActivityNotFoundException) {
                                AppLogger.e("startActivity($it) NotFound", true)
                            }
                            ActivityTracker.getInstance().finishBySimpleName("OTPActivity")
                            ActivityTracker.getInstance()
                                .finishActivitiesOf(CardPayResultActivity::class.java)
                        }
                    }
                }
                // With or without a URL, the same warning animation and unavailable texts are
                // shown.
                Triple(
                    raw.lottie_dialog_warning,
                    string.authentication_unavailable,
                    it_seems_something_for_please_thank_your_understanding
                )
            }

        }
        // The animation is set before playAnimation, so the resource chosen above is the one that
        // plays.
        mBinding.lavState.setAnimation(lottie)
        mBinding.tvTitle.text = getString(title)
        mBinding.tvContent.text = getString(content)
        mBinding.lavState.playAnimation()
    }

    companion object {
        /**
         * 打开结果页
         */
        fun start(context: Context, result: Result) {
            // The extra is stored under the same "result" key that getResult reads; with a
            // different key, the screen would show Failed.
            context.startActivity(Intent(context, CardPayResultActivity::class.java).apply {
                putExtra("result", result)
            })
        }
    }
}
