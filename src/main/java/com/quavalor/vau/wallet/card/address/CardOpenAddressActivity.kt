/*
 * Collects a card applicant's residential address. The page loads any saved address from the view
 * model into four text fields and lets the user pick a residence country from a separate picker
 * activity. Before submitting, it validates every field through promptList, lengthRanges and
 * errorMessages, which all use the same binding views as keys. A picked country is checked against
 * the view model's blacklist; a blacklisted pick clears the field and shows a warning dialog. A
 * successful submission opens the result page, then finishes KycPoaVerificationActivity and this
 * page.
 */
package com.quavalor.vau.wallet.card.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.business.card.bean.CardSupplementAddressBean
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R.string as RString
import com.quavalor.vau.wallet.card.kyc.activity.KycPoaVerificationActivity
import com.quavalor.vau.wallet.card.open.activity.OpenCardResultActivity
import com.quavalor.vau.wallet.card.widget.OpenAccountLengthEditText
import com.quavalor.vau.wallet.databinding.ActivityCardAddressBinding
import kotlin.collections.listOf
import kotlin.collections.mapOf
import kotlin.ranges.IntRange
import kotlin.text.Regex
import unnamed.ActivityTracker
import unnamed.ColorResolver
import unnamed.CountryPickerService
import unnamed.DialogStatus
import unnamed.Logger4
import unnamed.PassThroughResultContract
import unnamed.ServiceLocator
import unnamed.StringResolver
import unnamed.setDebouncedClickListener

class CardOpenAddressActivity : BaseMvvmActivity<ActivityCardAddressBinding, CardAddressViewModel>() {

    companion object {
        /** 启动入口。[cardLevel] 为目标卡等级。 */
        fun start(context: Context, cardLevel: String?) {
            // The level is stored under key_card_level, which initParam reads back; a null level
            // simply yields a null extra.
            val intent = Intent(context, CardOpenAddressActivity::class.java).apply {
                putExtra("key_card_level", cardLevel)
            }
            context.startActivity(intent)
        }

        /** 国家选择页的请求码，结果中以 "requestCode" 回传 */
        private const val REQUEST_CODE = 0xaa
    }

    /**
     * 输入中禁止出现的字符：
     * 常见 HTML 特殊字符，以及 À-ỹ、à-ỹ 范围内的带音调字符。
     */
    private val invalidCharPattern = Regex("""[<>&'"{}:;=À-ỹà-ỹ]""")

    /**
     * 四个输入框的统一遍历入口，
     * 每项是 (编辑框组件, 空输入时的 prompt 提示文案)，供点击下一步时做统一校验。
     */
    private val promptList by lazy {
        // Kept lazy so the binding is only read on first use, during validation, rather than when
        // the activity is constructed.
        listOf(
            mBinding.viewAddress to getString(RString.alphabet_and_numbers_preferred),
            mBinding.viewCity to getString(RString.alphabets_preferred),
            mBinding.viewHouse to getString(RString.alphabet_and_numbers_preferred),
            mBinding.viewPostcode to getString(RString.alphabet_and_numbers_preferred),
        )
    }

    /**
     * 每个输入框允许的长度范围，供点击下一步时做统一校验。
     * 对应的提示文案由 [buildLengthMessage] 按范围动态生成。
     */
    private val lengthRanges by lazy {
        // Bounds are inclusive and compared with the character count, so a 3-character house entry
        // fails 4..50.
        mapOf(
            mBinding.viewAddress to (10..255),
            mBinding.viewCity to (2..50),
            mBinding.viewHouse to (4..50),
            mBinding.viewPostcode to (4..10),
        )
    }

    /** 长度校验失败时复用的统一错误文案，由 [lengthRanges] 的范围动态构造。 */
    private val errorMessages by lazy {
        // Reading this map first initialises lengthRanges, because each message embeds that
        // field's range; for example, the postcode message gets "(4-10)".
        mapOf(
            mBinding.viewAddress to buildLengthMessage(mBinding.viewAddress),
            mBinding.viewCity to buildLengthMessage(mBinding.viewCity),
            mBinding.viewHouse to buildLengthMessage(mBinding.viewHouse),
            mBinding.viewPostcode to buildLengthMessage(mBinding.viewPostcode),
        )
    }

    /**
     * 提交结果 → 成功页 + 关闭 KYC 验证页
     */
    override fun createObserver() {
        // Null emissions are skipped. A result passes nextCardTier and the stored current level to
        // the result page, and both default to empty strings.
        mViewModel.submitAddressLiveData.observe(this) {
            it ?: return@observe
            OpenCardResultActivity.start(
                this,
                mViewModel.currentCardLevel.orEmpty(),
                it.nextCardTier.orEmpty(),
            )
            // 提交成功后关闭 KYC 验证页，并关闭当前页面
            try {
                // Any exception from the tracker is logged and swallowed, so finish() below still
                // runs.
                ActivityTracker.getInstance().finishActivity(KycPoaVerificationActivity::class.java)
            } catch (e: Exception) {
                Logger4.e(e)
            }
            finish()
        }
        mViewModel.queryUserAddressInfoLiveData.observe(this) {
            it ?: return@observe
            fillAddressFields(it)
        }
    }

    /** 拉取用户地址信息 */
    override fun initData() {
        // This only starts the request; the loaded address comes back through
        // queryUserAddressInfoLiveData, which createObserver observes.
        mViewModel.requestUserAddressInfoBlacklistCountry()
    }

    override fun initListener() {
        // Tapping the country field drops focus from the four text inputs and hides the keyboard.
        mBinding.viewEtCountryResidence.setClickCallback {
            clearFieldFocus()
            KeyboardUtil.hideKeyboardForActivity(this)
        }

        mBinding.tvNext.setDebouncedClickListener {
            // Every field is checked without stopping at the first failure, so all prompts are
            // refreshed in one tap; isFormValid ends false if any check failed.
            var isFormValid = true

            // 遍历所有字段执行统一校验：
            for ((view, promptText) in promptList) {
                // The prompt is hidden first, so a prompt left from an earlier tap disappears once
                // the field passes.
                view.setPromptVisible(false)
                val text = view.text()
                val range = lengthRanges.getOrDefault(view, IntRange.EMPTY)
                // Emptiness is tested first, so an empty field shows its hint text rather than the
                // length message.
                if (text.isEmpty()) {
                    view.setPromptVisible(true)
                    view.setPromptText(promptText)
                    isFormValid = false
                } else if (
                    range.contains(text.length).not() ||
                    containsInvalidChars(text) ||
                    cityHasDigit(view) ||
                    isPostcodeInvalid(view)
                ) {
                    // Any non-empty failure, whether of length or characters, shows the same range
                    // message. For example, postcode "AB1 2C" has length 6, inside 4..10, but its
                    // space makes isPostcodeInvalid true, so "(4-10)" is shown.
                    view.setPromptVisible(true)
                    view.setPromptText(errorMessages.getOrDefault(view, ""))
                    isFormValid = false
                }
            }

            // 居住国家：空校验
            val countryName = mBinding.viewEtCountryResidence.text()
            // The country is only checked for emptiness here; curResidenceCountryId plays no part
            // in this check.
            if (countryName.isEmpty()) {
                mBinding.tvCountryPrompt.visibility = View.VISIBLE
                isFormValid = false
            } else {
                mBinding.tvCountryPrompt.visibility = View.GONE
            }

            // The country argument is the field's displayed name, not the picker id.
            if (isFormValid) mViewModel.requestApplyAppCompleteUserAddress(
                mBinding.viewAddress.text(),
                mBinding.viewCity.text(),
                mBinding.viewHouse.text(),
                mBinding.viewEtCountryResidence.text(),
                mBinding.viewPostcode.text(),
            )
        }
    }

    /** 从 Intent 读取透传的目标卡等级 */
    override fun initParam(savedInstanceState: Bundle?) {
        // Because intent is nullable here, a missing intent or extra leaves currentCardLevel null;
        // createObserver turns that into an empty string.
        mViewModel.currentCardLevel = intent?.getStringExtra("key_card_level")
    }

    override fun initView() {
        // 将关键字文案高亮，以突出提示用户填写英文
        val highlightColor = ColorResolver.getAttrColor(this, com.quavalor.vau.common.R.attr.color_c1e1e1e_cebffffff)
        val enText = StringResolver.getString(RString.use_english_to_the_information)
        val fullText = StringResolver.getFormattedString(RString.to_improve_the_please_if_you_familiar_with, enText)
        val tvTopTipsSpan = SpannableStringBuilder()

        // The highlight is only built when enText starts at index 1 or later. With fullText
        // "Please use English now" and enText "use English", keywordStart is 7: "Please " is
        // appended, the span covers 7 to 18, and " now" follows.
        val keywordStart = fullText.indexOf(enText)
        if (keywordStart > 0) {
            tvTopTipsSpan.append(fullText.substring(0, keywordStart))
            val colorSpan = ForegroundColorSpan(highlightColor)
            val colorStart = tvTopTipsSpan.length
            tvTopTipsSpan.append(enText)
            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the colour,
            // while text inserted at its end does not.
            tvTopTipsSpan.setSpan(colorSpan, colorStart, tvTopTipsSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            tvTopTipsSpan.append(fullText.substring(keywordStart + enText.length))
        }

        // 设置处理后的带样式的文本
        mBinding.tvTopTips.text = SpannedString(tvTopTipsSpan)

        // 获取国家选择页的 Intent，点击居住国家时通过 countryPickerLauncher 启动并接收选择结果
        ServiceLocator.required(CountryPickerService::class.java)
            ?.getPickerIntent(this, "from_not_asic_lv1", REQUEST_CODE)?.let { intent ->
                mBinding.viewEtCountryResidence.setTarget(countryPickerLauncher) { intent }
            }
    }

    /**
     * Registered in a property initialiser, so registration happens during construction, as the
     * Activity Result API requires before start; initView can then pass it to setTarget. A result
     * is used only with RESULT_OK and a requestCode extra equal to REQUEST_CODE; a missing extra
     * reads as -1 and is ignored.
     */
    private val countryPickerLauncher = registerForActivityResult(PassThroughResultContract()) { result ->
        if (result.resultCode == RESULT_OK && result.data?.getIntExtra("requestCode", -1) == REQUEST_CODE
        ) {
            val name = result.data?.getStringExtra("name")
            val id = result.data?.getStringExtra("id")
            // A null id is never treated as blacklisted. A blacklisted id clears both the shown
            // name and the stored id, so the emptiness check on the country blocks submission
            // until another pick is made.
            val blacklist = id != null && mViewModel.checkBlacklistCountry(id)
            val (displayName, displayId) = if (blacklist) {
                "" to ""
            } else {
                (name.orEmpty() to id.orEmpty())
            }
            mBinding.viewEtCountryResidence.setText(displayName)
            mViewModel.curResidenceCountryId = displayId
            if (blacklist) {
                showCountryNotSupportedDialog()
            }
        }
    }

    /**
     * 命中国家黑名单时弹出的失败提示，使用警告风格的 [BottomActionWithIconDialog]，
     * 只暴露一个确认按钮，用于提示用户当前所选国家不被支持。
     */
    private fun showCountryNotSupportedDialog() {
        BottomActionWithIconDialog.Builder(this)
            .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
            .setTitle2(getString(RString.country_not_supported))
            .setContent4(getString(com.torbedex.config.R.string.the_selected_country_please_another_country))
            .setSingleButton3(true)
            .setSingleButtonText2(getString(RString.confirm))
            .build().showDialog()
    }

    /**
     * 用服务端返回的 [CardSupplementAddressBean] 填充所有输入框。
     * 服务端字段为可空类型，空值回退为空字符串。
     */
    private fun fillAddressFields(info: CardSupplementAddressBean) {
        // Country is filled by name only; curResidenceCountryId keeps its current value.
        mBinding.viewAddress.setText(info.residenceStreet.orEmpty())
        mBinding.viewCity.setText(info.residenceCity.orEmpty())
        mBinding.viewHouse.setText(info.residenceBuilding.orEmpty())
        mBinding.viewEtCountryResidence.setText(info.residenceCountry.orEmpty())
        mBinding.viewPostcode.setText(info.residencePostalCode.orEmpty())
    }

    /** 清除各输入框底层 EditText 的焦点 */
    private fun clearFieldFocus() {
        // Only the four text inputs are cleared; the country field is the one being tapped.
        mBinding.viewAddress.editText.clearFocus()
        mBinding.viewCity.editText.clearFocus()
        mBinding.viewHouse.editText.clearFocus()
        mBinding.viewPostcode.editText.clearFocus()
    }

    /** 城市/地区校验：不允许包含数字 */
    private fun cityHasDigit(view: OpenAccountLengthEditText): Boolean {
        // Returns false for every field except the city, so the loop can call it on all four;
        // "Paris 2", for example, passes the 2..50 length check but fails here.
        if (view != mBinding.viewCity) return false
        return view.text().any { it.isDigit() }
    }

    /**
     * 邮政代码格式校验。
     * - 允许规则：字母（含大小写）、数字、"-"（连字符）
     * - 不允许：空格、"^"、"&"、"#"、"*" 等其他字符
     * 非邮政字段直接返回 false（不视为错误）。
     */
    private fun isPostcodeInvalid(view: OpenAccountLengthEditText): Boolean {
        if (view != mBinding.viewPostcode) return false
        val text = view.text()
        // "SW1A-1AA" matches, while "SW1A 1AA" fails because of its space. Empty text never
        // reaches this point because the loop handles it first.
        return text.matches(Regex("^[a-zA-Z0-9-]+$")).not()
    }

    /** 是否包含禁用的 HTML 特殊字符或带音调字符 */
    private fun containsInvalidChars(text: String): Boolean = invalidCharPattern.containsMatchIn(text)

    /**
     * 根据字段在 [lengthRanges] 中的范围动态拼装长度错误提示文案。
     */
    private fun buildLengthMessage(view: OpenAccountLengthEditText): String {
        // A view missing from lengthRanges would fall back to IntRange.EMPTY, whose first and last
        // are 1 and 0. All four fields are present, so the address field, for example, gets
        // "(10-255)".
        val range = lengthRanges.getOrDefault(view, IntRange.EMPTY)
        return StringResolver.getFormattedString(RString.invalid_input_please_length_x, "(${range.first}-${range.last})")
    }
}
