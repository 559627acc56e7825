/*
 * Collects a card applicant's residential address (street, city, building/house number, postcode
 * and country of residence) and submits it through the view model. Previously saved address data
 * can prefill the fields through queryUserAddressInfoLiveData. The country is picked on a separate
 * screen, and a blacklisted pick is cleared and followed by a warning dialog. On Next, every text
 * field is checked for being empty, its length range, forbidden characters and field-specific
 * rules, and the country must be non-empty. A successful submit opens the result screen, closes
 * the KYC proof-of-address screen and finishes this one.
 */
package com.quavalor.vau.home.ui.card.address

import android.app.Activity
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
import com.quavalor.vau.business.card.bean.CardOpenAddressBean
import com.quavalor.vau.business.card.bean.CardSupplementAddressBean
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.home.common.view.OpenAccountLengthEditText
import com.quavalor.vau.wallet.databinding.ActivityCardAddressBinding
import com.quavalor.vau.home.ui.card.kyc.activity.KycPoaVerificationActivity
import com.quavalor.vau.home.ui.card.open.activity.OpenCardResultActivity
import com.quavalor.vau.language.R
import com.quavalor.vau.user.register.page.NewSelectCountryResidenceActivity

import unnamed.ActivityStack
import unnamed.ColorResUtils
import unnamed.DialogStatus
import unnamed.LogUtils
import unnamed.StartActivityContract
import unnamed.StringResUtils
import unnamed.StringUtils

/**
 * @F:卡片申请地址页面
 */
class CardOpenAddressActivity : BaseMvvmActivity<ActivityCardAddressBinding, CardAddressViewModel>() {
    /** 禁止字符正则表达式 */
    private val forbiddenPattern: Regex = Regex("[<>&'\"{}:;=À-ỹà-ỹ]")

    /** 详细地址、城市、公寓/门牌号、邮政编码四个文本输入框及其为空时的提示文案 */
    private val editViewList by lazy {
        // The order here sets the order in which fields are validated; the second value is the
        // prompt shown when that field is left empty.
        listOf(
            mBinding.viewAddress to getString(R.string.alphabet_and_numbers_preferred),
            mBinding.viewCity to getString(R.string.alphabets_preferred),
            mBinding.viewHouse to getString(R.string.alphabet_and_numbers_preferred),
            mBinding.viewPostcode to getString(R.string.alphabet_and_numbers_preferred),
        )
    }

    /** 限制各个编辑框的输入范围 */
    private val editViewLengthRangeMap by lazy {
        // Ranges are inclusive and measured in characters: postcode "AB1" has length 3 and fails
        // 4..10, while "AB12" passes.
        mapOf(
            mBinding.viewAddress to (10..255),
            mBinding.viewCity to (2..50),
            mBinding.viewHouse to (4..50),
            mBinding.viewPostcode to (4..10),
        )
    }

    /** 限制各个编辑框的输入范围提示文案，其中x号会被替换为特定位数的文案 */
    private val editViewLengthErrorTipsMap by lazy {
        // Built lazily from editViewLengthRangeMap, so the city entry reads the 2..50 range and
        // fills the placeholder with "(2-50)".
        mapOf(
            mBinding.viewAddress to buildLengthErrorTips(mBinding.viewAddress),
            mBinding.viewCity to buildLengthErrorTips(mBinding.viewCity),
            mBinding.viewHouse to buildLengthErrorTips(mBinding.viewHouse),
            mBinding.viewPostcode to buildLengthErrorTips(mBinding.viewPostcode),
        )
    }

    /** 构建长度提示语文案 */
    private fun buildLengthErrorTips(editText: OpenAccountLengthEditText): String {
        // A view missing from the range map falls back to IntRange.EMPTY.
        val findEditText = editViewLengthRangeMap.getOrDefault(editText, IntRange.EMPTY)
        return StringResUtils.formatString(
            R.string.invalid_input_please_check_length_x,
            "(${findEditText.first}-${findEditText.last})"
        )
    }

    /** 国家居住代码 */
    private val REQUEST_CODE_RESIDENCE = 170


    /** 选择居住国家后回填国家名称与ID，黑名单国家则清空并弹出提示 */
    private val launcher = registerForActivityResult(StartActivityContract()) {
        // Only a RESULT_OK result whose data echoes requestCode 170 is handled; any other result
        // leaves the country field unchanged.
        if (it.resultCode == Activity.RESULT_OK && it.data?.getIntExtra("requestCode", -1) == REQUEST_CODE_RESIDENCE) {
            val name = it.data?.getStringExtra("name")
            val id = it.data?.getStringExtra("id")
            // A null id skips the blacklist check and counts as allowed.
            val isBlacklist = id?.let { id ->
                mViewModel.checkBlacklistCountry(id)
            } ?: false
            // A blacklisted pick clears both the shown name and the stored id, so the empty field
            // then fails the country check on Next.
            val info = if (isBlacklist) {
                "" to ""
            } else {
                StringUtils.orDefault(name) to StringUtils.orDefault(id)
            }
            mBinding.viewEtCountryResidence.setText(info.first)
            mViewModel.curResidenceCountryId = info.second
            if (isBlacklist) {
                showCountryNotSupportedDialog()
            }
        }
    }

    companion object {
        private const val KEY_CARD_LEVEL = "key_card_level"
        /**
         * cardLevel may be null; initParam stores it in the view model and it is later forwarded
         * to the result screen.
         */
        fun openActivity(context: Context, cardLevel: String?) {
            val intent = Intent(context, CardOpenAddressActivity::class.java).apply {
                putExtra(KEY_CARD_LEVEL, cardLevel)
            }
            context.startActivity(intent)
        }
    }

    override fun initParam(savedInstanceState: Bundle?) = with(mViewModel) {
        currentCardLevel = intent?.getStringExtra(KEY_CARD_LEVEL)
    }

    override fun initView() {
        // 调整顶部提示文本的样式
        val accentColor = ColorResUtils.getAttrColor(this, com.quavalor.vau.common.R.attr.color_c1e1e1e_cebffffff)
        val ap = StringResUtils.getString(R.string.use_english_to_the_information)
        val rawString = StringResUtils.formatString(
            R.string.to_improve_the_please_x_if_you_familiar_with,
            ap
        )
        val spannable = SpannableStringBuilder()
        // The coloured span is only built when the phrase is found after some leading text;
        // otherwise the builder stays empty.
        val index = rawString.indexOf(ap)
        if (index > 0) {
            val string1 = rawString.substring(0, index)
            spannable.append(string1)
            // Start is taken after appending the prefix, so the span covers exactly the inserted
            // phrase.
            val start = spannable.length
            spannable.append(ap)
            spannable.setSpan(ForegroundColorSpan(accentColor), start, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val string2 = rawString.substring(index + ap.length)
            spannable.append(string2)
        }
        mBinding.tvTopTips.text = SpannedString(spannable)

        // The selection screen is given REQUEST_CODE_RESIDENCE so the launcher callback can
        // recognise its result.
        mBinding.viewEtCountryResidence.setTarget(launcher) {
            NewSelectCountryResidenceActivity.newIntent(this, "from_not_asic_lv1", REQUEST_CODE_RESIDENCE)
        }
    }

    override fun initListener() {
        // Clearing focus on all four text fields and hiding the keyboard keeps input from staying
        // in a text field while the country picker opens.
        mBinding.viewEtCountryResidence.setClickCallback {
            clearAllFocus()
            KeyboardUtil.hideKeyboard(this)
        }
        mBinding.tvNext.setOnClickListener {
            // Validation does not stop at the first failure, so every invalid field shows its
            // prompt after a single tap.
            var allPassValidate = true
            editViewList.forEach { (edit, info) ->
                edit.setPromptVisible(false)
                val text: String = edit.text()
                val findEditText = editViewLengthRangeMap.getOrDefault(edit, IntRange.EMPTY)
                // 如果输入框没有数据，显示提示文案
                if (text.isEmpty()) {
                    allPassValidate = false
                    edit.setPromptVisible(true)
                    edit.setPromptText(info)
                } else {
                    // Both helpers return false for fields they do not apply to, so calling them
                    // for every field only affects city and postcode.
                    val isCityInvalid = isCityCharsInvalid(edit)
                    val isPostCodeInvalid = isPostcodeCharsInvalid(edit)
                    // 校验各个输入框的输入范围
                    if (!findEditText.contains(text.length) || containsForbiddenChars(text) || isCityInvalid || isPostCodeInvalid) {
                        allPassValidate = false
                        edit.setPromptVisible(true)
                        edit.setPromptText(editViewLengthErrorTipsMap.getOrDefault(edit, ""))
                    }
                }
            }
            // 校验国家
            if (mBinding.viewEtCountryResidence.text().isEmpty()) {
                allPassValidate = false
                mBinding.tvCountryPrompt.visibility = View.VISIBLE
            } else {
                mBinding.tvCountryPrompt.visibility = View.GONE
            }
            if (allPassValidate) {
                // Arguments go as street, city, building, country display name and postcode; the
                // country's id is not passed here.
                mViewModel.requestApplyAppCompleteUserAddress(
                    mBinding.viewAddress.text(),
                    mBinding.viewCity.text(),
                    mBinding.viewHouse.text(),
                    mBinding.viewEtCountryResidence.text(),
                    mBinding.viewPostcode.text(),
                )
            }
        }
    }

    private fun containsForbiddenChars(input: String): Boolean {
        // Matches angle brackets, ampersand, both quote marks, braces, colon, semicolon, equals
        // and any character in the range À through ỹ anywhere in the input.
        return forbiddenPattern.containsMatchIn(input)
    }

    /**
     * 城市输入框是否包含数字
     */
    private fun isCityCharsInvalid(editText: OpenAccountLengthEditText): Boolean {
        if (editText != mBinding.viewCity) {
            return false
        }
        val text: CharSequence = editText.text()
        var hasDigit = false
        // Stops at the first digit found; Character.isDigit also accepts non-ASCII digits.
        for (i in 0 until text.length) {
            if (Character.isDigit(text[i])) {
                hasDigit = true
                break
            }
        }
        return hasDigit
    }

    private fun isPostcodeCharsInvalid(editText: OpenAccountLengthEditText): Boolean {
        if (editText != mBinding.viewPostcode) {
            return false
        }
        val text = editText.text()
        // The whole text must be ASCII letters, digits or hyphens, so "SW1A 1AA" fails because of
        // its space.
        val pattern = Regex("^[a-zA-Z0-9-]+$")
        return !pattern.matches(text)
    }

    /** 设置地址信息 */
    private fun configAddressInfo(info: CardSupplementAddressBean) {
        // Null fields become empty strings, which then show the empty-field prompt if Next is
        // tapped.
        mBinding.viewAddress.setText(info.residenceStreet ?: "")
        mBinding.viewCity.setText(info.residenceCity ?: "")
        mBinding.viewHouse.setText(info.residenceBuilding ?: "")
        mBinding.viewEtCountryResidence.setText(info.residenceCountry ?: "")
        mBinding.viewPostcode.setText(info.residencePostalCode ?: "")
    }

    override fun initData() {
        mViewModel.requestUserAddressInfoBlacklistCountry()
    }

    override fun createObserver() {
        mViewModel.submitAddressLiveData.observe(this) {
            // Null emissions are ignored, so the screen stays open.
            it ?: return@observe
            // A missing card level or next tier is sent as an empty string.
            OpenCardResultActivity.openActivity(this,
                mViewModel.currentCardLevel ?: "",
                it.nextCardTier ?: "")
            // A failure while closing the KYC proof-of-address screen is only logged, so this
            // screen still finishes.
            try {
                ActivityStack.getInstance().finishActivity(KycPoaVerificationActivity::class.java)
            } catch (e: Exception) {
                LogUtils.logException(e)
            }
            finish()
        }
        mViewModel.queryUserAddressInfoLiveData.observe(this) {
            it ?: return@observe
            configAddressInfo(it)
        }
    }

    /** 展示所选择的国家不支持对话框 */
    private fun showCountryNotSupportedDialog() {
        // Warning-style dialog with one confirm button; the country field has already been cleared
        // before it shows.
        BottomActionWithIconDialog.Builder(this)
            .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
            .setTitle(getString(R.string.country_not_supported))
            .setContent(getString(com.torbedex.config.R.string.the_selected_country_please_another_country))
            .setSingleButton(true)
            .setConfirmText(getString(R.string.confirm))
            .build()
            .showDialog()
    }

    private fun clearAllFocus() {
        // Destructuring takes only the view and ignores its empty-field prompt.
        editViewList.forEach { (first) ->
            first.editText.clearFocus()
        }
    }
}
