/*
 * Lets the user edit four copy-strategy settings (minimum investment, lots, multiples and
 * equivalent margin) and returns them to the screen that opened it. The starting values and
 * currency arrive as intent extras, either built by newIntent or sent under the same keys. Focus
 * and keyboard listeners repaint the inputs. Text watchers call updateSubmitButton, which runs
 * validateInputs silently to restyle the save button. On save, validateInputs runs again with
 * toasts, and only input that passes all checks is sent back as the activity result.
 */
package cn.com.torrovo.signals.stsignal.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmBindingActivity
import cn.com.torrovo.util.KeyboardUtil
import unnamed.ActivityStEditStrategyMinBinding
import unnamed.DrawableLoader
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.getColorFromCurrentTheme
import unnamed.getDecimalValue
import unnamed.setInputRange
import unnamed.toDoubleCatching
import unnamed.toIntCatching
import unnamed.toNumberString

class StEditStrategyMinActivity : BaseMvvmBindingActivity<ActivityStEditStrategyMinBinding>() {
    /**
     * Each of these four extras is read as a string under the same key that newIntent writes and
     * the save handler sends back, so the three sets of keys must stay in step.
     */
    val minInvestment by lazy { intent.getStringExtra("min_investment") }
    val lots by lazy { intent.getStringExtra("lots") }
    val multiples by lazy { intent.getStringExtra("multiples") }
    val equivalentMargin by lazy { intent.getStringExtra("equivalent_margin") }
    /**
     * Evaluated once on first use; the currency label, the minAmount choice and the
     * minimum-investment toast all use this value.
     */
    private val currency by lazy {
        val currencyExtra = intent.getStringExtra("currency")
        // Fall back to the account currency when none was passed
        if (currencyExtra.isNullOrBlank()) {
            UserManager.getCurrencyType()
        } else {
            currencyExtra
        }
    }

    // Minimum investment amount for the current currency
    val minAmount by lazy {
        // Currencies not listed here, including any fallback account currency that matches none of
        // them, get 50. For example, "JPY" gives 7000, so the hint reads the min_dot text followed
        // by " 7000", and any entry below 7000 fails validation.
        when (currency) {
            "USC" -> {
                4000
            }

            "JPY" -> {
                7000
            }

            "HKD" -> {
                400
            }

            "INR" -> {
                4000
            }

            else -> {
                50
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        binding.layoutEdit.extraInfoView.visibility = View.GONE
        binding.layoutEdit.etMinInvestment.hint = getString(R.string.min_dot) + " " + minAmount

        binding.layoutEdit.tvCurrency.text = currency
        // Fills each field with the string form of its parsed extra. These setText calls run
        // before the text watchers below are added, so they do not restyle the save button.
        binding.layoutEdit.etMinInvestment.setText(minInvestment.toIntCatching().toString())
        binding.layoutEdit.etLots.setText(lots.toDoubleCatching().toString())
        binding.layoutEdit.etMultiples.setText(multiples.toDoubleCatching().toString())
        binding.layoutEdit.etEquivalentMargin.setText(equivalentMargin.toDoubleCatching().toString())

        // Registered with this activity and removed again in onDestroy through the window.
        KeyboardUtil.registerSoftInputChangedListener(this, { type ->
            // Keyboard hidden: drop focus and reset the inputs
            if (type == 0) {
                // Moving focus to the root first takes it off the inputs; then each field is
                // repainted and told to clear focus.
                binding.root.requestFocus()
                setBackgroundNormal(binding.layoutEdit.etMinInvestment, true)
                setBackgroundNormal(binding.layoutEdit.etLots, true)
                setBackgroundNormal(binding.layoutEdit.etMultiples, true)
                setBackgroundNormal(binding.layoutEdit.etEquivalentMargin, true)
            }
        })
        // Every focus change resets all four fields to the normal background, then highlights only
        // the field that gained focus. When focus moves to any other view, none stays highlighted.
        binding.root.viewTreeObserver.addOnGlobalFocusChangeListener { oldFocus, newFocus ->
            setBackgroundNormal(binding.layoutEdit.etMinInvestment)
            setBackgroundNormal(binding.layoutEdit.etLots)
            setBackgroundNormal(binding.layoutEdit.etMultiples)
            setBackgroundNormal(binding.layoutEdit.etEquivalentMargin)
            when (newFocus) {
                binding.layoutEdit.etMinInvestment -> {
                    setBackgroundFocus(binding.layoutEdit.etMinInvestment)
                }

                binding.layoutEdit.etLots -> {
                    setBackgroundFocus(binding.layoutEdit.etLots)
                }

                binding.layoutEdit.etMultiples -> {
                    setBackgroundFocus(binding.layoutEdit.etMultiples)
                }
                binding.layoutEdit.etEquivalentMargin -> {
                    setBackgroundFocus(binding.layoutEdit.etEquivalentMargin)
                }
            }
        }
        // The bounds match the ones validateInputs checks: lots 0.01–100, multiples 0.1–50 and
        // equivalent margin 1–50. Min investment gets no limit here and is checked only against
        // minAmount.
        binding.layoutEdit.etLots.setInputRange(0.01, 100)
        binding.layoutEdit.etMultiples.setInputRange(0.1, 50, 1)
        binding.layoutEdit.etEquivalentMargin.setInputRange(1, 50, 1)
        // Each of the four watchers runs updateSubmitButton after every edit, so the save button
        // style follows validity as the user types.
        binding.layoutEdit.etMinInvestment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
        binding.layoutEdit.etLots.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
        binding.layoutEdit.etMultiples.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
        binding.layoutEdit.etEquivalentMargin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
        binding.tvSave.setOnClickListener {
            // Passing true makes a failing check show its reason as a toast; nothing is returned
            // until all four fields pass.
            if (validateInputs(true)) {
                val intent = Intent()
                intent.putExtra("min_investment", binding.layoutEdit.etMinInvestment.text?.trim().toString())
                intent.putExtra("lots", binding.layoutEdit.etLots.text?.trim().toString())
                // Min investment and lots go back as their trimmed text, while multiples and
                // equivalent margin are first passed through getDecimalValue.
                intent.putExtra(
                    "multiples",
                    binding.layoutEdit.etMultiples.text?.trim().toString().getDecimalValue().toString()
                )
                intent.putExtra(
                    "equivalent_margin",
                    binding.layoutEdit.etEquivalentMargin.text?.trim().toString().getDecimalValue().toString()
                )
                // The caller receives result code 6 with the same extra keys it sent, and then
                // this screen closes.
                setResult(6, intent)
                finish()
            }
        }
    }

    /**
     * Runs validation without toasts and switches the save button between two background and
     * text-color pairs. It only changes styling; the click handler validates again on its own.
     */
    fun updateSubmitButton() {
        if (validateInputs(false)) {
            binding.tvSave.setBackgroundResource(R.drawable.draw_shape_c1e1e1e_cebffffff_r100)
            binding.tvSave.setTextColor(
                getColorFromCurrentTheme(
                    R.attr.color_cebffffff_c1e1e1e
                )
            )
        } else {
            binding.tvSave.setBackgroundResource(R.drawable.draw_shape_c1f1e1e1e_c1fffffff_r100)
            binding.tvSave.setTextColor(
                getColorFromCurrentTheme(
                    R.attr.color_c731e1e1e_c61ffffff
                )
            )
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs on every touch before normal dispatch so a touch outside an input can hide the
        // keyboard; the event is still passed on.
        KeyboardUtil.hideKeyboardOnOutsideTouch(this, binding.root, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtil.unregisterSoftInputChangedListener(window)
    }

    /**
     * Passing handleClearFocus also drops focus. The focus listener calls this without that flag,
     * so there it only repaints.
     */
    private fun setBackgroundNormal(et: AppCompatEditText, handleClearFocus: Boolean = false) {
        et.background =
            DrawableLoader.getDrawable(this, R.drawable.draw_shape_c0a1e1e1e_c262930_r10)
        if (handleClearFocus) {
            et.clearFocus()
        }
    }

    private fun setBackgroundFocus(et: AppCompatEditText) {
        et.background =
            DrawableLoader.getDrawable(
                this,
                R.drawable.draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c262930_r10
            )
    }

    /**
     * Checks the fields in order and stops at the first failure, so at most one toast appears. For
     * example, 8000 with JPY and lots "0.005" passes the first check, then fails on lots and shows
     * min_lots_per_1_100.
     */
    fun validateInputs(isShowToast: Boolean = false): Boolean {
        return if (!binding.layoutEdit.etMinInvestment.text.isNullOrBlank() && isValueInRange(
                binding.layoutEdit.etMinInvestment.text.toString().toNumberString(), minAmount.toDouble()
            )
        ) {
            if (!binding.layoutEdit.etLots.text.isNullOrBlank() && isValueInRange(
                    binding.layoutEdit.etLots.text.toString().toNumberString(), 0.01, 100
                )
            ) {
                if (!binding.layoutEdit.etMultiples.text.isNullOrBlank() && isValueInRange(
                        binding.layoutEdit.etMultiples.text.toString().toNumberString(), 0.1, 50
                    )
                ) {
                    if (!binding.layoutEdit.etEquivalentMargin.text.isNullOrBlank() && isValueInRange(
                            binding.layoutEdit.etEquivalentMargin.text.toString().toNumberString(), 1, 50
                        )
                    ) {
                        true
                    } else {
                        if (isShowToast) {
                            ToastUtil.showToast(getString(R.string.min_multiples_for_1_50))
                        }
                        false
                    }
                } else {
                    if (isShowToast) {
                        ToastUtil.showToast(getString(R.string.min_lots_multiple))
                    }
                    false
                }
            } else {
                if (isShowToast) {
                    ToastUtil.showToast(getString(R.string.min_lots_per_1_100))
                }
                false
            }
        } else {
            // The message is filled with the amount and the currency, for example "7000 JPY".
            if (isShowToast) {
                ToastUtil.showToast(getString(R.string.the_minimum_investment_x, "$minAmount $currency"))
            }
            false
        }
    }

    /**
     * With no max, only the lower bound applies, which is why min investment has no upper limit.
     * Both ends are inclusive: "60" with 1 and 50 gives false, while "50" gives true. Any
     * exception while parsing or comparing gives false.
     */
    private fun isValueInRange(
        value: String?,
        min: Number,
        max: Number? = null
    ): Boolean {
        try {
            val num = value.toDoubleCatching()
            return if (max == null) {
                num >= min.toDouble()
            } else {
                num >= min.toDouble() && num <= max.toDouble()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    companion object {
        /**
         * Builds the launch intent. A null or blank currency makes the screen fall back to
         * UserManager's currency type.
         */
        fun newIntent(
            context: Context,
            minInvestment: String?,
            lots: String?,
            multiples: String?,
            equivalentMargin: String?,
            currency: String?,
        ): Intent {
            val intent = Intent(context, StEditStrategyMinActivity::class.java)
            intent.putExtra("min_investment", minInvestment)
            intent.putExtra("lots", lots)
            intent.putExtra("multiples", multiples)
            intent.putExtra("equivalent_margin", equivalentMargin)
            intent.putExtra("currency", currency)
            return intent
        }
    }
}
