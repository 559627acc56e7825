/*
 * Shows the deposit rules-and-risks screen, with a body that depends on the chosen deposit
 * method's payment type. v3 reads the method from the intent's "method" extra. w3 then sets the
 * title and chooses which of two text views to show, and u3 makes the back button close the
 * screen. The method is kept in a nullable field, so w3 only sees it if v3 ran first.
 */
package cn.com.torrovo.page.depositNew

import android.os.Bundle
import android.view.View
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseActivity
import cn.com.torrovo.data.depositcoupon.DepositMethodObj
import cn.com.torrovo.databinding.ActivityDepositRulesAndRiskBinding
import unnamed.ConfigSwitches
import unnamed.SpHelper

class DepositRulesAndRiskActivity : BaseActivity() {

    private var depositMethod: DepositMethodObj? = null
    private val viewBinding by lazy { ActivityDepositRulesAndRiskBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
    }

    override fun u3() {
        super.u3()
        viewBinding.includedTitle.backButton.setOnClickListener {
            finish()
        }
    }

    override fun v3() {
        super.v3()
        // This stays null when the extra is absent, but a value of another type makes the cast
        // throw.
        depositMethod = intent?.extras?.getSerializable("method") as DepositMethodObj?
    }

    override fun w3() {
        super.w3()

        viewBinding.includedTitle.titleText.text =
            getString(R.string.rules_and_risks_statement)

        // A null method or payment type falls to the else case, which hides both texts.
        val paymentMethod = depositMethod?.paymentMethod ?: "0"
        val superviseNum = SpHelper.getString("supervise_num", "")
        when (paymentMethod) {
            "1" -> {
                viewBinding.noticeText.visibility = View.VISIBLE
                viewBinding.riskText.visibility = View.GONE
                // The format argument is picked by brand first, then by the stored supervision
                // code, and an unmatched code inserts a single space.
                viewBinding.noticeText.text =
                    String.format(
                        getString(R.string.please_note_that_please_vantage_fx_com),
                        // Support address depends on the brand and the regulatory entity code
                        if (ConfigSwitches.isAlternateBrand()) "support@broker-two.example" else when (superviseNum) {
                            "1" -> "support@broker-au.example"
                            "8", "14" -> "support@broker-global.example"
                            "13" -> "support@broker-uk.example"
                            else -> " "
                        }
                    )
            }

            "2" -> {
                viewBinding.noticeText.visibility = View.VISIBLE
                viewBinding.riskText.visibility = View.GONE
                viewBinding.noticeText.text =
                    getString(
                        R.string.please_note_if_your_trading_account,
                    )
            }

            "3" -> {
                // Type "3" shows only the risk text, keeping the content it already has.
                viewBinding.noticeText.visibility = View.GONE
                viewBinding.riskText.visibility = View.VISIBLE
            }

            else -> {
                viewBinding.noticeText.visibility = View.GONE
                viewBinding.riskText.visibility = View.GONE
            }
        }
    }

}
